/*
 * Holds the seat index, removed user and operator of a seat kick and reports them through
 * onSeatKicked to the listener it is invoked with.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.roomkit.api.service.NESeatEventListener

internal class SeatKickedNotifier(
    private val seatIndex: Int, private val user: String, private val operateBy: String
) : (NESeatEventListener) -> Unit {
    override fun invoke(listener: NESeatEventListener) {
        listener.onSeatKicked(seatIndex, user, operateBy)
    }
}
