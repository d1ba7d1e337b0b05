/*
 * One entry per sent stream; rtt is a Long, while the other metrics are Ints.
 */
package com.netease.yunxin.kit.roomkit.api.model

data class NERoomRtcAudioLayerSendStats(
    val streamType: NERoomRtcAudioStreamType,
    val kbps: Int,
    val lossRate: Int,
    val rtt: Long,
    val volume: Int,
    val numChannels: Int,
    val sentSampleRate: Int,
    val capVolume: Int
)
