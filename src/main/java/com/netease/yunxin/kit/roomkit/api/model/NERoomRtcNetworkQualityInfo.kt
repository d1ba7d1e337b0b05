package com.netease.yunxin.kit.roomkit.api.model

/**
 * A member's up- and downlink network quality.
 */
data class NERoomRtcNetworkQualityInfo(val userUuid: String, val upStatus: Int, val downStatus: Int)
