package com.netease.yunxin.kit.roomkit.impl.repository

/**
 * A waiting-room member as the server's member list returns it.
 */
data class ApiWaitingRoomMember(
    val userUuid: String,
    val userName: String,
    val userIcon: String? = null,
    val joinTime: Long = 0L,
    val status: Int = 0,
)
