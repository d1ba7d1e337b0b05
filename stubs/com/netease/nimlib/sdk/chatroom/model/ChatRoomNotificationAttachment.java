// Stand-in for the IM SDK's chatroom notification: what happened, who did it and to whom.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import java.util.List;

public class ChatRoomNotificationAttachment implements MsgAttachment {
    public NotificationType type;
    public String operator;
    public String operatorNick;
    public List<String> targets;
    public List<String> targetNicks;
}
