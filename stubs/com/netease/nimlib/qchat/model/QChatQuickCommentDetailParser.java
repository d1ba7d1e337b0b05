// Stand-in for the IM library's parser of a quick-comment detail packet; the detail keeps the packet's
// properties as they came.
package com.netease.nimlib.qchat.model;

import com.netease.nimlib.push.packet.b.PacketReader;
import com.netease.nimlib.sdk.qchat.model.QChatMessageQuickCommentDetail;

public final class QChatQuickCommentDetailParser {
    private QChatQuickCommentDetailParser() {
    }

    public static QChatMessageQuickCommentDetail fromProperty(PacketReader property) {
        String properties = property.toString();
        return new QChatMessageQuickCommentDetail() {
            @Override
            public String toString() {
                return "QChatMessageQuickCommentDetail" + properties;
            }
        };
    }
}
