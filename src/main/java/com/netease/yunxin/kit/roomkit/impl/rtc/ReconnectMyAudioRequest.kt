/*
 * Sets the current user's audioDisconnected member property to 0 on the room service, logs the
 * short result and returns it unchanged.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal suspend inline fun RtcControllerImpl.reconnectMyAudioRequest(): NEResult<Unit> {
  val result =
    retrofitRoomService.updateMemberProperty(roomUuid, userUuid, "audioDisconnected", mapOf("value" to 0))
  RoomLog.i("RtcControllerImpl", "reconnectMyAudio: ${result.toShortString()}")
  return result
}
