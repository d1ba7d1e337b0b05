/*
 * Passes a member's name change to a room listener, taking the member from the event source; the
 * new name and the nullable operator are supplied separately.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent

internal class MemberNameChangedNotifier(val evt: MemberPropertyChangeEvent, val newName: String, val operateBy: NERoomMember?) : (NERoomListener) -> Unit {
  override fun invoke(listener: NERoomListener) {
    listener.onMemberNameChanged(evt.source, newName, operateBy)
  }
}
