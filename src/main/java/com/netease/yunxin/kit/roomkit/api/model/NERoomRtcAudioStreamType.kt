/*
 * Two constants: main is ordinal 0 and sub is ordinal 1.
 */
package com.netease.yunxin.kit.roomkit.api.model

/**
 * Main or sub audio stream.
 */
enum class NERoomRtcAudioStreamType {
    NERtcAudioStreamTypeMain,
    NERtcAudioStreamTypeSub
}
