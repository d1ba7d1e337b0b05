/*
 * Completes the given callback at once with result code 0 and does not use the controller
 * receiver.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.ApiEventCallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt

internal suspend fun RtcControllerImpl.disconnectMyAudioCallback(
  eventCallback: ApiEventCallback<Unit>
) {
  with(CallbackExt) { eventCallback.onResult(0) }
}
