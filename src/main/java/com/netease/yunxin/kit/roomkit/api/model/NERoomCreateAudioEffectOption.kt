package com.netease.yunxin.kit.roomkit.api.model

/**
 * How a sound effect is played.
 */
data class NERoomCreateAudioEffectOption(
    val path: String,
    val loopCount: Int,
    val sendEnabled: Boolean,
    val sendVolume: Int,
    val playbackEnabled: Boolean,
    val playbackVolume: Int,
    val startTimestamp: Long,
    val progressInterval: Long,
    val sendWithAudioType: NERoomRtcAudioStreamType
)
