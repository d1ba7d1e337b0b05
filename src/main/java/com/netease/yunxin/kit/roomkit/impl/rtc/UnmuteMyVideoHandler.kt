/*
 * Enables local main-channel video again, records the rtc_mute step result from the last RTC
 * error, then cancels the pending video mute sync job.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.corekit.report.IntervalEvent

internal class UnmuteMyVideoHandler(
  private val event: IntervalEvent,
  private val rtcController: RtcControllerImpl
) : () -> Unit {

  override fun invoke() {
    event.beginStep("rtc_mute")
    rtcController.enableMainChannelLocalVideo()
    event.setResult(rtcController.getAndClearRtcError())
    // 取消同步视频mute状态job
    rtcController.cancelSyncVideoMuteStateJob()
  }
}
