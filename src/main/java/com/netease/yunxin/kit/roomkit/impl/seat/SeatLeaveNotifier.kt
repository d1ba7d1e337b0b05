/*
 * Wraps a seat-leave event as a function: each listener passed to invoke receives the stored seat
 * index and user.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.roomkit.api.service.NESeatEventListener

internal class SeatLeaveNotifier(
    private val seatIndex: Int,
    private val user: String
) : (NESeatEventListener) -> Unit {
    override fun invoke(notifyListeners: NESeatEventListener) {
        notifyListeners.onSeatLeave(seatIndex, user)
    }
}
