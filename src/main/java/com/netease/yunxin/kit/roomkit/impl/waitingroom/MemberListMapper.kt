/*
 * Turns a member-list response into WaitingRoomMemberImpl objects, one per response member in the
 * same order, copying uuid, name, icon, join time and status as given.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.roomkit.impl.repository.GetMemberListResponse

internal object MemberListMapper : (GetMemberListResponse) -> List<WaitingRoomMemberImpl> {

    override fun invoke(response: GetMemberListResponse): List<WaitingRoomMemberImpl> {
        return response.members.map {
            WaitingRoomMemberImpl(
                it.userUuid,
                it.userName,
                it.userIcon,
                it.joinTime,
                it.status
            )
        }
    }
}
