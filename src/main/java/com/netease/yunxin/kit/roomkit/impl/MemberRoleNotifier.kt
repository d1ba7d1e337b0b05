/*
 * Reports a member's role change to a listener after the room context has handled the member's
 * permissions, so that step runs first on every invoke.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoleChange

internal class MemberRoleNotifier(
  private val roomContext: RoomContextImpl,
  private val evt: MemberPropertyChangeEvent
) : (NERoomListener) -> Unit {
  override fun invoke(listener: NERoomListener) {
    roomContext.handleLocalMemberPermissions(evt.source)
    val e = evt as RoleChange
    listener.onMemberRoleChanged(evt.source, e.oldValue, e.newValue)
  }
}
