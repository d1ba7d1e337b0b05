/*
 * Wraps RoomContextImpl.removeMembers as a list callback and passes each batch of removed members
 * straight to the room context.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

internal class MembersRemovedHandler(private val roomContext: RoomContextImpl) : (List<RoomMemberImpl>) -> Unit {
  override fun invoke(members: List<RoomMemberImpl>) {
    roomContext.removeMembers(members)
  }
}
