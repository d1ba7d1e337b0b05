package com.netease.yunxin.kit.roomkit.api.model

/**
 * What a last-mile network probe tests, and the bitrates (bps) it expects.
 */
data class NERoomRtcLastmileProbeConfig(
    val probeUplink: Boolean,
    val probeDownlink: Boolean,
    val expectedUplinkBitrate: Int,
    val expectedDownlinkBitrate: Int
)
