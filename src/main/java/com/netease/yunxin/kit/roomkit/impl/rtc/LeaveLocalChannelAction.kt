/*
 * Wraps the controller's local RTC channel leave as a () -> Unit callback object.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

internal class LeaveLocalChannelAction(private val controller: RtcControllerImpl) : () -> Unit {
  override fun invoke() {
    controller.leaveLocalRtcChannel()
  }
}
