/*
 * Holds a submitted seat request's seat index and user and reports them through the two-argument
 * onSeatRequestSubmitted of the listener it is invoked with.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.roomkit.api.service.NESeatEventListener

internal class SeatRequestSubmittedNotifier(private val seatIndex: Int, private val user: String) :
    (NESeatEventListener) -> Unit {
    override fun invoke(listener: NESeatEventListener) {
        listener.onSeatRequestSubmitted(seatIndex, user)
    }
}
