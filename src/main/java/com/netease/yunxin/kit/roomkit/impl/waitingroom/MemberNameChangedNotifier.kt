/*
 * Packs a member's new name and the operator into a callback that reports the rename to
 * waiting-room listeners.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomListener
import com.netease.yunxin.kit.roomkit.impl.model.WaitingRoomMemberInfo
import kotlin.jvm.internal.Ref

internal class MemberNameChangedNotifier(
    private val info: WaitingRoomMemberInfo,
    private val operatorBy: Ref.ObjectRef<NERoomMember?>,
) : (NEWaitingRoomListener) -> Unit {
  override fun invoke(notifyListeners: NEWaitingRoomListener) {
    // The operator is read from the shared Ref each time the callback runs, not fixed when the
    // callback is built.
    notifyListeners.onMemberNameChanged(info.userUuid, info.userName, operatorBy.element)
  }
}
