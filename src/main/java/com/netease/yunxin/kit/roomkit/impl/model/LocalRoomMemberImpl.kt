/*
 * Models the local user in a room by adding RTC credentials, whiteboard and annotation
 * permissions, and a waiting-room state flow to the shared member model. The flow backs
 * isInWaitingRoom, so that getter follows updateMyWaitingRoomState rather than the constructor
 * flag.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NEClientType
import com.netease.yunxin.kit.roomkit.impl.waitingroom.MyWaitingRoomState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class LocalRoomMemberImpl(
    userUuid: String,
    userName: String,
    avatar: String?,
    role: RoomRole,
    isAudioOn: Boolean = false,
    isVideoOn: Boolean = false,
    isInRtcChannelOnServerSide: Boolean = false,
    isInChatroom: Boolean = false,
    isSharingScreen: Boolean = false,
    isSharingSystemAudio: Boolean = false,
    isSharingWhiteboard: Boolean = false,
    rtcUid: String? = null,
    var rtcKey: String? = null,
    var rtcToken: String? = null,
    var wbAuth: WhiteBoardAuth? = null,
    var annotationAuth: WhiteBoardAuth? = null,
    chatMute: MemberMuteInfo,
    audioMute: MemberMuteInfo,
    videoMute: MemberMuteInfo,
    properties: Map<String, NERoomPropertyValue>? = null,
    clientType: NEClientType,
    ext: String?,
    isInWaitingRoomInitial: Boolean,
) : RoomMemberImpl(
    userUuid,
    rtcUid,
    userName,
    avatar,
    role,
    isAudioOn,
    isVideoOn,
    isInRtcChannelOnServerSide,
    isInChatroom,
    isSharingScreen,
    isSharingSystemAudio,
    isSharingWhiteboard,
    chatMute,
    audioMute,
    videoMute,
    isInWaitingRoomInitial,
    properties,
    clientType,
    ext
) {
    /**
     * Starts at status 1 when the member joins in the waiting room and 3 otherwise, with subStatus
     * -1, so isInWaitingRoom first agrees with isInWaitingRoomInitial.
     */
    private val _myWaitingRoomState = MutableStateFlow(
        MyWaitingRoomState(if (isInWaitingRoomInitial) 1 else 3, -1)
    )

    val myWaitingRoomState: StateFlow<MyWaitingRoomState> = _myWaitingRoomState

    fun getOneshotRtcToken(): String? {
        // Returns the token and clears it, so a second call gives null until rtcToken is set
        // again. Reading rtcToken does not clear it.
        return rtcToken.also { rtcToken = null }
    }

    /**
     * True only for status 1 or 2; for example, status 3 gives false.
     */
    override val isInWaitingRoom: Boolean
        get() = _myWaitingRoomState.value.status == 1
                || _myWaitingRoomState.value.status == 2

    fun updateMyWaitingRoomState(status: Int, subStatus: Int) {
        // Only a status change emits, so a call with the same status and a new subStatus is
        // dropped and collectors never see a subStatus change on its own.
        if (status != _myWaitingRoomState.value.status) {
            _myWaitingRoomState.value = MyWaitingRoomState(status, subStatus)
        }
    }
}
