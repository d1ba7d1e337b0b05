/*
 * Turns media publishing on or off for one named channel, then logs and returns the result. When
 * the name equals the room uuid, the call goes to the repository for the main channel and its code
 * passes through handleResult. Otherwise invokeSubChannelApi runs a per-channel action.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class EnableMediaPubResult(
  private val channelName: String,
  private val rtcController: RtcControllerImpl,
  private val mediaType: Int,
  private val enable: Boolean) : () -> Int {

  override fun invoke(): Int {
    val result =
      if (channelName == rtcController.roomUuid) {
        rtcController.handleResult(
          rtcController.rtcRepository.enableMediaPub(mediaType, enable))
      } else {
        rtcController.invokeSubChannelApi(
          channelName, EnableMediaPubChannelResult(mediaType, enable))
      }
    RoomLog.api(
      "RtcControllerImpl",
      "enableMediaPub: channel=$channelName, mediaType=$mediaType, enable=$enable, result=$result")
    return result
  }
}
