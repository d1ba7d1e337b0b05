/*
 * Listener action that forwards a stored local waiting-room state's status and reason unchanged to
 * each listener.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomListener

internal class NotifyMyWaitingRoomStatusChanged(private val state: MyWaitingRoomState) :
    (NEWaitingRoomListener) -> Unit {
    override fun invoke(listener: NEWaitingRoomListener) {
        listener.onMyWaitingRoomStatusChanged(state.status, state.reason)
    }
}
