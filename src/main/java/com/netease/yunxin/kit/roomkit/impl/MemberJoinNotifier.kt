/*
 * Delivers an already chosen list of joined members to a room listener and does no filtering of
 * its own.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

internal class MemberJoinNotifier(val filterMembers: List<RoomMemberImpl>) : (NERoomListener) -> Unit {
  override fun invoke(listener: NERoomListener) {
    listener.onMemberJoinRoom(filterMembers)
  }
}
