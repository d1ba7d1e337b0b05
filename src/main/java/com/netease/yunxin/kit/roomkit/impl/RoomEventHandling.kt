/*
 * Runs room event handling so that any thrown exception is logged instead of reaching the caller.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal fun RoomContextImpl.handleRoomEventSafely(event: RoomEvent) {
    kotlin.runCatching {
        handleRoomEvents(event)
    }.onFailure {
        RoomLog.e("RoomContext", "Handle room event exception", it)
    }
}
