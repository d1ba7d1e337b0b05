/*
 * Declares the room-level state a holder keeps and the calls that change it: name, member limit,
 * ext, recording, ban, whiteboard and annotation state, plus live, waiting-room and property
 * state.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveInfo

internal interface RoomStatesHolder {

    fun updateRoomName(name: String)

    fun updateRoomMaxMembers(maxMembers: Int)

    fun updateRoomExt(ext: String?)

    fun updateRecordId(recordId: String?, operatorId: String?)

    fun updateRoomBanState(mute: MuteProperty?, muteAll: Boolean)

    fun updateWhiteboardSharingInfo(whiteboardId: String?, operatorId: String?)

    fun updateWhiteboardSharingMember()

    fun updateAnnotationInfo(enable: Boolean, operatorId: String?)

    /**
     * liveState may be null, while waitingRoomState always holds a value.
     */
    var liveState: RoomLiveInfo?

    var waitingRoomState: WaitingRoomProperty

    val propertyHolder: PropertyHolder
}
