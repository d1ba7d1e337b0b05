/*
 * Applied to each room listener, it passes on the isLock flag of one RoomLockStateChange, read
 * from the event every time it runs.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomLockStateChange

/** 房间锁定状态变更通知 */
internal class RoomLockStateNotifier(
  private val evt: RoomLockStateChange
) : Function1<NERoomListener, Unit> {
  override fun invoke(listener: NERoomListener) {
    // Reports the lock flag on every event without comparing it to the previous state.
    listener.onRoomLockStateChanged(evt.isLock)
  }
}
