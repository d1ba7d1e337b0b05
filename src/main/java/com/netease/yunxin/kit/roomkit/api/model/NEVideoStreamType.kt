/*
 * Only two choices; HIGH is declared first, so its ordinal is 0.
 */
package com.netease.yunxin.kit.roomkit.api.model

/**
 * Which of a member's video streams to subscribe to.
 */
enum class NEVideoStreamType {
    HIGH,
    LOW
}
