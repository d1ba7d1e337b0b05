/*
 * A mutable bean: pass-through off, zero bitrate and channels, and no sample rate or codec profile
 * chosen by default.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * Audio settings of a push task.
 */
class NERoomLiveConfig {
    var singleVideoPassThrough: Boolean = false
    var audioBitrate: Int = 0
    var channels: Int = 0
    var sampleRate: NERoomLiveStreamAudioSampleRate? = null
    var audioCodecProfile: NERoomLiveStreamAudioCodecProfile? = null
}
