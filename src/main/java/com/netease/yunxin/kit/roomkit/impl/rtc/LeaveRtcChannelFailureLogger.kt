/*
 * Singleton failure callback that logs a failed RTC channel leave with its error code and message.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal object LeaveRtcChannelFailureLogger : (Int, String?) -> Unit {
  override fun invoke(code: Int, msg: String?) {
    RoomLog.e("RtcControllerImpl", "leaveRtcChannel failed code:$code,msg:$msg")
  }
}
