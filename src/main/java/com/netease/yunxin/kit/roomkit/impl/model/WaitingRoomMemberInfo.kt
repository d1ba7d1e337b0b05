package com.netease.yunxin.kit.roomkit.impl.model

/**
 * A waiting-room member as the server's waiting-room events carry it.
 */
data class WaitingRoomMemberInfo(
    val userUuid: String,
    val userName: String,
    val userIcon: String? = null,
    val joinTime: Long = 0L,
    val deviceId: String? = null,
)
