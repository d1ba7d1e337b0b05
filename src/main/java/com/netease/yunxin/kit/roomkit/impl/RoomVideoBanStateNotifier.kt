/*
 * Turns one room video-ban change into a listener callback: an instance is applied as a function
 * to each NERoomListener, passing the new ban flag, the notify extension of the event source's
 * roomVideoMute and the operator fixed at construction.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomVideoBanStateChange

/** 房间视频禁用状态变更通知 */
internal class RoomVideoBanStateNotifier(
  private val evt: RoomVideoBanStateChange,
  private val roomVideoBanStateOperator: NERoomMember?
) : Function1<NERoomListener, Unit> {
  override fun invoke(listener: NERoomListener) {
    // A null ban state is reported as unbanned. The operator is resolved by the caller and passed
    // in, not looked up here.
    listener.onRoomVideoBanStateChanged(
      evt.newValue?.mute == true,
      evt.source.roomVideoMute?.notifyExt,
      roomVideoBanStateOperator
    )
  }
}
