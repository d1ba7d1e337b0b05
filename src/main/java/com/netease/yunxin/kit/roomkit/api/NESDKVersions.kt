package com.netease.yunxin.kit.roomkit.api

/**
 * Versions of the SDK and of the IM, RTC and whiteboard parts it runs on.
 */
data class NESDKVersions(
    val imVersion: String,
    val rtcVersion: String,
    val whiteboardVersion: String,
    val roomKitVersion: String
)
