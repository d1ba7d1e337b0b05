package com.netease.yunxin.kit.roomkit.api

/**
 * A room's live stream: push and pull addresses, layout, members shown and state.
 */
data class NERoomLiveInfo(
    val taskId: String?,
    val pushUrl: String?,
    val chatRoomId: String?,
    val pullHttpUrl: String?,
    val pullRtmpUrl: String?,
    val pullRtsUrl: String?,
    val pullHlsUrl: String?,
    val title: String?,
    val liveLayout: NERoomLiveLayout,
    val password: String?,
    val userUuidList: List<String>,
    val state: NERoomLiveState,
    val extensionConfig: String?,
    val layoutCoordinateList: List<NERoomLiveStreamUserTranscoding>?
)
