/*
 * Reports the local member's uuid and name to a listener, read at call time rather than
 * construction; the third argument is always null.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomListener

internal class NotifyMemberNameChanged(private val controller: WaitingRoomControllerImpl) :
    (NEWaitingRoomListener) -> Unit {

    override fun invoke(listener: NEWaitingRoomListener) {
        listener.onMemberNameChanged(controller.localMember.userUuid, controller.localMember.name, null)
    }

}
