package com.netease.yunxin.kit.roomkit.impl.live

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
