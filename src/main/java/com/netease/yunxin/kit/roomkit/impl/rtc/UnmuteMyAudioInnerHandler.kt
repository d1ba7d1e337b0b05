/*
 * Turns the local microphone back on in the RTC layer and records an rtc_mute step. Local audio is
 * enabled only when enableMediaPub is true, and the recording volume is restored only while audio
 * is connected.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.corekit.report.IntervalEvent

internal class UnmuteMyAudioInnerHandler(
  private val event: IntervalEvent,
  private val enableMediaPub: Boolean,
  private val rtcController: RtcControllerImpl
) : () -> Unit {

  override fun invoke() {
    event.beginStep("rtc_mute")
    if (enableMediaPub) {
      rtcController.enableMainChannelLocalAudio()
    }
    // 音频已连接时恢复录音音量
    if (rtcController.roomData.localMember.isAudioConnected) {
      rtcController.restoreRecordingSignalVolume()
    }
    rtcController.enableAudioPubForMicrophone = enableMediaPub
    event.setResult(rtcController.getAndClearRtcError())
    // 取消同步音频mute状态job
    rtcController.cancelSyncAudioMuteStateJob()
  }
}
