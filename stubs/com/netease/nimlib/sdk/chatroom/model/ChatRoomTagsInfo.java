// Stand-in for the IM SDK's change of one's own chatroom tags (a JSON array of tag strings).
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomTagsInfo {
    public String tags;

    public void setTags(String tags) {
        this.tags = tags;
    }

    /**
     * Ignored in this stub; in the SDK it sets which tagged members are notified of the change.
     */
    public void setNotifyTargetTags(String notifyTargetTags) {
    }
}
