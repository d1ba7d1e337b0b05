package com.netease.yunxin.kit.roomkit.api.model

/**
 * A remote member's audio receive statistics.
 */
data class NERoomRtcAudioRecvStats(
    val userUuid: String,
    val layers: List<NERoomRtcAudioLayerRecvStats>
)
