package com.netease.yunxin.kit.roomkit.impl.repository

/**
 * My own state in the waiting room, as the server keeps it; [reason] is a name such as
 * "MOVE_TO_WAITING_ROOM" or "ADMIN_KICK".
 */
internal data class ApiMyWaitingRoomState(
    val status: Int,
    val reason: String?,
    val userName: String,
)
