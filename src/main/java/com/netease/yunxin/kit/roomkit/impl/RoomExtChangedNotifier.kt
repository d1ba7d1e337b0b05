/*
 * Function object built around one RoomExtChange and run for each room listener.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomExtChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent

/** 房间扩展信息变更通知 */
internal class RoomExtChangedNotifier(
  private val evt: RoomExtChange
) : Function1<NERoomListener, Unit> {
  override fun invoke(listener: NERoomListener) {
    // When the extension text has not changed, no listener is called.
    if (evt.oldValue != evt.newValue) {
      // The != check is structural, so an old and new value of "x" fire nothing, while "x" to "y"
      // delivers "y".
      listener.onRoomExtChanged(evt.newValue)
    }
  }
}
