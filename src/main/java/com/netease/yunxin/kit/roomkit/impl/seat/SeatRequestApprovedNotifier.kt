/*
 * Holds an approved seat request's seat index, user, operator and auto-agree flag, and reports
 * them through the four-argument onSeatRequestApproved of the listener it is invoked with.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.roomkit.api.service.NESeatEventListener

internal class SeatRequestApprovedNotifier(
    private val seatIndex: Int, private val user: String, private val operateBy: String, private val isAutoAgree: Boolean
) : (NESeatEventListener) -> Unit {
    override fun invoke(listener: NESeatEventListener) {
        listener.onSeatRequestApproved(seatIndex, user, operateBy, isAutoAgree)
    }
}
