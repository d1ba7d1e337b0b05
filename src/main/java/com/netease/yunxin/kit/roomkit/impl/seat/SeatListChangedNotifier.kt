/*
 * Holds a seat list so that calling this object with a listener delivers that same list through
 * onSeatListChanged.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.roomkit.api.service.NESeatEventListener
import com.netease.yunxin.kit.roomkit.api.service.NESeatItem

internal class SeatListChangedNotifier(
    private val items: List<NESeatItem>
) : (NESeatEventListener) -> Unit {
    override fun invoke(notifyListeners: NESeatEventListener) {
        notifyListeners.onSeatListChanged(this.items)
    }
}
