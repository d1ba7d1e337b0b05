/*
 * Abstract target for room events: subclasses supply editors for room and member states and add or
 * remove members. commit closes a batch and does nothing by default.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberStatesHolder
import com.netease.yunxin.kit.roomkit.impl.model.RoomStatesHolder

internal abstract class EventsDispatcher {
    var ts: Long? = null

    abstract fun getRoomStatesEditor(): RoomStatesHolder

    /**
     * The result is nullable, so a caller has to handle getting no editor.
     */
    abstract fun getMemberStatesEditor(
        userUuid: String,
        rtcUid: String?
    ): RoomMemberStatesHolder?

    abstract fun removeMembers(members: List<Pair<String, String?>>)

    abstract fun addMembers(members: List<RoomMemberImpl>)

    open fun commit() = Unit
}
