/*
 * A plain enum; task info holds it as nullable, so it may be unset.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * Whether a push task streams video and audio, or audio only.
 */
enum class NERoomLiveStreamMode {
    ModeVideo,
    ModeAudio
}
