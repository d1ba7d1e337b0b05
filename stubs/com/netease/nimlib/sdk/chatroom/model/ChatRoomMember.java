// Stand-in for the IM SDK's chatroom member: account, nick, avatar, tags, kind, when the member entered and when its
// data last changed.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.chatroom.constant.MemberType;

public class ChatRoomMember {
    public String roomId;
    public String account;
    public String nick;
    public String avatar;
    public String tags;
    public MemberType memberType = MemberType.GUEST;
    public long enterTime;
    public long updateTime;
    public boolean online = true;
}
