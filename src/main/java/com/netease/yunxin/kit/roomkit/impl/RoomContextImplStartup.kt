/*
 * Starts a room context: applies a supplied first snapshot, waits briefly, enables network, room,
 * auth and IM event handling in that order, then fetches a snapshot only when none was given.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.delay

internal suspend fun RoomContextImpl.startup(
    firstSnapshotResult: RoomSnapshotResult?,
) {
    if (firstSnapshotResult != null) {
        RoomLog.i("RoomContext", "first snapshot sequence: ${firstSnapshotResult.sequence}")
        // Snapshot data is applied before any event handler is enabled.
        updateRoomData(firstSnapshotResult, false)
    }
    // Short delay before starting to listen for events
    delay(1L)
    handleNetworkStatusEvents(true)
    startListeningRoomEvents()
    handleAuthEvents(true)
    handleImEvents(true)
    if (firstSnapshotResult == null) {
        fetchSnapshot("initial")
    }
}
