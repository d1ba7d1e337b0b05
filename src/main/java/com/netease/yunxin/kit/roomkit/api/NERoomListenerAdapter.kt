/*
 * Supplies a do-nothing implementation of NERoomListener as an open class, so a subclass overrides
 * only the room, member, RTC, chat, caption and whiteboard events it cares about. The class keeps
 * no state and performs no work of its own. Three overloads that take a uuid are the exception:
 * they drop the uuid and forward to the matching shorter overload, for channel errors, local
 * volume and remote volume. A subclass that overrides only the shorter form therefore still
 * receives events that arrive through the uuid form.
 */
package com.netease.yunxin.kit.roomkit.api

import android.net.Uri
import com.netease.yunxin.kit.roomkit.api.model.NEAudioOutputDevice
import com.netease.yunxin.kit.roomkit.api.model.NEMemberVolumeInfo
import com.netease.yunxin.kit.roomkit.api.model.NERoomCloudRecordState
import com.netease.yunxin.kit.roomkit.api.model.NERoomConnectType
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcLastmileProbeResult

/**
 * 房间事件监听的适配器。
 */
open class NERoomListenerAdapter : NERoomListener {
    /**
     * Empty body, like every callback here that does not forward. Calling super from an override
     * does nothing, so an override can call it or skip it with the same result.
     */
    override fun onMemberJoinRoom(members: List<NERoomMember>) {
    }

    override fun onMemberLeaveRoom(members: List<NERoomMember>) {
    }

    override fun onRoomConnectStateChanged(state: NERoomConnectType) {
    }

    /**
     * operator is nullable, as it is in the other operator-taking callbacks below. The adapter
     * ignores it, but any override that reads it must handle null.
     */
    override fun onMemberNameChanged(
        member: NERoomMember,
        name: String,
        operator: NERoomMember?
    ) {
    }

    override fun onMemberRoleChanged(
        member: NERoomMember,
        oldRole: NERoomRole,
        newRole: NERoomRole
    ) {
    }

    override fun onRoomPropertiesChanged(properties: Map<String, String>) {
    }

    override fun onRoomPropertiesDeleted(properties: Map<String, String>) {
    }

    override fun onMemberPropertiesChanged(
        member: NERoomMember,
        properties: Map<String, String>
    ) {
    }

    override fun onMemberPropertiesDeleted(
        member: NERoomMember,
        properties: Map<String, String>
    ) {
    }

    override fun onMemberAppInviteStateChanged(
        member: NERoomMember,
        operator: NERoomMember?
    ) {
    }

    override fun onMemberSIPInviteStateChanged(
        member: NERoomMember,
        operator: NERoomMember?
    ) {
    }

    override fun onMemberJoinRtcChannel(members: List<NERoomMember>) {
    }

    override fun onMemberLeaveRtcChannel(members: List<NERoomMember>) {
    }

    override fun onMemberAudioMuteChanged(
        member: NERoomMember,
        isMuted: Boolean,
        operator: NERoomMember?
    ) {
    }

    override fun onMemberVideoMuteChanged(
        member: NERoomMember,
        isMuted: Boolean,
        operator: NERoomMember?
    ) {
    }

    override fun onMemberScreenShareStateChanged(
        member: NERoomMember,
        isSharing: Boolean,
        operator: NERoomMember?
    ) {
    }

    override fun onMemberSystemAudioShareStateChanged(
        member: NERoomMember,
        isSharing: Boolean,
        operator: NERoomMember?
    ) {
    }

    /**
     * reason and msg are not used here. The adapter stores nothing between events, so an override
     * that needs them has to read them from these parameters when the event arrives.
     */
    override fun onMemberVideoBanStateChanged(
        member: NERoomMember,
        isBanned: Boolean,
        reason: Long,
        msg: String?,
        operator: NERoomMember?
    ) {
    }

    override fun onMemberAudioBanStateChanged(
        member: NERoomMember,
        isBanned: Boolean,
        reason: Long,
        msg: String?,
        operator: NERoomMember?
    ) {
    }

    override fun onMemberChatBanStateChanged(
        member: NERoomMember,
        isBanned: Boolean,
        reason: Long,
        msg: String?,
        operator: NERoomMember?
    ) {
    }

    override fun onRoomVideoBanStateChanged(
        isBanned: Boolean,
        msg: String?,
        operator: NERoomMember?
    ) {
    }

    override fun onRoomAudioBanStateChanged(
        isBanned: Boolean,
        msg: String?,
        operator: NERoomMember?
    ) {
    }

    override fun onRoomChatBanStateChanged(
        isBanned: Boolean,
        msg: String?,
        operator: NERoomMember?
    ) {
    }

    override fun onRoomMaxMembersChanged(maxMembers: Int) {

    }

    override fun onMemberAddToBlacklist(
        userUuid: String,
        reason: String?,
        operator: NERoomMember?
    ) {
    }

