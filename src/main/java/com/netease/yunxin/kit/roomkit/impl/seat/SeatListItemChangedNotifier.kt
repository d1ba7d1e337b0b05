/*
 * Stores seat items and, on each invoke, forwards the same list object to the given listener's
 * onSeatListChanged.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.roomkit.api.service.NESeatEventListener
import com.netease.yunxin.kit.roomkit.api.service.NESeatItem

internal class SeatListItemChangedNotifier(
    private val seatItems: List<NESeatItem>
) : (NESeatEventListener) -> Unit {
    override fun invoke(notifyListeners: NESeatEventListener) {
        notifyListeners.onSeatListChanged(seatItems)
    }
}
