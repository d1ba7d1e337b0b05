/*
 * Turns an RTC channel presence change into a join or leave callback for the source member in a
 * one-element list; the cast throws for other event types.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RtcInOutStateChange

internal class MemberRtcInOutNotifier(private val evt: MemberPropertyChangeEvent) :
  (NERoomListener) -> Unit {
  override fun invoke(listener: NERoomListener) {
    if ((evt as RtcInOutStateChange).isJoined) {
      listener.onMemberJoinRtcChannel(listOf(evt.source))
    } else {
      listener.onMemberLeaveRtcChannel(listOf(evt.source))
    }
  }
}
