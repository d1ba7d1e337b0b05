// Stand-in for the IM SDK's chatroom enter request: room, nick, avatar and tags. Rooms are entered with the IM login
// (not in independent mode), so the auth settings and the notify-target tags are taken and not kept.
package com.netease.nimlib.sdk.chatroom.model;

public class EnterChatRoomData {
    public final String roomId;
    public String nick;
    public String avatar;
    public String tags;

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
    }

    public void setLoginAuthType(int loginAuthType) {
    }

    public void setChatRoomAuthProvider(ChatRoomAuthProvider provider) {
    }
}
