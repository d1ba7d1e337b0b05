/*
 * Callback that shuts the room down with END_OF_RTC for every RTC error code except 30206.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomEndReason

internal class RtcErrorCallback(private val roomContext: RoomContextImpl) : (Int) -> Unit {
    override fun invoke(error: Int) {
        // Error code 30206 does not end the room
        if (error != 30206) {
            roomContext.shutdown(NERoomEndReason.END_OF_RTC)
        }
    }
}
