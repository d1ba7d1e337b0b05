/*
 * Run for each room listener to report a chat-ban change with its flag, notify extension and
 * operator member; the operator is looked up in the room context on every run.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomChatBanStateChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent

/** 房间聊天禁言状态变更通知 */
internal class RoomChatBanStateNotifier(
  private val evt: RoomChatBanStateChange,
  private val roomContext: RoomContextImpl
) : Function1<NERoomListener, Unit> {
  /**
   * A missing operator uid becomes an empty string for getMember, so the callback is still made.
   */
  override fun invoke(listener: NERoomListener) {
    // A null ban state counts as unbanned. The extension and operator uid come from the raw
    // source, not the typed change.
    listener.onRoomChatBanStateChanged(
      evt.newValue?.mute == true,
      evt.source.roomChatMute?.notifyExt,
      roomContext.getMember(evt.source.roomChatMute?.operatorUserUuid ?: "")
    )
  }
}
