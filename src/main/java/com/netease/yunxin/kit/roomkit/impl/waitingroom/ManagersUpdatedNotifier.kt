/*
 * Wraps a converted manager list as a callback that hands that list to each waiting-room
 * listener's onManagersUpdated.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomListener

internal class ManagersUpdatedNotifier(
    private val list: List<WaitingRoomManagerImpl>,
) : (NEWaitingRoomListener) -> Unit {
  override fun invoke(notifyListeners: NEWaitingRoomListener) {
    notifyListeners.onManagersUpdated(list)
  }
}
