/*
 * Holds a submitted seat request's seat index, user and ext string, and reports them through the
 * three-argument onSeatRequestSubmitted overload, which carries the extra ext value.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.roomkit.api.service.NESeatEventListener

internal class SeatRequestSubmittedWithExtNotifier(private val seatIndex: Int, private val user: String,
                                                    private val ext: String) : (NESeatEventListener) -> Unit {
    override fun invoke(listener: NESeatEventListener) {
        listener.onSeatRequestSubmitted(seatIndex, user, ext)
    }
}
