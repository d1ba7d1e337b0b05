/*
 * Turns fatal authentication events into a room shutdown, using only the room context it was
 * given.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.service.NEAuthEvent
import com.netease.yunxin.kit.roomkit.api.service.NEAuthListener

internal class AuthEventListener(val roomContext: RoomContextImpl) : NEAuthListener {
  override fun onAuthEvent(evt: NEAuthEvent) {
    // Only these four events end the room with LOGIN_STATE_ERROR, and every other event is
    // ignored.
    if (evt == NEAuthEvent.ACCOUNT_TOKEN_ERROR ||
      evt == NEAuthEvent.FORBIDDEN ||
      evt == NEAuthEvent.INCORRECT_TOKEN ||
      evt == NEAuthEvent.KICK_OUT
    ) {
      roomContext.shutdown(NERoomEndReason.LOGIN_STATE_ERROR)
    }
  }
}
