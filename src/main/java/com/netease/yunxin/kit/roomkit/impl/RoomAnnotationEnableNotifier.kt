/*
 * Function object that is run once for each room listener to report an annotation-switch change:
 * the new flag and the operator looked up in the room context.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomAnnotationStateChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent

/** 房间批注开关变更通知 */
internal class RoomAnnotationEnableNotifier(
  private val evt: RoomAnnotationStateChange,
  private val roomContext: RoomContextImpl
) : Function1<NERoomListener, Unit> {
  /**
   * getMember runs again for every listener this notifier is applied to.
   */
  override fun invoke(listener: NERoomListener) {
    // A null operator becomes an empty uid for getMember instead of skipping the callback, so
    // listeners always hear of the change.
    listener.onRoomAnnotationEnableChanged(
      evt.newValue,
      roomContext.getMember(evt.operator ?: "")
    )
  }
}
