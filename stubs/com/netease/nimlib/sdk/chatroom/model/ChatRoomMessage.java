// Stand-in for the IM SDK's chatroom message: an IM message of a room, with the sender's room data, the tags of the
// members it is meant for and, when set, the accounts it goes to (else everyone in the room).
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import java.util.List;

public class ChatRoomMessage extends IMMessage {
    public ChatRoomMessageExtension chatRoomMessageExtension;
    public String notifyTargetTags;
    public List<String> toAccounts;

    public void setToAccounts(List<String> accounts) {
        this.toAccounts = accounts;
    }
}
