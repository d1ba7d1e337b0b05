/*
 * When a callback is given, reports success code 0 to it through CallbackExt; a null callback is
 * skipped.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt

internal inline fun notifyMuteMyAudioResult(callback: NECallback<Unit>?) {
  if (callback != null) {
    with(CallbackExt) { callback.onResult(0) }
  }
}
