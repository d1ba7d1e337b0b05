/*
 * Asks the room service to add a subVideo stream for the local member and returns its result.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.model.NEResult

/** 开启屏幕共享 */
internal suspend fun RtcControllerImpl.addVideoSubStream(): NEResult<Unit> {
  return retrofitRoomService.updateMemberStream(
    roomUuid,
    userUuid,
    "subVideo",
    mapOf("value" to 1)
  )
}
