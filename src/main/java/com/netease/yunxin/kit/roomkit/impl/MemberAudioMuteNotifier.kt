/*
 * Reports an audio mute change to a listener; when the change concerns the local user, the local
 * side is brought in step and the change is reported before the listener is called.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.AudioStateChange
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent

internal class MemberAudioMuteNotifier(
  private val evt: MemberPropertyChangeEvent,
  private val roomContext: RoomContextImpl
) : (NERoomListener) -> Unit {
  override fun invoke(listener: NERoomListener) {
    val e = evt as AudioStateChange
    // These side effects run on every invoke, so they repeat once for each listener the notifier
    // is applied to.
    if (evt.source.userUuid == roomContext.localUserUuid) {
      // Another member changed the local audio state, so sync it to the RTC side
      if (e.operator != roomContext.localUserUuid) {
        roomContext.rtcController.syncLocalAudioMuteState()
      }
      roomContext.reportAVStateChanged("audio", e.isMute)
    }
    listener.onMemberAudioMuteChanged(
      evt.source,
      e.isMute,
      roomContext.roomData.uid2members[e.operator]
    )
  }
}
