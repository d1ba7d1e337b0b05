/*
 * Reports a chat-ban change for the event's source member to a listener, together with the member
 * who made the change.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.ChatBanStateChange
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent

internal class MemberChatBanStateNotifier(
  private val evt: MemberPropertyChangeEvent,
  private val roomContext: RoomContextImpl
) : (NERoomListener) -> Unit {
  override fun invoke(listener: NERoomListener) {
    val e = evt as ChatBanStateChange
    // A null newValue counts as not banned, and a missing chatMute record gives a duration of 0
    // and a null notifyExt.
    listener.onMemberChatBanStateChanged(
      evt.source,
      e.newValue == true,
      evt.source.chatMute?.duration ?: 0L,
      evt.source.chatMute?.notifyExt,
      roomContext.roomData.uid2members[e.operator]
    )
  }
}
