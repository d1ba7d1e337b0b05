package com.netease.yunxin.kit.roomkit.impl.live

import com.netease.yunxin.kit.roomkit.api.NERoomLiveLayout
import com.netease.yunxin.kit.roomkit.api.NERoomLiveState
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamVideoScaleMode

/**
 * A room's live stream as the server keeps it (the room's "live" property and the live calls'
 * answer). Members are named by their RTC uids.
 */
data class RoomLiveInfo(
  val taskId: String? = null,
  val pushUrl: String? = null,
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

/** A member's place in the live layout; uuid holds the member's RTC uid. */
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
