package com.netease.yunxin.kit.roomkit.api

import android.net.Uri

import com.netease.yunxin.kit.roomkit.api.model.NEAudioOutputDevice
import com.netease.yunxin.kit.roomkit.api.model.NEMemberVolumeInfo
import com.netease.yunxin.kit.roomkit.api.model.NERoomCloudRecordState
import com.netease.yunxin.kit.roomkit.api.model.NERoomConnectType

/**
 * Listener of events fired by Room.
 */
interface NERoomListener : NEPreviewRoomListener {

    /**
     * Occured when a member joined the room.
     * @param members List of joined members
     */
    fun onMemberJoinRoom(members: List<NERoomMember>)

    /**
     * Occured when a member left the room.
     * @param members List of left members
     */
    fun onMemberLeaveRoom(members: List<NERoomMember>)

    /**
     * Occured when a member joined the chatroom.
     * @param members List of joined members
     */
    fun onMemberJoinChatroom(members: List<NERoomMember>)

    /**
     * Occured when a member leave the chatroom.
     * @param members List of left members
     */
    fun onMemberLeaveChatroom(members: List<NERoomMember>)

    /**
     * Occured when a member changes its ext.
     */
    fun onMemberExtChanged(member: NERoomMember, ext: String?)

    /**
     * Occured when the ext of room changed.
     */
    fun onRoomExtChanged(roomExt: String?)

    /**
     * Occured when the connection state of room changed.
     * @param type Connection state of the room
     */
    fun onRoomConnectStateChanged(type: NERoomConnectType)

    /**
     * Occured when the name of room in room changed
     * @param name Name of room
     */
    fun onRoomNameChanged(name: String)

    /**
     * Occured when the maximum members of room changed
     * @param maxMembers Number of maximum members
     */
    fun onRoomMaxMembersChanged(maxMembers: Int)

    /**
     * Occured when the locked state of room changed
     * @param locked Locked, or not locked
     */
    fun onRoomLockStateChanged(locked: Boolean)

    /**
     * Occured when the blacklist state of room changed
     * @param enable Enable blacklist or not
     */
    fun onRoomBlacklistStateChanged(enable: Boolean)

    /**
     * Occured when the cloud recording starts or stops.
     * @param cloudRecordState Cloud recording state
     * @param operator Who turns on or off it.
     */
    fun onRoomCloudRecordStateChanged(
        cloudRecordState: NERoomCloudRecordState,
        operator: NERoomMember?
    )

    /**
     * Occured when the live starts or stops.
     * @param state The live state.
     */
    fun onRoomLiveStateChanged(state: NERoomLiveState)

    /**
     * Occured when the role of a member changed
     * @param member Member of chatroom
     * @param oldRole Old role of member
     * @param newRole New role of member
     */
    fun onMemberRoleChanged(member: NERoomMember, oldRole: NERoomRole, newRole: NERoomRole)

    /**
     * Occured when the nickname of a member changed
     * @param member Member of chatroom
     * @param name The changed new name of member
     * @param operator Who performs this operation
     */
    fun onMemberNameChanged(member: NERoomMember, name: String, operator: NERoomMember?)

    /**
     * Occured when properties of a member updated
     * @param member Member of chatroom
     * @param changedProperties Changed properties of member
     */
    fun onMemberPropertiesChanged(member: NERoomMember, changedProperties: Map<String, String>)

    /**
     * Occured when properties of a member deleted
     * @param member Member of chatroom
     * @param deletedProperties deleted properties of member
     */
    fun onMemberPropertiesDeleted(member: NERoomMember, deletedProperties: Map<String, String>)

    /**
     * Occured when properties of a room updated
     * @param changedProperties Changed properties of a room
     */
    fun onRoomPropertiesChanged(changedProperties: Map<String, String>)

    /**
     * Occured when properties of a room deleted
     * @param deletedProperties deleted properties of a room
     */
    fun onRoomPropertiesDeleted(deletedProperties: Map<String, String>)

    /**
     * Per-member audio ban. remainMS is a Long in milliseconds as named, unlike the room's
     * remainingSeconds. msg and operator may be null.
     */
    fun onMemberAudioBanStateChanged(
        member: NERoomMember,
        banned: Boolean,
        remainMS: Long,
        msg: String?,
        operator: NERoomMember?
    )
    /**
     * Same contract as the audio variant: remainMS is in milliseconds, and msg and operator are
     * nullable.
     */
    fun onMemberVideoBanStateChanged(
        member: NERoomMember,
        banned: Boolean,
        remainMS: Long,
        msg: String?,
        operator: NERoomMember?
    )
    /**
     * Same contract as the audio variant, applied to chat bans.
     */
    fun onMemberChatBanStateChanged(
        member: NERoomMember,
        banned: Boolean,
        remainMS: Long,
        msg: String?,
        operator: NERoomMember?
    )

