/*
 * Read-only state implemented elsewhere; only the background image URL may be null.
 */
package com.netease.yunxin.kit.roomkit.api.waitingroom

/**
 * State of a room's waiting room.
 */
interface NEWaitingRoomInfo {
    val memberCount: Int
    val isEnabledOnEntry: Boolean
    val backgroundImageUrl: String?
}
