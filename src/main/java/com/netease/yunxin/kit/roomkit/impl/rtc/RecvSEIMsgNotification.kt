package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener

internal class RecvSEIMsgNotification(
  private val controller: RtcControllerImpl,
  private val userId: Long,
  private val message: String
) : (NERoomListener) -> Unit {
  /**
   * rtcId2members is keyed by the decimal string, so 12345L is looked up as "12345".
   */
  override fun invoke(notifyListeners: NERoomListener) {
    // Only notify when the RTC id maps to a known member
    controller.roomData.rtcId2members[userId.toString()]?.userUuid?.let {
      notifyListeners.onRtcRecvSEIMsg(it, message)
    }
  }
}
