package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.WhiteboardShareStateChange

internal class WhiteboardStateChangedNotifier(val evt: MemberPropertyChangeEvent, private val roomContext: RoomContextImpl) : (NERoomListener) -> Unit {
  override fun invoke(listener: NERoomListener) {
    // evt must be a WhiteboardShareStateChange or the cast throws; an operator absent from
    // uid2members is passed as null.
    listener.onMemberWhiteboardStateChanged(
      evt.source,
      (evt as WhiteboardShareStateChange).isSharing,
      roomContext.roomData.uid2members[(evt as WhiteboardShareStateChange).operator] as NERoomMember?
    )
  }
}
