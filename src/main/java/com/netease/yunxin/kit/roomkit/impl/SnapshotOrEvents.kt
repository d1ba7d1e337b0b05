/*
 * Asks the repository for room changes after curSequence, for example starting at 6 when
 * curSequence is 5, up to trigger or else latestSequence.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventsOrSnapshotResult

internal suspend fun RoomContextImpl.snapshotOrEvents(
  trigger: Int?,
): NEResult<RoomEventsOrSnapshotResult> =
  roomRepository.fetchRoomSnapshotIncremental(roomUuid, curSequence + 1, trigger ?: latestSequence)
