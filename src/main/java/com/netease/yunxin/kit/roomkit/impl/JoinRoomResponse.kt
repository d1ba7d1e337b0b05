package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomTemplateResult

/**
 * What a join brings back: the room's template, its first snapshot (when known) and the join itself.
 */
internal data class JoinRoomResponse(
    val templateResult: RoomTemplateResult,
    val firstSnapshotResult: RoomSnapshotResult?,
    val joinResult: JoinRoomResult
)
