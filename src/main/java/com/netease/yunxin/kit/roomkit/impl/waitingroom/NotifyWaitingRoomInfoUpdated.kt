/*
 * Listener action that hands the same WaitingRoomInfoImpl instance to every listener it is invoked
 * on.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomListener

internal class NotifyWaitingRoomInfoUpdated(private val info: WaitingRoomInfoImpl) :
    (NEWaitingRoomListener) -> Unit {
    override fun invoke(listener: NEWaitingRoomListener) {
        listener.onWaitingRoomInfoUpdated(info)
    }
}
