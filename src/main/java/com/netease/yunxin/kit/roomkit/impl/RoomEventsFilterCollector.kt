/*
 * Wraps a downstream collector and forwards only events for this room's uuid whose appKey is null
 * or matches the provider's appKey.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import kotlinx.coroutines.flow.FlowCollector

/** 房间事件收集器 */
internal class RoomEventsFilterCollector<T>(
  private val collector: FlowCollector<T>,
  private val roomContext: RoomContextImpl,
) : FlowCollector<T> {

  override suspend fun emit(value: T) {
    // Every value is cast to RoomEvent, so any other type throws ClassCastException.
    val roomEvent = value as RoomEvent
    // 如果不是本房间的事件，则忽略
    // 如果不是本服务的事件，则忽略
    if (roomEvent.roomUuid == roomContext.roomUuid &&
      (roomEvent.appKey == null || roomEvent.appKey == roomContext.authorizationProvider.appKey)
    ) {
      collector.emit(value)
    }
  }
}
