/*
 * Callback that records the latest RTC connection state on the room context.
 */
package com.netease.yunxin.kit.roomkit.impl

internal class RtcConnectedCallback(private val roomContext: RoomContextImpl) : (Boolean) -> Unit {
    override fun invoke(connected: Boolean) {
        roomContext.isRtcConnected = connected
    }
}
