// Stand-ins for the RTC SDK's audio types (com.netease.lava.nertc.sdk.audio): raw frames and their
// observer, the requested frame format, stream types and the effect / mixing / reverb options.
package com.netease.lava.nertc.sdk.audio

import java.nio.ByteBuffer

class NERtcAudioFrameFormat(
    val channels: Int,
    val sampleRate: Int,
    val bytesPerSample: Int,
    val samplesPerChannel: Int,
)

class NERtcAudioFrame(val data: ByteBuffer?, val format: NERtcAudioFrameFormat)

interface NERtcAudioFrameObserver {
    fun onRecordFrame(audioFrame: NERtcAudioFrame)
    fun onRecordSubStreamAudioFrame(audioFrame: NERtcAudioFrame)
    fun onPlaybackFrame(audioFrame: NERtcAudioFrame)
    fun onPlaybackAudioFrameBeforeMixingWithUserID(uid: Long, audioFrame: NERtcAudioFrame)
    fun onPlaybackAudioFrameBeforeMixingWithUserID(uid: Long, audioFrame: NERtcAudioFrame, extra: Long)
    fun onPlaybackSubStreamAudioFrameBeforeMixingWithUserID(uid: Long, audioFrame: NERtcAudioFrame, extra: Long)
    fun onMixedAudioFrame(audioFrame: NERtcAudioFrame)
}

class NERtcAudioFrameRequestFormat {
    var channels: Int = 1
    var sampleRate: Int = 48000
    var opMode: Int = 0
}

enum class NERtcAudioStreamType { kNERtcAudioStreamTypeMain, kNERtcAudioStreamTypeSub }

class NERtcCreateAudioEffectOption {
    var path: String? = null
    var loopCount: Int = 1
    var sendEnabled: Boolean = true
    var sendVolume: Int = 100
    var playbackEnabled: Boolean = true
    var playbackVolume: Int = 100
    var startTimestamp: Long = 0
    var progressInterval: Long = 0
    var sendWithAudioType: NERtcAudioStreamType = NERtcAudioStreamType.kNERtcAudioStreamTypeMain
}

class NERtcCreateAudioMixingOption {
    var path: String? = null
    var loopCount: Int = 1
    var sendEnabled: Boolean = true
    var sendVolume: Int = 100
    var playbackEnabled: Boolean = true
    var playbackVolume: Int = 100
    var startTimeStamp: Long = 0
    var sendWithAudioType: NERtcAudioStreamType = NERtcAudioStreamType.kNERtcAudioStreamTypeMain
}

class NERtcReverbParam {
    var wetGain: Float = 0f
    var dryGain: Float = 1f
    var damping: Float = 1f
    var decayTime: Float = 0.1f
    var preDelay: Float = 0f
    var roomSize: Float = 0.1f
}
