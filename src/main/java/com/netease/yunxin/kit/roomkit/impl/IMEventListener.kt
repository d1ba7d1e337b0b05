/*
 * Tracks the IM connection for the room context: a login starts catch-up work and sets the
 * connected flag, while a broken network or a logout clears it.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.im.IMAuthEvent
import com.netease.yunxin.kit.roomkit.impl.im.IMAuthListener
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class IMEventListener(val roomContext: RoomContextImpl) : IMAuthListener {
  override fun onIMAuthEvent(evt: IMAuthEvent) {
    RoomLog.i("RoomContext", "imEventListener evt: $evt")
    // On login, the throttled snapshot fetch and the waiting-room state query are started before
    // isIMConnected becomes true; any other event leaves the flag as it was.
    if (evt == IMAuthEvent.LOGGED_IN) {
      RoomLog.i("RoomContext", "imEventListener reLogin, start fetchSnapshot start")
      // im重连之后立刻走一次快照追平上次断开之后的数据变化
      roomContext.fetchSnapshotThrottled("login", -2)
      roomContext.waitingRoomController.getMyWaitingRoomState()
      roomContext.isIMConnected = true
    } else if (evt == IMAuthEvent.NET_BROKEN || evt == IMAuthEvent.LOGGED_OUT) {
      roomContext.isIMConnected = false
    }
  }
}
