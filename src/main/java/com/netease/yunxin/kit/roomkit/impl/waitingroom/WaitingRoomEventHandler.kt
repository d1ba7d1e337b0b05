/*
 * Runs the controller's waiting-room event handling for one room event, logging and swallowing any
 * failure so it does not reach the caller.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.CoroutineScope

internal class WaitingRoomEventHandler(
    private val scope: CoroutineScope,
    private val controller: WaitingRoomControllerImpl
) {

    /**
     * Suspends until the controller finishes handling the event.
     */
    suspend operator fun invoke(event: RoomEvent) {
        kotlin.runCatching {
            controller.handleWaitingRoomEvents(event)
        }.onFailure {
            RoomLog.e("WaitingRoomController", "Handle waiting room events exception", it)
        }
    }
}
