// Stand-in for the IM SDK's chatroom enter request: room, nick, avatar, tags, whose tag messages reach this member, and
// how it authenticates. Rooms are entered with the IM login (not in independent mode).
package com.netease.nimlib.sdk.chatroom.model;

public class EnterChatRoomData {
    public final String roomId;
    public String nick;
    public String avatar;
    public String tags;
    public String notifyTargetTags;
    public int loginAuthType;
    public ChatRoomAuthProvider chatRoomAuthProvider;

    public EnterChatRoomData(String roomId) {
        this.roomId = roomId;
    }

    public boolean isIndependentMode() {
        return false;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setNotifyTargetTags(String notifyTargetTags) {
        this.notifyTargetTags = notifyTargetTags;
    }

    public void setLoginAuthType(int loginAuthType) {
        this.loginAuthType = loginAuthType;
    }

    public void setChatRoomAuthProvider(ChatRoomAuthProvider provider) {
        this.chatRoomAuthProvider = provider;
    }
}
