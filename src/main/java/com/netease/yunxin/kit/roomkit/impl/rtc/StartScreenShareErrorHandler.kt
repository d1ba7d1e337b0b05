/*
 * Handles a failure to add the subVideo stream: it logs the code and message, and passes the code
 * to the event callback with a message that holds both.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.ApiEventCallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class StartScreenShareErrorHandler(private val eventCallback: ApiEventCallback<Unit>) :
  Function2<Int, String?, Unit> {

  override fun invoke(code: Int, msg: String?) {
    RoomLog.e("RtcControllerImpl", "add video sub stream error: code=$code, msg=$msg")
    eventCallback.onResult(code, "add video sub stream error: code=$code, msg=$msg")
  }
}
