/*
 * Read-only waiting member; avatar alone is nullable, and joinTime is a Long.
 */
package com.netease.yunxin.kit.roomkit.api.waitingroom

/**
 * A member waiting in the waiting room.
 */
interface NEWaitingRoomMember {
    val uuid: String
    val name: String
    val avatar: String?
    val joinTime: Long
    val status: Int
}
