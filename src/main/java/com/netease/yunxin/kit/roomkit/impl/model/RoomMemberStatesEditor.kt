/*
 * Builds a detached, editable copy of a room member's state from a RoomMemberStatesHolder, so
 * changes can be staged and then applied in one step. Plain fields are copied when the editor is
 * constructed. The property holder and the four operator records get their own instances, so
 * editing them does not touch the origin before commit. commit then writes a fixed subset of
 * fields back onto the origin; fields it does not list, such as the ban flags and expiry times,
 * stay in the editor only.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NEClientType

/**
 * The editor is itself a RoomMemberStatesHolder, so code that accepts a holder can read and change
 * it in place of the origin.
 */
internal class RoomMemberStatesEditor(private val origin: RoomMemberStatesHolder) :
    RoomMemberStatesHolder {

    /**
     * Like clientType, uuid is a val, and commit never writes it back.
     */
    override val uuid: String = origin.uuid
    override var name: String = origin.name
    override var avatar: String? = origin.avatar
    override var role: RoomRole = origin.role
    override var isAudioOn: Boolean = origin.isAudioOn
    override var isAudioConnected: Boolean = origin.isAudioConnected
    override var isVideoOn: Boolean = origin.isVideoOn
    override var isInRtcChannelOnClientSide: Boolean = origin.isInRtcChannelOnClientSide
    override var isInRtcChannelOnServerSide: Boolean = origin.isInRtcChannelOnServerSide
    override var isInRtcChannel: Boolean = origin.isInRtcChannel
    override var isChatBanned: Boolean = origin.isChatBanned
    override var chatBanExpireTime: Long = origin.chatBanExpireTime
    override var tempChatBannedDuration: Long = origin.tempChatBannedDuration
    override var isAudioBanned: Boolean = origin.isAudioBanned
    override var audioBanExpireTime: Long = origin.audioBanExpireTime
    override var tempAudioBannedDuration: Long = origin.tempAudioBannedDuration
    override var isVideoBanned: Boolean = origin.isVideoBanned
    override var videoBanExpireTime: Long = origin.videoBanExpireTime
    override var tempVideoBannedDuration: Long = origin.tempVideoBannedDuration
    override var isInChatroom: Boolean = origin.isInChatroom
    override var isSharingScreen: Boolean = origin.isSharingScreen
    override var isSharingSystemAudio: Boolean = origin.isSharingSystemAudio
    override var isSharingWhiteboard: Boolean = origin.isSharingWhiteboard
    /**
     * The map reference is taken as it is, and commit does not copy a newly assigned map into the
     * origin.
     */
    override var properties: Map<String, String> = origin.properties
    /**
     * Each origin entry is rebuilt as a new NERoomPropertyValue with the same value and time. The
     * holder is given a lambda that ignores its three arguments. commit later merges this holder
     * into the origin's holder with updateFrom.
     */
    override val propertyHolder: PropertyHolder = origin
        .propertyHolder
        .value
        .mapValues { NERoomPropertyValue(it.value.value, it.value.time) }.let {
            PropertyHolder(it) { _, _, _ -> }
        }
    override var nameOperator: String? = origin.nameOperator
    override val clientType: NEClientType = origin.clientType
    override var ext: String? = origin.ext

    /**
     * Each operator record starts empty and is filled from the origin's matching record, so the
     * editor owns a separate instance. Because these fields are vals, commit copies them back with
     * updateFrom instead of assigning them.
     */
    override val audioStateOperatorRecord: OperatorRecord =
        OperatorRecord().apply { updateFrom(origin.audioStateOperatorRecord) }
    override val videoStateOperatorRecord: OperatorRecord =
        OperatorRecord().apply { updateFrom(origin.videoStateOperatorRecord) }
    override val screenShareStateOperatorRecord: OperatorRecord =
        OperatorRecord().apply { updateFrom(origin.screenShareStateOperatorRecord) }
    override val whiteboardShareStateOperatorRecord: OperatorRecord =
        OperatorRecord().apply { updateFrom(origin.whiteboardShareStateOperatorRecord) }
    override var chatMute: MemberMuteInfo? = origin.chatMute
    override var audioMute: MemberMuteInfo? = origin.audioMute
    override var videoMute: MemberMuteInfo? = origin.videoMute
    override var stateInfo: MemberStateInfo? = origin.stateInfo
    override var isInSIPInviting: Boolean = origin.isInSIPInviting
    override var inviteState: NERoomMemberInviteState = origin.inviteState
    override var isInAppInviting: Boolean = origin.isInAppInviting
    /**
     * 提交修改结果
     */
    fun commit() {
        origin.name = name
        origin.avatar = avatar
        origin.role = role
        origin.audioStateOperatorRecord.updateFrom(audioStateOperatorRecord)
        origin.isAudioOn = isAudioOn
        origin.isAudioConnected = isAudioConnected
        origin.videoStateOperatorRecord.updateFrom(videoStateOperatorRecord)
        origin.isVideoOn = isVideoOn
        origin.ext = ext
        origin.isInRtcChannelOnServerSide = isInRtcChannelOnServerSide
        origin.isInChatroom = isInChatroom
        origin.screenShareStateOperatorRecord.updateFrom(screenShareStateOperatorRecord)
        origin.isSharingScreen = isSharingScreen
        origin.isSharingSystemAudio = isSharingSystemAudio
        origin.whiteboardShareStateOperatorRecord.updateFrom(whiteboardShareStateOperatorRecord)
        origin.isSharingWhiteboard = isSharingWhiteboard
        origin.chatMute = chatMute
        origin.audioMute = audioMute
        origin.videoMute = videoMute
        origin.propertyHolder.updateFrom(propertyHolder)
        origin.nameOperator = nameOperator
        origin.stateInfo = stateInfo
    }
}
