/*
 * Three rates in Hz, carried only by name, with no numeric field.
 */
package com.netease.yunxin.kit.roomkit.api

enum class NERoomLiveStreamAudioSampleRate {
    Rate32000,
    Rate44100,
    Rate48000
}
