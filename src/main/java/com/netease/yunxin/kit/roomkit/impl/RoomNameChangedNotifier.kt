/*
 * Run for each room listener with one RoomNameChange, reporting the new name through
 * onRoomNameChanged.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomNameChange

/** 房间名称变更通知 */
internal class RoomNameChangedNotifier(
  private val evt: RoomNameChange
) : Function1<NERoomListener, Unit> {
  /**
   * An event whose old and new names match notifies nobody.
   */
  override fun invoke(listener: NERoomListener) {
    // The comparison is structural: "A" to "A" is skipped, while "A" to "B" delivers "B".
    if (evt.oldValue != evt.newValue) {
      listener.onRoomNameChanged(evt.newValue)
    }
  }
}
