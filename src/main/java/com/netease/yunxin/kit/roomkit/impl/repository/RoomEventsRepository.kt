/*
 * Exposes room events as a flow that repository consumers collect.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent

import kotlinx.coroutines.flow.Flow as i_2

internal interface RoomEventsRepository : BaseRepository {
    val roomEvents: i_2<RoomEvent>
}
