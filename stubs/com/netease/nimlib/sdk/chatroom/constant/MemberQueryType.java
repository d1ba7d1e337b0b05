// Stand-in for the IM SDK's chatroom member query kinds: guests by enter time (newest or oldest first), fixed
// members, online fixed members.
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberQueryType {
    GUEST_DESC, GUEST_ASC, NORMAL, ONLINE_NORMAL
}
