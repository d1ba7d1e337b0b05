// Stand-in for the IM SDK's chatroom member: account, nick, avatar, tags, kind and when the member entered.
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
    public boolean online = true;
}
