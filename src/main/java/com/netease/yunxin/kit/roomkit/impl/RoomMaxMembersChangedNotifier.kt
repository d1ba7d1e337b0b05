/*
 * Run for each room listener to report a new member limit from one RoomMaxMembersChange.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomMaxMembersChange

/** 房间最大成员数变更通知 */
internal class RoomMaxMembersChangedNotifier(
  private val evt: RoomMaxMembersChange
) : Function1<NERoomListener, Unit> {
  override fun invoke(listener: NERoomListener) {
    // Same-value updates are dropped, so listeners see only real limit changes.
    if (evt.oldValue != evt.newValue) {
      // Example: old 50 and new 100 deliver 100; old 100 and new 100 deliver nothing.
      listener.onRoomMaxMembersChanged(evt.newValue)
    }
  }
}
