/*
 * Reports success code 0 for a video mute to the event callback through CallbackExt's onResult
 * extension.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.ApiEventCallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt

internal inline fun notifyMuteMyVideoResult(eventCallback: ApiEventCallback<Unit>) {
  with(CallbackExt) { eventCallback.onResult(0) }
}
