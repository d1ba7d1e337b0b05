// Stand-in for the IM SDK's chatroom member kinds; those who enter a room in the IM server stand-in are GUEST.
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberType {
    UNKNOWN, GUEST, ANONYMOUS, NORMAL
}
