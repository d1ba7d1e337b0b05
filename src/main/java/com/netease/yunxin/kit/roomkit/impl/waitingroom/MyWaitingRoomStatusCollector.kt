/*
 * Collects state changes for the local user's waiting-room entry: each one is logged and broadcast
 * to listeners, and a status of 3 may also end the room through the controller's shutdown
 * callback.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.flow.FlowCollector

internal class MyWaitingRoomStatusCollector(private val controller: WaitingRoomControllerImpl) :
    FlowCollector<MyWaitingRoomState> {
    override suspend fun emit(value: MyWaitingRoomState) {
        RoomLog.i(
            "WaitingRoomController", "onMyWaitingRoomStatusChanged: " +
                    "status=${value.status}, reason=${value.reason}"
        )
        controller.listeners.notifyListeners(NotifyMyWaitingRoomStatusChanged(value))
        // Listeners are notified before any shutdown, so they see the final status even when the
        // room then ends.
        if (value.status == 3) {
            // Map the leave reason to a room end reason and shut down; other reasons are ignored
            val reason = when (value.reason) {
                // Reasons 3 and 6 both map to KICK_OUT, and 0 and 4 both map to LEAVE_BY_SELF.
                0 -> NERoomEndReason.LEAVE_BY_SELF
                6 -> NERoomEndReason.KICK_OUT
                2 -> NERoomEndReason.KICK_BY_SELF
                3 -> NERoomEndReason.KICK_OUT
                4 -> NERoomEndReason.LEAVE_BY_SELF
                else -> null
            }
            reason?.let {
                controller.shutdown.invoke(it)
            }
        }
    }
}
