/*
 * Reports an error code to the invoked listener with a null channel, unlike the sub-channel
 * variant.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener

internal class ErrorNotification(private val code: Int) : (NERoomListener) -> Unit {
    override fun invoke(notifyListeners: NERoomListener) {
        notifyListeners.onRtcChannelError(null, code)
    }
}
