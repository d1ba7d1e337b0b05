/*
 * Adapts EventsDispatcher to one RoomData object: room state edits go straight to it, while member
 * additions and removals are handed to the two callbacks from the constructor. Removal and
 * member-state lookup match a member only when its stored rtcUid equals the one given.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberStatesHolder

internal class SequentialEventsDispatcher(
    private val roomData: RoomData,
    private val addMembersDelegate: (List<RoomMemberImpl>) -> Unit,
    private val removeMembersDelegate: (List<RoomMemberImpl>) -> Unit
) : EventsDispatcher() {

    override fun getRoomStatesEditor(): RoomData {
        return roomData
    }

    override fun addMembers(members: List<RoomMemberImpl>) {
        addMembersDelegate(members)
    }

    override fun removeMembers(members: List<Pair<String, String?>>) {
        removeMembersDelegate(
            members.mapNotNull {
                // A pair whose rtcUid differs from the stored member's, including null against a
                // set value, is dropped. For example, ("u1", "9") against a member u1 with rtcUid
                // "7" removes nothing.
                roomData.getMember(it.first)?.takeIf { member -> member.rtcUid == it.second }
            }
        )
    }

    override fun getMemberStatesEditor(userUuid: String, rtcUid: String?): RoomMemberStatesHolder? {
        return roomData.getMember(userUuid)?.takeIf { it.rtcUid == rtcUid }
    }
}
