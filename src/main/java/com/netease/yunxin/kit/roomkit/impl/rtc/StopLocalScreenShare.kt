/*
 * Asks the room service to delete the local member's subVideo stream for the given sequence, logs
 * a short form of the result and returns it unchanged.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

/** 关闭屏幕共享 */
internal suspend fun RtcControllerImpl.stopLocalScreenShare(sequence: Int): NEResult<Unit> {
  val stopped =
    retrofitRoomService.deleteMemberStream(
      roomUuid,
      userUuid,
      "subVideo",
      sequence
    )
  RoomLog.i("RtcControllerImpl", "stopLocalScreenShare: ${stopped.toShortString()}")
  return stopped
}
