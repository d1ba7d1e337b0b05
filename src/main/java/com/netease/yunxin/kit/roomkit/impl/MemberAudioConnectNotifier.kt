/*
 * Passes an audio-connect change to a listener as the event's source member and new value; the
 * cast to AudioConnectedChange throws for any other event type.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.AudioConnectedChange
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent

internal class MemberAudioConnectNotifier(private val evt: MemberPropertyChangeEvent) :
  (NERoomListener) -> Unit {
  override fun invoke(listener: NERoomListener) {
    listener.onMemberAudioConnectStateChanged(evt.source, (evt as AudioConnectedChange).newValue)
  }
}
