/*
 * Wraps a list of removed members as an action that reports them to one room listener via
 * onMemberLeaveRoom.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

internal class RemoveMembersNotification(private val members: List<RoomMemberImpl>) : (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) {
        listener.onMemberLeaveRoom(members)
    }
}
