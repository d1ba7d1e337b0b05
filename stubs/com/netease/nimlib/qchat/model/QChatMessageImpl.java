// Stand-in for the IM library's QChat message built from a message packet's properties: tag 13 is its id,
// 26 the id of the message it replies to, 30 the id of its thread's root.
package com.netease.nimlib.qchat.model;

import com.netease.nimlib.push.packet.b.PacketReader;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;

public class QChatMessageImpl implements QChatMessage {
    private final String msgId;
    private final String replyMsgId;
    private final String threadMsgId;

    private QChatMessageImpl(String msgId, String replyMsgId, String threadMsgId) {
        this.msgId = msgId;
        this.replyMsgId = replyMsgId;
        this.threadMsgId = threadMsgId;
    }

    public static QChatMessage fromProperty(PacketReader property) {
        return new QChatMessageImpl(property.getString(13), property.getString(26), property.getString(30));
    }

    @Override
    public String toString() {
        return "QChatMessage{msgId=" + msgId + ", replyMsgId=" + replyMsgId + ", threadMsgId=" + threadMsgId + '}';
    }
}
