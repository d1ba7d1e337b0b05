package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomExtChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent

/** 房间扩展信息变更通知 */
internal class RoomExtChangedNotifier(
  private val evt: RoomInfoChangeEvent
) : Function1<NERoomListener, Unit> {
  override fun invoke(listener: NERoomListener) {
    // The event must be a RoomExtChange. When the extension text has not changed, no listener is
    // called.
    if ((evt as RoomExtChange).oldValue != (evt as RoomExtChange).newValue) {
      listener.onRoomExtChanged((evt as RoomExtChange).newValue)
    }
  }
}
