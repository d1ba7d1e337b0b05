/*
 * Four plain constants without fields, identified only by name and ordinal.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * Which chatroom members a member query returns, and in what order.
 */
enum class NEChatroomMemberQueryType {
    NORMAL,
    ONLINE_NORMAL,
    GUEST_DESC,
    GUEST_ASC
}
