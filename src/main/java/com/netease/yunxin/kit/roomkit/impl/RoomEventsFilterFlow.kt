/*
 * Wraps an upstream room event flow so each collect passes through RoomEventsFilterCollector,
 * dropping events from other rooms or appKeys.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** 房间事件过滤Flow */
internal class RoomEventsFilterFlow(
  private val upstream: Flow<RoomEvent>,
  private val roomContext: RoomContextImpl,
) : Flow<RoomEvent> {
  override suspend fun collect(collector: FlowCollector<RoomEvent>) {
    upstream.collect(RoomEventsFilterCollector(collector, roomContext))
  }
}
