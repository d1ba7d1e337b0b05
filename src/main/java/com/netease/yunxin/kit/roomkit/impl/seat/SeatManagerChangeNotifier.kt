/*
 * Reports seat manager additions or removals, with the isAdded flag choosing which listener
 * callback runs.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.roomkit.api.service.NESeatEventListener

internal class SeatManagerChangeNotifier(
    private val isAdded: Boolean,
    private val user: List<String>
) : (NESeatEventListener) -> Unit {
    override fun invoke(notifyListeners: NESeatEventListener) {
        if (isAdded) {
            // A fresh mutable copy per call keeps listener edits out of the stored list.
            notifyListeners.onSeatManagerAdded(this.user.toMutableList())
        } else {
            notifyListeners.onSeatManagerRemoved(this.user.toMutableList())
        }
    }
}
