package com.netease.yunxin.kit.roomkit.api.model

/**
 * Format of the raw audio frames asked for, and whether they are read-only or read-write.
 */
data class NERoomRtcAudioFrameRequestFormat(val channels: Int, val sampleRate: Int, val opMode: Int)
