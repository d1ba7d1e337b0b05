/*
 * Two constants: COMMON is ordinal 0 and WAITING_ROOM is ordinal 1.
 */
package com.netease.yunxin.kit.roomkit.api.model

/**
 * Which chatroom of a room: the room's own or the waiting room's.
 */
enum class NEChatroomType {
    COMMON,
    WAITING_ROOM
}
