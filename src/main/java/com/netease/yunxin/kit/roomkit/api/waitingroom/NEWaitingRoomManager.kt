/*
 * Read-only manager identity; only avatar may be null.
 */
package com.netease.yunxin.kit.roomkit.api.waitingroom

/**
 * A host or co-host who manages the waiting room.
 */
interface NEWaitingRoomManager {
    val uuid: String
    val name: String
    val avatar: String?
    val role: String
}
