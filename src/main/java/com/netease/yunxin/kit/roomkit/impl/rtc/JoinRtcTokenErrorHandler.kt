/*
 * Handles a failed token fetch by logging its code and message and passing both to the join
 * callback with no data, so the caller still gets an answer.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.IntervalEventCallback
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class JoinRtcTokenErrorHandler(
  private val eventCallback: IntervalEventCallback<Unit>,
) : (Int, String?) -> Unit {
  override fun invoke(code: Int, msg: String?) {
    RoomLog.e("RtcControllerImpl", "Fetch rtc token error: code=$code, msg=$msg")
    eventCallback.onResult(code, msg, null)
  }
}
