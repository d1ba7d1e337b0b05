/*
 * Flow collector that forwards each emitted waiting-room info to the controller's listeners as an
 * info-updated notification.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import kotlinx.coroutines.flow.FlowCollector

internal class WaitingRoomInfoCollector(private val controller: WaitingRoomControllerImpl) :
    FlowCollector<WaitingRoomInfoImpl> {
    override suspend fun emit(value: WaitingRoomInfoImpl) {
        controller.listeners.notifyListeners(NotifyWaitingRoomInfoUpdated(value))
    }
}
