/*
 * Replays a batch of room events on a dispatcher: sets its ts first, then passes each event in
 * list order to the room context.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent

/** 回放房间事件 */
internal class ReplayRoomEventsAction(
  private val ts: Long?,
  private val events: List<RoomEvent>,
  private val roomContext: RoomContextImpl,
) : (EventsDispatcher) -> Unit {
  override fun invoke(dispatcher: EventsDispatcher) {
    dispatcher.ts = ts
    for (event in events) {
      roomContext.handleSingleRoomEvent(dispatcher, event)
    }
  }
}
