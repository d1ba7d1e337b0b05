/*
 * Reports a disconnect reason to the invoked listener with a null channel, whereas
 * SubChannelDisconnectNotification passes a channel name.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener

internal class DisconnectNotification(private val reason: Int) : (NERoomListener) -> Unit {
    override fun invoke(notifyListeners: NERoomListener) {
        notifyListeners.onRtcChannelDisconnect(null, reason)
    }
}
