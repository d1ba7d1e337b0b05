/*
 * Holds the details of an accepted seat invitation and, when invoked with a listener, reports them
 * through onSeatInvitationAccepted, passing the auto-agree flag unchanged.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.roomkit.api.service.NESeatEventListener

internal class SeatInvitationAcceptedNotifier(
    private val seatIndex: Int, private val operateBy: String, private val isAutoAgree: Boolean
) : (NESeatEventListener) -> Unit {
    override fun invoke(listener: NESeatEventListener) {
        listener.onSeatInvitationAccepted(seatIndex, operateBy, isAutoAgree)
    }
}
