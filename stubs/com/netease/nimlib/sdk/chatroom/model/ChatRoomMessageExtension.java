// Stand-in for the IM SDK's chatroom sender data carried by a message: the sender's nick and avatar in the room.
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomMessageExtension {
    public String senderNick;
    public String senderAvatar;
}
