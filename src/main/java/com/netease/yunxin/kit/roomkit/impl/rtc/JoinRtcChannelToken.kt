/*
 * Produces the token for joining the room's RTC channel. A non-empty one-shot token held by the
 * local member is returned with code 0 and no network call. Otherwise a token is requested from
 * the server under a fetch_token step.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.corekit.report.IntervalEvent
import com.netease.yunxin.kit.roomkit.impl.ensureSupportedOrThrow
import com.netease.yunxin.kit.roomkit.impl.model.NEResult

internal class JoinRtcChannelToken(
  private val rtcController: RtcControllerImpl,
  private val event: IntervalEvent,
) {

  suspend operator fun invoke(): NEResult<String> {
    rtcController.ensureSupportedOrThrow()

    // Use oneshot token has priority
    rtcController.roomData.localMember.getOneshotRtcToken()?.let {
      if (it.isNotEmpty()) {
        return NEResult(0, data = it)
      }
    }

    event.beginStep("fetch_token")
    // The step records the response's code, message, request id and cost whether the request
    // succeeded or not.
    return rtcController.retrofitRtcService.joinRtcChannel(rtcController.roomUuid).also { result ->
      event.currentStep()?.setResult(result.code, result.msg, result.requestId, result.costMillis)
    }
  }
}
