// Stand-in for the IM SDK's recent session: the contact, its latest message and how many are unread.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class RecentContact {
    public String contactId;
    public SessionTypeEnum sessionType;
    public long time;
    public String recentMessageId;
    public String fromAccount;
    public String fromNick;
    public int unreadCount;
    public String content;
}
