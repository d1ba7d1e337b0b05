/*
 * Applied to each room listener in turn, it passes on the blacklist flag of one
 * RoomBlacklistStateChange; the event is held for the notifier's lifetime and never modified.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomBlacklistStateChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent

/** 房间黑名单状态变更通知 */
internal class RoomBlacklistStateNotifier(
  private val evt: RoomBlacklistStateChange
) : Function1<NERoomListener, Unit> {
  override fun invoke(listener: NERoomListener) {
    // Reports the blacklist flag on every event without comparing it to the previous state.
    listener.onRoomBlacklistStateChanged(evt.newValue)
  }
}
