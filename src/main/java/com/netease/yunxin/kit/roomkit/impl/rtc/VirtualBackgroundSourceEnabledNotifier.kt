/*
 * A function object that, when invoked with an RTC callback, reports the stored virtual-background
 * enabled flag and reason to it.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

class VirtualBackgroundSourceEnabledNotifier(private val enabled: Boolean, private val reason: Int) :
    Function1<NERtcCallbackEx, Unit> {
    override fun invoke(notifyListeners: NERtcCallbackEx) {
        notifyListeners.onVirtualBackgroundSourceEnabled(enabled, reason)
    }
}
