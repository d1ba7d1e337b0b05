/*
 * Passes each room event to the seat controller and logs, rather than rethrows, any exception it
 * raises, so a failing event does not propagate to the caller.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.CoroutineScope

internal class SeatEventHandler(private val scope: CoroutineScope, private val seatController: SeatControllerImpl) {

    suspend fun handle(event: RoomEvent) {
        runCatching { seatController.handleSeatEvents(event) }.onFailure {
            RoomLog.e("SeatController", "Handle seat events exception", it)
        }
    }
}