    /*
     * Occured when the audio mute state of a member changed.
     * @param member The changed member.
     * @param isAudioOff whether the audio is off
     * @param operator The operation performer.
     */
    fun onMemberAudioMuteChanged(
        member: NERoomMember,
        isAudioOff: Boolean,
        operator: NERoomMember?
    )

    /*
     * Occured when the video mute state of a member changed.
     * @param member The changed member.
     * @param isVideoOff whether the video is off
     * @param operator The operation performer.
     */
    fun onMemberVideoMuteChanged(
        member: NERoomMember,
        isVideoOff: Boolean,
        operator: NERoomMember?
    )

    /**
     * Occured when a member starts or stops screen sharing.
     * @param member The changed member
     * @param sharing Sharing state
     * @param operator The operation performer
     */
    fun onMemberScreenShareStateChanged(
        member: NERoomMember,
        sharing: Boolean,
        operator: NERoomMember?
    )

    /**
     * Occured when a member starts or stops system audio capture
     *
     * @param member The changed member
     * @param sharing Sharing state
     * @param operator The operation performer
     */
    fun onMemberSystemAudioShareStateChanged(
        member: NERoomMember,
        sharing: Boolean,
        operator: NERoomMember?
    )

    /**
     * Occured when a member starts or stops the whiteboard.
     * @param member The changed member
     * @param isOpen Sharing state
     * @param operator The operation performer
     */
    fun onMemberWhiteboardStateChanged(
        member: NERoomMember,
        isOpen: Boolean,
        operator: NERoomMember?
    )

    /**
     * Occured when whiteboard error happen
     *
     * code error code
     * msg error msg
     */
    fun onWhiteboardError(
        code: Int,
        msg: String
    )

    /**
     * Whiteboard show file chooser
     *
     * @param types Allowed file type.
     * @param callback Callback for result.
     */
    fun onWhiteboardShowFileChooser(types: Array<out String>, callback: NEValueCallback<Array<Uri>>)

    /**
     * Occured when the banned state of room audio changed
     * @param isBan Audio is banned
     * @param operator The operator who changed the state
     */
    fun onRoomAudioBanStateChanged(isBan: Boolean, uuid: String?, operator: NERoomMember?)

    /**
     * Occured when the banned state of room chat changed
     * @param isBan Chat is banned
     * @param operator The operator who changed the state
     */
    fun onRoomChatBanStateChanged(isBan: Boolean, uuid: String?, operator: NERoomMember?)

    /**
     * Occured when the annotation enabled state of room changed
     * @param annotationEnabled Annotation is enabled
     * @param operator The operator who changed the state
     */
    fun onRoomAnnotationEnableChanged(annotationEnabled: Boolean, operator: NERoomMember?)

    /**
     * Occured when the banned state of room video changed
     * @param isBan Video is banned
     * @param operator The operator who changed the state
     */
    fun onRoomVideoBanStateChanged(isBan: Boolean, uuid: String?, operator: NERoomMember?)

    /**
     * Occured when message of chatroom received.
     */
    fun onReceiveChatroomMessages(messages: List<NERoomChatMessage>)

    /**
     * Progress for one message's attachment, as progress out of total. For example, 512 of 2048 is
     * 25 percent. Check for a total of 0 before dividing.
     */
    fun onChatroomMessageAttachmentProgress(messageUuid: String, progress: Long, total: Long)

    /**
     * Occured when remaining seconds of room renewed
     * @param remainingSeconds Number of remaining seconds.
     */
    fun onRoomRemainingSecondsRenewed(remainingSeconds: Long)

    /**
     * Occured when audio mixing started or stopped.
     *
     * @param state Audio mixing state.
     */
    fun onAudioMixingStateChanged(state: Int)

    /**
     * Occured when audio effect finished.
     *
     * @param effectId ID of the audio effect
     */
    fun onAudioEffectFinished(effectId: Int)

    /**
     * Callback of received SEI messages.
     *
     * @param uuid        uuid of the member who sent the SEI data.
     * @param sendMessage Received SEI content.
     */
    fun onRtcRecvSEIMsg(uuid: String, sendMessage: String)

