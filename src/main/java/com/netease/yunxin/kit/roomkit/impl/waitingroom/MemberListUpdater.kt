/*
 * Passes the counts from a member-list response to the controller's member count update; a null
 * opNum becomes 0L.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.roomkit.impl.repository.GetMemberListResponse

internal class MemberListUpdater(private val controller: WaitingRoomControllerImpl) :
    (GetMemberListResponse) -> Unit {

    override fun invoke(response: GetMemberListResponse) {
        controller.updateRoomMemberCount(response.opNum ?: 0L, response.total)
    }
}
