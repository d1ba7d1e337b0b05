/*
 * Passes a blacklist removal to a room listener with the user's uuid, the notify extension and the
 * operator resolved through the room context.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.MemberRemoveFromBlacklistEvent

internal class MemberRemoveFromBlacklistNotifier(
  val event: MemberRemoveFromBlacklistEvent,
  val roomContext: RoomContextImpl
) : (NERoomListener) -> Unit {
  override fun invoke(listener: NERoomListener) {
    listener.onMemberRemoveFromBlacklist(
      event.detail.userUuid,
      event.detail.notifyExt,
      roomContext.getMember(event.detail.operatorMember?.userUuid ?: "")
    )
  }
}
