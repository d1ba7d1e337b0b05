/*
 * Four routes in a plain enum, with no code values or lookup.
 */
package com.netease.yunxin.kit.roomkit.api.model

/**
 * Audio output route.
 */
enum class NEAudioOutputDevice {
    SPEAKER_PHONE,
    WIRED_HEADSET,
    EARPIECE,
    BLUETOOTH_HEADSET
}
