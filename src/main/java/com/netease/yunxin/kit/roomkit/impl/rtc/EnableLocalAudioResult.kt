/*
 * Turns local audio on or off for one named channel and logs the outcome. The room's own channel,
 * whose name equals the room uuid, goes through the controller's main-channel methods. Any other
 * channel goes through invokeSubChannelApi with a per-channel action.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class EnableLocalAudioResult(
  private val channelName: String,
  private val rtcController: RtcControllerImpl,
  private val enable: Boolean) : () -> Int {

  override fun invoke(): Int {
    val result =
      if (channelName == rtcController.roomUuid) {
        if (enable) {
          rtcController.enableMainChannelLocalAudio()
        } else {
          rtcController.disableMainChannelLocalAudio()
        }
        // The results of the main-channel calls are not used; the outcome is the controller's
        // stored RTC error, read and cleared, then passed through handleResult.
        rtcController.handleResult(rtcController.getAndClearRtcError())
      } else {
        rtcController.invokeSubChannelApi(channelName, EnableLocalAudioChannelResult(enable))
      }
    RoomLog.api(
      "RtcControllerImpl",
      "enableLocalAudio: channel=$channelName, enable=$enable, result=$result")
    return result
  }
}
