/*
 * Reports an error code to the invoked listener, tagged with the sub-channel name;
 * SubChannelCallback.onError builds it.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener

internal class SubChannelErrorNotification(
    private val channel: String,
    private val code: Int
) : (NERoomListener) -> Unit {
    override fun invoke(notifyListeners: NERoomListener) {
        notifyListeners.onRtcChannelError(channel, code)
    }
}
