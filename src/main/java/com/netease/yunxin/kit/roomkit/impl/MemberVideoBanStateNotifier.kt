/*
 * Reports a video-ban change for the event's source member to a listener, together with the member
 * who made the change.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.VideoBanStateChange

internal class MemberVideoBanStateNotifier(
  private val evt: MemberPropertyChangeEvent,
  private val roomContext: RoomContextImpl
) : (NERoomListener) -> Unit {
  override fun invoke(listener: NERoomListener) {
    val e = evt as VideoBanStateChange
    // A null newValue counts as not banned, and a missing videoMute record gives a duration of 0
    // and a null notifyExt.
    listener.onMemberVideoBanStateChanged(
      evt.source,
      e.newValue == true,
      evt.source.videoMute?.duration ?: 0L,
      evt.source.videoMute?.notifyExt,
      roomContext.roomData.uid2members[e.operator]
    )
  }
}
