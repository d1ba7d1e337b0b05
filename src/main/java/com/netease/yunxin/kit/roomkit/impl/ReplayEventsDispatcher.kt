/*
 * Buffers replayed room events so that several changes to one member collapse into a final state
 * before any callback fires. Members are keyed by the pair (userUuid, rtcUid). Per key, a pending
 * join and a pending leave cancel each other, and state edits build up in editors. commit then
 * applies the member editors, reports joins, reports leaves and finally applies room-level edits.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomDataEditor
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberStatesEditor

/**
 * 回播事件分发器
 * 回播事件会存在同一人多个事件，缓存变更中间状态，在 commit 时触发业务回调
 */
internal class ReplayEventsDispatcher(
  private val roomData: RoomData,
  private val addMembersDelegate: (List<RoomMemberImpl>) -> Unit,
  private val removeMembersDelegate: (List<RoomMemberImpl>) -> Unit
) : EventsDispatcher() {
  private val roomDataEditor: RoomDataEditor = roomData.editor()
  private val memberStatesEditors = mutableMapOf<Pair<String, String?>, RoomMemberStatesEditor>()
  private val waitingToJoinMembers = mutableMapOf<Pair<String, String?>, RoomMemberImpl>()
  private val waitingToLeaveMembers = mutableSetOf<Pair<String, String?>>()

  override fun getRoomStatesEditor(): RoomDataEditor {
    return roomDataEditor
  }

  /**
   * A cached editor wins, including one created for a pending joiner. Otherwise an editor is made
   * only if the stored member's rtcUid matches. A mismatch or an unknown user gives null.
   */
  override fun getMemberStatesEditor(userUuid: String, rtcUid: String?): RoomMemberStatesEditor? {
    val key = userUuid to rtcUid
    if (key in memberStatesEditors) {
      return memberStatesEditors[key]
    }
    val member = roomData.getMember(userUuid)
    if (member != null && member.rtcUid == rtcUid) {
      return member.editor().also {
        memberStatesEditors[key] = it
      }
    }
    return null
  }

  /**
   * A rejoin cancels an earlier pending leave for the same key, so leave-then-join of ("u1","r1")
   * commits as a join only.
   */
  override fun addMembers(members: List<RoomMemberImpl>) {
    members.forEach {
      val userUuid = it.userUuid to it.rtcUid
      waitingToJoinMembers[userUuid] = it
      memberStatesEditors[userUuid] = it.editor()
      waitingToLeaveMembers.remove(userUuid)
    }
  }

  /**
   * Dropping the editor means edits buffered for a member who leaves are never committed.
   */
  override fun removeMembers(members: List<Pair<String, String?>>) {
    members.forEach {
      waitingToLeaveMembers.add(it)
      waitingToJoinMembers.remove(it)
      memberStatesEditors.remove(it)
    }
  }

  override fun commit() {
    memberStatesEditors.forEach {
      it.value.commit()
    }
    addMembersDelegate(waitingToJoinMembers.values.toList())
    // A leave is reported only if roomData still holds that user with the same rtcUid. Other keys
    // are silently dropped.
    removeMembersDelegate(waitingToLeaveMembers.mapNotNull { oldUserUuid ->
      roomData.getMember(oldUserUuid.first)?.takeIf {
        it.rtcUid == oldUserUuid.second
      }
    })
    roomDataEditor.commit()
  }
}
