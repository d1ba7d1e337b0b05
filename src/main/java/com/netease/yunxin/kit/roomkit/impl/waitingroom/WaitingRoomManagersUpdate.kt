/*
 * Converts waiting-room manager models into WaitingRoomManagerImpl values and passes them to the
 * controller's listeners through a ManagersUpdatedNotifier.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.roomkit.impl.model.WaitingRoomManager

internal fun notifyManagersUpdated(
    managers: List<WaitingRoomManager>,
    impl: WaitingRoomControllerImpl
) {
  val list = managers.map {
    WaitingRoomManagerImpl(
      userUuid = it.userUuid,
      userName = it.userName,
      userIcon = it.userIcon,
      role = it.role
    )
  }
  impl.listeners.notifyListeners(ManagersUpdatedNotifier(list))
}
