// Stand-in for the IM SDK's change of one's own chatroom member data.
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomMemberUpdate {
    public String nick;

    public void setNick(String nick) {
        this.nick = nick;
    }

    /**
     * Ignored in this stub; in the SDK it sets whether the member change is persisted.
     */
    public void setNeedSave(boolean needSave) {
    }
}
