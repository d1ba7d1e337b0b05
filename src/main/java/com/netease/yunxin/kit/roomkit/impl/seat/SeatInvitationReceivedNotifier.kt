/*
 * Holds a received seat invitation's seat index, invited user and operator, and reports them to
 * the listener it is invoked with through onSeatInvitationReceived.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.roomkit.api.service.NESeatEventListener

internal class SeatInvitationReceivedNotifier(
    private val seatIndex: Int, private val user: String, private val operateBy: String
) : (NESeatEventListener) -> Unit {
    override fun invoke(listener: NESeatEventListener) {
        listener.onSeatInvitationReceived(seatIndex, user, operateBy)
    }
}
