/*
 * Reports an app-invite state change to a listener for the member passed in at construction rather
 * than the event's source, together with the member who made the change.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.MemberAppInviteStateChange
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

internal class MemberAppInviteStateNotifier(
  private val member: RoomMemberImpl,
  private val roomContext: RoomContextImpl,
  private val evt: MemberPropertyChangeEvent
) : (NERoomListener) -> Unit {
  override fun invoke(listener: NERoomListener) {
    listener.onMemberAppInviteStateChanged(
      member,
      roomContext.roomData.uid2members[(evt as MemberAppInviteStateChange).operator]
    )
  }
}
