/*
 * Like the plain approval notifier, but it also carries an ext string and so calls the
 * five-argument onSeatRequestApproved overload, passing seat index, user, operator, auto-agree
 * flag and ext.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.roomkit.api.service.NESeatEventListener

internal class SeatRequestApprovedWithExtNotifier(
    private val seatIndex: Int,
    private val user: String,
    private val operateBy: String,
    private val isAutoAgree: Boolean,
    private val ext: String
) : (NESeatEventListener) -> Unit {
    override fun invoke(listener: NESeatEventListener) {
        listener.onSeatRequestApproved(seatIndex, user, operateBy, isAutoAgree, ext)
    }
}
