/*
 * Reports a disconnect reason to the invoked listener, tagged with the sub-channel name;
 * SubChannelCallback.onDisconnect builds it.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener

internal class SubChannelDisconnectNotification(
    private val channel: String,
    private val reason: Int
) : (NERoomListener) -> Unit {
    override fun invoke(notifyListeners: NERoomListener) {
        notifyListeners.onRtcChannelDisconnect(channel, reason)
    }
}
