/*
 * Passes a member's ext change to a listener as the source member and the new value; the cast
 * throws if the event is not a MemberExtChange.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.MemberExtChange
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent

internal class MemberExtNotifier(private val evt: MemberPropertyChangeEvent) :
  (NERoomListener) -> Unit {
  override fun invoke(listener: NERoomListener) {
    listener.onMemberExtChanged(evt.source, (evt as MemberExtChange).newValue)
  }
}
