package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomMaxMembersChange

/** 房间最大成员数变更通知 */
internal class RoomMaxMembersChangedNotifier(
  private val evt: RoomInfoChangeEvent
) : Function1<NERoomListener, Unit> {
  override fun invoke(listener: NERoomListener) {
    // The event must be a RoomMaxMembersChange. Same-value updates are dropped, so listeners see
    // only real limit changes.
    if ((evt as RoomMaxMembersChange).oldValue != (evt as RoomMaxMembersChange).newValue) {
      listener.onRoomMaxMembersChanged((evt as RoomMaxMembersChange).newValue)
    }
  }
}
