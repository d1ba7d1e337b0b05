package com.netease.yunxin.kit.roomkit.api.model

/**
 * A remote member's video receive statistics.
 */
data class NERoomRtcVideoRecvStats(
    val userUuid: String,
    val layers: List<NERoomRtcVideoLayerRecvStats>
)
