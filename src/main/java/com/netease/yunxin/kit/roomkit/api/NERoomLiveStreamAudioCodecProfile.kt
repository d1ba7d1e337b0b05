/*
 * Two AAC profiles, low complexity and high efficiency, for push audio.
 */
package com.netease.yunxin.kit.roomkit.api

enum class NERoomLiveStreamAudioCodecProfile {
    ProfileLCAAC,
    ProfileHEAAC
}