    /**
     * effectId is a Long here, but onAudioEffectFinished passes an Int id, so convert before
     * matching the two.
     */
    fun onAudioEffectTimestampUpdate(effectId: Long, timestampMs: Long)

    /**
     * Occured when SIP/PSTN members are invited to an existing meeting.
     *
     * @param member The invited member.
     * @param operator The member who invite user.
     */
    fun onMemberSIPInviteStateChanged(member: NERoomMember, operator: NERoomMember?)

    /**
     * Occured when RTC joins the remote channel.
     * @param all List of joined members
     */
    fun onMemberJoinRtcChannel(all: List<NERoomMember>)

    /**
     * Occured when RTC leaves the remote channel.
     * @param all List of left members
     */
    fun onMemberLeaveRtcChannel(all: List<NERoomMember>)

    /**
     * Occured when the transmitter turns on or off the audio device.
     * @param member The changed member
     * @param audioOn  The connection state of the audio device
     */
    fun onMemberAudioConnectStateChanged(member: NERoomMember, audioOn: Boolean)

    /**
     * Occured when an error occurs during RTC.
     */
    fun onRtcChannelError(code: Int)

    /**
     * Channel-aware overload whose default body drops channelName and forwards. Implementers that
     * override only the one-argument form still receive every error.
     */
    fun onRtcChannelError(channelName: String?, errorCode: Int) {
        // Overriding this overload replaces the forwarding, so the one-argument form is no longer
        // called unless super is invoked.
        onRtcChannelError(errorCode)
    }

    /**
     * Occurs when the local audio equipment switches.
     * @param audioOutput the new outer equipment type.
     */
    fun onRtcAudioOutputDeviceChanged(audioOutput: NEAudioOutputDevice)

    /**
     * Occurs when  RTC connection between the client and server is interrupted.
     */
    fun onRtcChannelDisconnect(channelName: String?, errorCode: Int)

    /**
     * Occured when local audio volume changed.
     *
     * @param volumeLevel Local audio volume
     * @param vadFlag Whether voice activity is detected
     */
    fun onRtcLocalAudioVolumeIndication(volumeLevel: Int, vadFlag: Boolean)

    /**
     * Default body discards channelName and forwards. Override this form only when volumes must be
     * told apart per channel.
     */
    fun onRtcLocalAudioVolumeIndication(
        channelName: String?,
        volumeLevel: Int,
        vadFlag: Boolean
    ) {
        // Overriding this overload skips the forward, so the two-argument form is not called
        // unless super is invoked.
        onRtcLocalAudioVolumeIndication(volumeLevel, vadFlag)
    }

    /**
     * Occured when remote audio volume changed.
     *
     * @param speakers List of remote audio volume
     * @param totalVolume The sum of remote audio volume
     */
    fun onRtcRemoteAudioVolumeIndication(
        speakers: List<NEMemberVolumeInfo>,
        totalVolume: Int
    )

    /**
     * Default body discards channelName and forwards to the channel-less form, which keeps older
     * implementations working.
     */
    fun onRtcRemoteAudioVolumeIndication(
        channelName: String?,
        speakers: List<NEMemberVolumeInfo>,
        totalVolume: Int
    ) {
        // Overriding this overload bypasses the forward, so the two-argument form is not called
        // unless super is invoked.
        onRtcRemoteAudioVolumeIndication(speakers, totalVolume)
    }

    /**
     * Occured when member app invite state changed
     */
    fun onMemberAppInviteStateChanged(member: NERoomMember, operator: NERoomMember?)

    /**
     * Room-level end event, separate from onMemberLeaveRoom, which reports members leaving a room
     * that continues.
     */
    fun onRoomEnded(reason: NERoomEndReason)

    /**
     * The parameter is spelled languateCode; Kotlin named arguments must use that spelling. It may
     * be null.
     */
    fun onCaptionStateChanged(code: Int, state: Int, languateCode: String?)
    /**
     * Same languateCode spelling and nullability as onCaptionStateChanged.
     */
    fun onReceiveCaptionMessages(languateCode: String?, messages: List<NERoomCaptionMessage>)
    /**
     * Identified by an accountId string rather than NERoomMember, matching the uuid that
     * addToBlacklist takes. reason and operator may be null.
     */
    fun onMemberAddToBlacklist(accountId: String, reason: String?, operator: NERoomMember?)
    /**
     * Counterpart of onMemberAddToBlacklist, keyed by accountId in the same way.
     */
    fun onMemberRemoveFromBlacklist(accountId: String, reason: String?, operator: NERoomMember?)
}
