package com.netease.yunxin.kit.roomkit.api.model

/**
 * One direction of a last-mile probe result.
 */
data class NERoomRtcLastmileProbeOneWayResult(
    val packetLossRate: Int,
    val jitter: Int,
    val availableBandwidth: Int
)
