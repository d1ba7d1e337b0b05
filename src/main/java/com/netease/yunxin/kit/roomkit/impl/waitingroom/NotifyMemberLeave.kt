/*
 * Listener action reporting a member's departure: the uuid comes from the constructor, while the
 * reason string is read from the leave event and mapped to an int by the controller.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomListener
import com.netease.yunxin.kit.roomkit.impl.model.MemberLeaveWaitingRoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent

internal class NotifyMemberLeave(
    private val userUuid: String,
    private val controller: WaitingRoomControllerImpl,
    private val event: RoomEvent
) : (NEWaitingRoomListener) -> Unit {
    override fun invoke(listener: NEWaitingRoomListener) {
        listener.onMemberLeave(
            userUuid,
            controller.mapReasonStringToIntValue((event as MemberLeaveWaitingRoomEvent).detail.reason)
        )
    }
}
