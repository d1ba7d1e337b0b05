package com.netease.yunxin.kit.roomkit.api.model

/**
 * Local video send statistics, one entry per stream layer.
 */
data class NERoomRtcVideoSendStats(val videoLayers: List<NERoomRtcVideoLayerSendStats>)