    override fun onMemberRemoveFromBlacklist(
        userUuid: String,
        reason: String?,
        operator: NERoomMember?
    ) {
    }

    override fun onMemberAudioConnectStateChanged(
        member: NERoomMember,
        isConnected: Boolean
    ) {
    }

    override fun onMemberJoinChatroom(members: List<NERoomMember>) {
    }

    override fun onMemberLeaveChatroom(members: List<NERoomMember>) {
    }

    /**
     * Empty here; since nothing is recorded, an override sees the end reason only through this
     * parameter.
     */
    override fun onRoomEnded(reason: NERoomEndReason) {
    }

    override fun onRoomLockStateChanged(lock: Boolean) {
    }

    override fun onRoomBlacklistStateChanged(enable: Boolean) {
    }

    override fun onRoomCloudRecordStateChanged(
        state: NERoomCloudRecordState,
        operator: NERoomMember?
    ) {
    }

    override fun onRoomLiveStateChanged(state: NERoomLiveState) {
    }

    override fun onMemberWhiteboardStateChanged(
        member: NERoomMember,
        enable: Boolean,
        operator: NERoomMember?
    ) {
    }

    override fun onRoomRemainingSecondsRenewed(remainingSeconds: Long) {
    }

    override fun onRoomAnnotationEnableChanged(enable: Boolean, operator: NERoomMember?) {

    }

    override fun onReceiveChatroomMessages(messages: List<NERoomChatMessage>) {
    }

    /**
     * percentage and total arrive as Long values and the adapter does no arithmetic on them, so
     * any ratio or display value is left to the override.
     */
    override fun onChatroomMessageAttachmentProgress(
        messageUuid: String,
        percentage: Long,
        total: Long
    ) {
    }

    override fun onReceiveCaptionMessages(uuid: String?, captionMessages: List<NERoomCaptionMessage>) {
    }

    override fun onCaptionStateChanged(state: Int, uid: Int, operator: String?) {
    }

    override fun onRoomExtChanged(ext: String?) {

    }

    override fun onRoomNameChanged(roomName: String) {
    }

    override fun onMemberExtChanged(member: NERoomMember, ext: String?) {

    }

    /**
     * This is where the two-argument overload below forwards. Overriding only this method still
     * catches errors delivered with a uuid, as long as the uuid overload is not overridden too.
     */
    override fun onRtcChannelError(code: Int) {
    }

    override fun onRtcChannelError(uuid: String?, code: Int) {
        // Discards uuid and delegates to the one-argument form. An override of this overload that
        // does not call super stops the forwarding, and the shorter override is then not called.
        onRtcChannelError(code)
    }

    /**
     * Disconnect has only the uuid form, so unlike the error and volume callbacks there is no
     * shorter overload to forward to, and the body stays empty.
     */
    override fun onRtcChannelDisconnect(uuid: String?, reason: Int) {
    }

    override fun onRtcAudioOutputDeviceChanged(device: NEAudioOutputDevice) {
    }

    override fun onRtcVirtualBackgroundSourceEnabled(enabled: Boolean, reason: Int) {
    }

    override fun onRtcLocalAudioVolumeIndication(volume: Int, vad: Boolean) {
    }

    override fun onRtcLocalAudioVolumeIndication(
        uuid: String?,
        volume: Int,
        vad: Boolean
    ) {
        // Same forwarding as the error overload: uuid is dropped, and volume and vad are passed on
        // unchanged.
        onRtcLocalAudioVolumeIndication(volume, vad)
    }

    override fun onRtcRemoteAudioVolumeIndication(
        volumes: List<NEMemberVolumeInfo>,
        totalVolume: Int
    ) {
    }

    override fun onRtcRemoteAudioVolumeIndication(
        uuid: String?,
        volumes: List<NEMemberVolumeInfo>,
        totalVolume: Int
    ) {
        // volumes and totalVolume are forwarded exactly as given. An empty list reaches the
        // two-argument override as an empty list, with no filtering or recomputing of the total.
        onRtcRemoteAudioVolumeIndication(volumes, totalVolume)
    }

    override fun onRtcLastmileQuality(quality: Int) {
    }

    override fun onRtcLastmileProbeResult(result: NERoomRtcLastmileProbeResult) {
    }

    override fun onRtcRecvSEIMsg(uuid: String, seiMsg: String) {
    }

    override fun onAudioEffectFinished(effectId: Int) {
    }

    override fun onAudioMixingStateChanged(reason: Int) {
    }

    override fun onAudioEffectTimestampUpdate(id: Long, timestampMs: Long) {
    }

    override fun onWhiteboardError(errCode: Int, message: String) {

    }

    /**
     * The empty body never invokes callback, so with the adapter alone no Uri array is ever
     * delivered for this request. Any result has to come from an override.
     */
    override fun onWhiteboardShowFileChooser(
        types: Array<out String>,
        callback: NEValueCallback<Array<Uri>>
    ) {
    }
}
