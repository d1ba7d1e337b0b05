package com.netease.yunxin.kit.roomkit.api.model

/**
 * A cloud recording of a room, as listed by the server.
 */
data class NERoomRecord(
    val recordId: String?,
    val startTime: Long,
    val endTime: Long
)
