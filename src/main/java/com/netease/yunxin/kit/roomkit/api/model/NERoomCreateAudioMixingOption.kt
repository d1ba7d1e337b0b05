package com.netease.yunxin.kit.roomkit.api.model

/**
 * How background music is mixed in.
 */
data class NERoomCreateAudioMixingOption(
    val path: String,
    val loopCount: Int,
    val sendEnabled: Boolean,
    val sendVolume: Int,
    val playbackEnabled: Boolean,
    val playbackVolume: Int,
    val startTimeStamp: Long,
    val sendWithAudioType: NERoomRtcAudioStreamType
)
