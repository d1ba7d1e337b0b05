package com.netease.yunxin.kit.roomkit.api.model

/**
 * Reverb of the local voice.
 */
data class NERoomReverbParam(
    val wetGain: Float,
    val dryGain: Float,
    val damping: Float,
    val roomSize: Float,
    val decayTime: Float,
    val preDelay: Float
)
