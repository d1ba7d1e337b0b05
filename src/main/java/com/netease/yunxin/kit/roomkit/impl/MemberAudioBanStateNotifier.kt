/*
 * Reports an audio-ban change for the event's source member to a listener, together with the
 * member who made the change.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.AudioBanStateChange
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent

internal class MemberAudioBanStateNotifier(
  private val evt: MemberPropertyChangeEvent,
  private val roomContext: RoomContextImpl
) : (NERoomListener) -> Unit {
  override fun invoke(listener: NERoomListener) {
    val e = evt as AudioBanStateChange
    // A null newValue counts as not banned, and a missing audioMute record gives a duration of 0
    // and a null notifyExt.
    listener.onMemberAudioBanStateChanged(
      evt.source,
      e.newValue == true,
      evt.source.audioMute?.duration ?: 0L,
      evt.source.audioMute?.notifyExt,
      roomContext.roomData.uid2members[e.operator]
    )
  }
}
