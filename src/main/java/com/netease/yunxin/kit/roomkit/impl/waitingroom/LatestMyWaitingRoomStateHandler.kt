/*
 * Applies a fetched waiting-room state to the controller's local member, syncing its name, status
 * and reason.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.roomkit.impl.repository.ApiMyWaitingRoomState

internal class LatestMyWaitingRoomStateHandler(private val controller: WaitingRoomControllerImpl) :
    (ApiMyWaitingRoomState) -> Unit {

    override fun invoke(latest: ApiMyWaitingRoomState) {
        // Listeners hear of a rename only when the name differs; an unchanged name sends no
        // notification.
        if (controller.localMember.name != latest.userName) {
            controller.localMember.name = latest.userName
            controller.listeners.notifyListeners(NotifyMemberNameChanged(controller))
        }
        controller.localMember.updateMyWaitingRoomState(
            latest.status,
            controller.mapReasonStringToIntValue(latest.reason)
        )
    }
}
