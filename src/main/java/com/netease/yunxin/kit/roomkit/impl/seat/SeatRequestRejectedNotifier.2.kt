/*
 * Carries a rejected seat request (seat, requesting user, operator and a possibly null ext) and
 * replays it to any listener passed to invoke.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.roomkit.api.service.NESeatEventListener

internal class SeatRequestRejectedNotifier(
    private val seatIndex: Int,
    private val user: String,
    private val operateBy: String,
    private val ext: String?
) : (NESeatEventListener) -> Unit {
    override fun invoke(notifyListeners: NESeatEventListener) {
        notifyListeners.onSeatRequestRejected(seatIndex, user, operateBy, ext)
    }
}
