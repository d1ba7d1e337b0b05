package com.netease.yunxin.kit.roomkit.api

/**
 * Parameters of starting or updating a room's live stream.
 */
data class NERoomLiveRequest(
    val title: String?,
    val liveLayout: NERoomLiveLayout,
    val password: String?,
    val userUuidList: List<String>?,
    val extensionConfig: String?,
    val layoutCoordinateList: List<NERoomLiveStreamUserTranscoding>? = null
)
