/*
 * Logs a failed start of the channel media relay and passes the code and message on to the
 * optional callback; with a null callback it only logs.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class StartChannelMediaRelayErrorHandler(private val callback: NECallback<Unit>?) :
  Function2<Int, String?, Unit> {

  override fun invoke(code: Int, msg: String?) {
    RoomLog.e("RtcControllerImpl", "startChannelMediaRelay failed, code:$code,msg:$msg")
    callback?.onResult(code, msg)
  }
}
