/*
 * Runs once an RTC token is available. It turns off main-channel local audio and video, starts a
 * join_channel step and joins the room's main channel with the token and the member's rtc uid.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.corekit.report.IntervalEvent
import com.netease.yunxin.kit.roomkit.impl.IntervalEventCallback
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class JoinChannelResultHandler(
  private val rtcController: RtcControllerImpl,
  private val event: IntervalEvent,
  private val eventCallback: IntervalEventCallback<Unit>,
) : (String) -> Unit {
  override fun invoke(rtcToken: String) {
    rtcController.disableMainChannelLocalAudio()
    rtcController.disableMainChannelLocalVideo()
    event.beginStep("join_channel")
    val result =
      rtcController.rtcRepository.joinChannel(rtcToken, rtcController.roomUuid, rtcController.rtcUid!!.toLong())
    if (result == 0) {
      RoomLog.i("RtcControllerImpl", "Join channel success")
      // On success the callback is stored on the controller instead of being called here; only a
      // nonzero result answers it at once.
      rtcController.joinRtcChannelCallback = eventCallback
    } else {
      RoomLog.e("RtcControllerImpl", "Join channel error: result=$result")
      eventCallback.onResult(result, "Join channel error", null)
    }
  }
}
