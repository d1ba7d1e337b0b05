/*
 * Passes the virtual background enabled state and reason code to
 * onRtcVirtualBackgroundSourceEnabled on the invoked listener.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener

internal class VirtualBackgroundSourceEnabledNotification(
    private val enabled: Boolean,
    private val reason: Int
) : (NERoomListener) -> Unit {
    override fun invoke(notifyListeners: NERoomListener) {
        notifyListeners.onRtcVirtualBackgroundSourceEnabled(enabled, reason)
    }
}
