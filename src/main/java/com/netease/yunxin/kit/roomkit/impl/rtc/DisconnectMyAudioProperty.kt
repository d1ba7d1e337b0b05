package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

// Marks the local member's audio as disconnected via a member property
internal suspend fun RtcControllerImpl.disconnectMyAudioProperty(): NEResult<Unit> {
  // Sets audioDisconnected to 1 for this user in this room.
  val result =
    retrofitRoomService.updateMemberProperty(
      roomUuid,
      userUuid,
      "audioDisconnected",
      mapOf("value" to 1)
    )
  RoomLog.i("RtcControllerImpl", "disconnectMyAudio: ${result.toShortString()}")
  // Returned as is after logging; no retry here.
  return result
}
