/*
 * Callback that shuts the room context down, passing the received end reason through unchanged.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomEndReason

internal class WaitingRoomEndCallback(private val roomContext: RoomContextImpl) : (NERoomEndReason) -> Unit {
    override fun invoke(reason: NERoomEndReason) {
        roomContext.shutdown(reason)
    }
}
