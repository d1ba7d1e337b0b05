/*
 * Stateless listener action, shared as a single object, that tells each listener all members were
 * kicked.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomListener

internal object NotifyAllMembersKicked :
    (NEWaitingRoomListener) -> Unit {
    override fun invoke(listener: NEWaitingRoomListener) {
        listener.onAllMembersKicked()
    }
}
