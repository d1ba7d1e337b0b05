/*
 * Forwards a blacklist-add event to a room listener with the blacklisted user's uuid and notify
 * extension.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.MemberAddToBlacklistEvent

internal class MemberAddToBlacklistNotifier(val event: MemberAddToBlacklistEvent, val roomContext: RoomContextImpl) : (NERoomListener) -> Unit {
  override fun invoke(listener: NERoomListener) {
    // When the event has no operator, getMember is queried with an empty uuid, and its result is
    // passed on as the operator.
    listener.onMemberAddToBlacklist(event.detail.userUuid, event.detail.notifyExt, roomContext.getMember(event.detail.operatorMember?.userUuid ?: ""))
  }
}
