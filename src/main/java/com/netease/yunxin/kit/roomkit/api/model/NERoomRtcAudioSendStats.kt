package com.netease.yunxin.kit.roomkit.api.model

/**
 * Local audio send statistics, one entry per stream.
 */
data class NERoomRtcAudioSendStats(val audioLayers: List<NERoomRtcAudioLayerSendStats>)
