package com.netease.yunxin.kit.roomkit.api.model

import java.nio.ByteBuffer

/**
 * A raw PCM audio frame.
 */
class NERoomRtcAudioFrame(
    val data: ByteBuffer?,
    val channels: Int,
    val sampleRate: Int,
    val bytesPerSample: Int,
    val samplesPerChannel: Int
)
