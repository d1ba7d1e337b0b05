package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomNameChange

/** 房间名称变更通知 */
internal class RoomNameChangedNotifier(
  private val evt: RoomInfoChangeEvent
) : Function1<NERoomListener, Unit> {
  /**
   * The event must be a RoomNameChange, or the cast throws. An event whose old and new names match
   * notifies nobody.
   */
  override fun invoke(listener: NERoomListener) {
    if ((evt as RoomNameChange).oldValue != (evt as RoomNameChange).newValue) {
      listener.onRoomNameChanged((evt as RoomNameChange).newValue)
    }
  }
}
