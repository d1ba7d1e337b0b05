package com.netease.yunxin.kit.roomkit.impl.live

import com.netease.yunxin.kit.roomkit.api.NERoomLiveLayout
import com.netease.yunxin.kit.roomkit.api.NERoomLiveState
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamVideoScaleMode

/**
 * The room's live state as the server sends it (room property "live" and the live start/update
 * replies). Members are named by RTC uid here; LiveControllerImpl maps them to user uuids.
 */
data class RoomLiveInfo(
  val pushUrl: String? = null,
  val taskId: String? = null,
  val chatRoomId: String? = null,
  val pullHttpUrl: String? = null,
  val pullRtmpUrl: String? = null,
  val pullRtsUrl: String? = null,
  val pullHlsUrl: String? = null,
  val title: String? = null,
  val liveLayout: NERoomLiveLayout? = null,
  var password: String? = null,
  val liveAVRoomUids: List<Long>? = null,
  val state: NERoomLiveState? = null,
  val extensionConfig: String? = null,
  val layoutCoordinateList: List<RoomLiveStreamUserTranscoding>? = null,
)

/** Body of the live start/update requests. */
data class RoomLiveRequest(
  val title: String?,
  val liveLayout: Int,
  val password: String?,
  val liveChatRoomEnable: Boolean,
  val liveAVRoomUids: List<Long>,
  val extensionConfig: String?,
  val layoutCoordinateList: List<RoomLiveStreamUserTranscoding>?,
)

/** One member's place in the live layout; uuid holds the member's RTC uid. */
data class RoomLiveStreamUserTranscoding(
  val uuid: String,
  val pushVideo: Boolean,
  val pushAudio: Boolean,
  val adaption: NERoomLiveStreamVideoScaleMode?,
  val x: Int,
  val y: Int,
  val width: Int,
  val height: Int,
  val zOrder: Int,
)
