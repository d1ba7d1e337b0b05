package com.netease.yunxin.kit.roomkit.api.model

/**
 * Result of a last-mile network probe.
 */
data class NERoomRtcLastmileProbeResult(
    val state: Int,
    val rtt: Int,
    val uplinkReport: NERoomRtcLastmileProbeOneWayResult,
    val downlinkReport: NERoomRtcLastmileProbeOneWayResult
)
