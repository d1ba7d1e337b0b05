/*
 * Listener action that reports an admitted member's uuid; the stored event is cast to
 * WaitingRoomMemberAdmittedEvent on each call, so any other event type throws ClassCastException
 * there.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.WaitingRoomMemberAdmittedEvent

internal class NotifyMemberAdmitted(private val event: RoomEvent) :
    (NEWaitingRoomListener) -> Unit {
    override fun invoke(listener: NEWaitingRoomListener) {
        listener.onMemberAdmitted((event as WaitingRoomMemberAdmittedEvent).detail.member.userUuid)
    }
}
