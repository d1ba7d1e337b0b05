// Stand-in for the IM SDK's chatroom recall notification: which message was recalled.
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomRecallAttachment extends ChatRoomNotificationAttachment {
    public String msgUuid;
}
