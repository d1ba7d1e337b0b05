/*
 * Converts each model WaitingRoomManager into a WaitingRoomManagerImpl with the same uuid, name,
 * icon and role, keeping list order; an empty list yields an empty list.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.roomkit.impl.model.WaitingRoomManager

internal object ManagerListMapper : (List<WaitingRoomManager>) -> List<WaitingRoomManagerImpl> {
    override fun invoke(it: List<WaitingRoomManager>): List<WaitingRoomManagerImpl> {
        return it.map { manager ->
            WaitingRoomManagerImpl(
                manager.userUuid,
                manager.userName,
                manager.userIcon,
                manager.role
            )
        }
    }
}
