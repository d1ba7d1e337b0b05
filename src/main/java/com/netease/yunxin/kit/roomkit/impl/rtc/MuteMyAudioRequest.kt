/*
 * Asks the room service to delete the current user's audio stream, tagged with the given sequence,
 * and logs the result before returning it.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal suspend inline fun RtcControllerImpl.muteMyAudioRequest(
  sequence: Int
): NEResult<Unit> {
  return retrofitRoomService
    .deleteMemberStream(roomUuid, userUuid, "audio", sequence)
    .also { RoomLog.i("RtcControllerImpl", "muteMyAudio: ${it.toShortString()}") }
}
