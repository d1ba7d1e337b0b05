/*
 * Requests RTC tokens from the server for one channel name under the room's archive id, which must
 * be non-null or the call throws.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.model.NEResult

internal class RtcTokenResult(
  private val rtcController: RtcControllerImpl,
  private val channelName: String
) {
  suspend operator fun invoke(): NEResult<List<String>> {
    return rtcController.retrofitRtcService.getRtcToken(
      rtcController.roomData.roomArchiveId!!,
      listOf(channelName)
    )
  }
}
