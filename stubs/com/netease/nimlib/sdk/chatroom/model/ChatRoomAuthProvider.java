// Stand-in for the IM SDK's dynamic-token source when entering a chatroom: the token of an account for a room.
package com.netease.nimlib.sdk.chatroom.model;

public interface ChatRoomAuthProvider {
    String getToken(String account, String roomId);
}
