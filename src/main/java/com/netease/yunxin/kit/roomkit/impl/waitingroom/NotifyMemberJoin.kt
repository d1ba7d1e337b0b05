/*
 * Listener action announcing a member who joined the waiting room: it builds a
 * WaitingRoomMemberImpl from the join event's member and passes it with the reason given at
 * construction.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomListener
import com.netease.yunxin.kit.roomkit.impl.model.MemberJoinWaitingRoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent

internal class NotifyMemberJoin(private val event: RoomEvent, private val reason: Int) :
    (NEWaitingRoomListener) -> Unit {
    override fun invoke(listener: NEWaitingRoomListener) {
        val detail = (event as MemberJoinWaitingRoomEvent).detail
        // The built member always carries status 1, whatever the event's member holds.
        listener.onMemberJoin(
            WaitingRoomMemberImpl(
                detail.member.userUuid,
                detail.member.userName,
                detail.member.userIcon,
                detail.member.joinTime,
                1
            ),
            reason
        )
    }
}
