/*
 * Reports a member's whiteboard sharing state to a room listener, resolving the operator's uuid to
 * a member through the room data's uid2members map.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.WhiteboardShareStateChange

internal class WhiteboardStateChangedNotifier(val evt: WhiteboardShareStateChange, private val roomContext: RoomContextImpl) : (NERoomListener) -> Unit {
  override fun invoke(listener: NERoomListener) {
    // An operator absent from uid2members is passed as null.
    listener.onMemberWhiteboardStateChanged(
      evt.source,
      evt.isSharing,
      roomContext.roomData.uid2members[evt.operator]
    )
  }
}
