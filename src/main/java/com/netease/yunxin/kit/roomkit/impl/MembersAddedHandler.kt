/*
 * Wraps RoomContextImpl.addMembers as a list callback, so member additions can be handed over as a
 * function.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

internal class MembersAddedHandler(val roomContext: RoomContextImpl) : (List<RoomMemberImpl>) -> Unit {
  override fun invoke(members: List<RoomMemberImpl>) {
    roomContext.addMembers(members)
  }
}
