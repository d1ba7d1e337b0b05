/*
 * Forwards room-level callbacks from the native room kit to the Flutter side. Each overridden
 * listener method builds a Pigeon event object from its native arguments, tags it with the room
 * uuid, and hands it to the event sink. Because the sink is nullable and every forward goes
 * through `?.`, nothing is sent while it is absent. Every forward except the whiteboard file
 * chooser passes the shared `reply`, which ignores the result. The file chooser instead gets a
 * reply that completes the native callback, and `onRtcRecvSEIMsg` sends nothing. Mute flags are
 * inverted into `isOn` values, and enum states cross the channel as numbers.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import android.net.Uri

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.*
import com.netease.yunxin.kit.roomkit.api.NERoomCaptionMessage
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.NERoomListenerAdapter
import com.netease.yunxin.kit.roomkit.api.NERoomLiveState
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.NERoomRole
import com.netease.yunxin.kit.roomkit.api.NEValueCallback
import com.netease.yunxin.kit.roomkit.api.model.NEAudioOutputDevice
import com.netease.yunxin.kit.roomkit.api.model.NEMemberVolumeInfo
import com.netease.yunxin.kit.roomkit.api.model.NERoomCloudRecordState
import com.netease.yunxin.kit.roomkit.api.model.NERoomConnectType

import java.io.File

/**
 * Each instance is bound to one room uuid, which is stamped onto every outgoing event or passed as
 * the first argument of the plain-argument sink calls.
 */
class RoomListenerPlatform(
  private val roomUuid: String,
  private val eventSink: RoomEventSink?,
) : NERoomListenerAdapter() {
  //
  // NERoomListener
  //
  override fun onMemberJoinRoom(members: List<NERoomMember>) {
    // Joining members are sent as full records built by `mapToRoomMember`, while the leave,
    // chatroom and RTC-channel events below carry only uuids. An empty list still produces an
    // event with no members.
    eventSink?.onMemberJoinRoom(
      MembersEvent.Builder()
        .setRoomUuid(roomUuid)
        .setMembers(members.map(::mapToRoomMember))
        .build(),
      reply
    )
  }

  override fun onMemberLeaveRoom(members: List<NERoomMember>) {
    // A leaving member is identified only by uuid, so the receiver must already hold the member's
    // details from the earlier join event.
    eventSink?.onMemberLeaveRoom(
      MembersEvent.Builder()
        .setRoomUuid(roomUuid)
        .setUuids(members.map { it.uuid })
        .build(),
      reply
    )
  }

  override fun onMemberJoinChatroom(members: List<NERoomMember>) {
    eventSink?.onMemberJoinChatroom(
      MembersEvent.Builder()
        .setRoomUuid(roomUuid)
        .setUuids(members.map { it.uuid })
        .build(),
      reply
    )
  }

  override fun onMemberLeaveChatroom(members: List<NERoomMember>) {
    eventSink?.onMemberLeaveChatroom(
      MembersEvent.Builder()
        .setRoomUuid(roomUuid)
        .setUuids(members.map { it.uuid })
        .build(),
      reply
    )
  }

  override fun onMemberAudioMuteChanged(
    member: NERoomMember,
    mute: Boolean,
    operateBy: NERoomMember?
  ) {
    // Native code reports `mute`, but the event carries `isOn`, so `mute = true` becomes `isOn =
    // false`. When no operator is reported, `operateUuid` is null.
    eventSink?.onMemberAudioMuteChanged(
      MemberToggleEvent.Builder()
        .setRoomUuid(roomUuid)
        .setOperateUuid(operateBy?.uuid)
        .setUserUuid(member.uuid)
        .setIsOn(!mute)
        .build(),
      reply
    )
  }

  override fun onMemberVideoMuteChanged(
    member: NERoomMember,
    mute: Boolean,
    operateBy: NERoomMember?
  ) {
    // Same inversion as audio: a muted video arrives as `isOn = false`. The setter order differs
    // from the audio handler, but a builder does not depend on call order.
    eventSink?.onMemberVideoMuteChanged(
      MemberToggleEvent.Builder()
        .setRoomUuid(roomUuid)
        .setUserUuid(member.uuid)
        .setOperateUuid(operateBy?.uuid)
        .setIsOn(!mute)
        .build(),
      reply
    )
  }

  override fun onMemberScreenShareStateChanged(
    member: NERoomMember,
    isSharing: Boolean,
    operateBy: NERoomMember?
  ) {
    // Unlike the mute events, `isSharing` already means "on", so it is passed through without
    // inversion.
    eventSink?.onMemberScreenShareStateChanged(
      MemberToggleEvent.Builder()
        .setRoomUuid(roomUuid)
        .setUserUuid(member.uuid)
        .setOperateUuid(operateBy?.uuid)
        .setIsOn(isSharing)
        .build(),
      reply
    )
  }

  override fun onMemberSystemAudioShareStateChanged(
    member: NERoomMember,
    isSharing: Boolean,
    operateBy: NERoomMember?
  ) {
    eventSink?.onMemberSystemAudioShareStateChanged(
      MemberToggleEvent.Builder()
        .setRoomUuid(roomUuid)
        .setUserUuid(member.uuid)
        .setOperateUuid(operateBy?.uuid)
        .setIsOn(isSharing)
        .build(),
      reply
    )
  }

  override fun onMemberWhiteboardStateChanged(
    member: NERoomMember,
    isSharing: Boolean,
    operateBy: NERoomMember?
  ) {
    // Whiteboard sharing uses its own event type with full member records for both the member and
    // the optional operator, instead of the uuids used by the other toggle events.
    eventSink?.onMemberWhiteboardShareStateChanged(
      WhiteboardShareStateChangeEvent.Builder()
        .setRoomUuid(roomUuid)
        .setMember(mapToRoomMember(member))
        .setOperateBy(operateBy?.let(::mapToRoomMember))
        .setIsOn(isSharing)
        .build(),
      reply
    )
  }

  override fun onMemberAudioConnectStateChanged(member: NERoomMember, isConnected: Boolean) {
    eventSink?.onMemberAudioConnectStateChanged(
      MemberAudioConnectStateChangedEvent.Builder()
        .setRoomUuid(roomUuid)
        .setUserUuid(member.uuid)
        .setIsAudioConnected(isConnected)
        .build(),
      reply
    )
  }

  override fun onMemberRoleChanged(
    member: NERoomMember,
    oldRole: NERoomRole,
    newRole: NERoomRole,
  ) {
    // Only the new role is forwarded, and `oldRole` is dropped, so the receiver sees the member's
    // current role but not what it replaced.
    eventSink?.onMemberRoleChanged(
      MemberRoleChangeEvent.Builder()
        .setRoomUuid(roomUuid)
        .setUserUuid(member.uuid)
        .setRole(mapToRoomRole(newRole))
        .build(),
      reply
    )
  }

  override fun onRoomEnded(reason: NERoomEndReason) {
    // The end reason is turned into a string by `stringifyRoomEndReason` and sent as a plain
    // argument rather than inside an event object.
    eventSink?.onRoomEnd(roomUuid, stringifyRoomEndReason(reason), reply)
  }

  override fun onRoomPropertiesChanged(properties: Map<String, String>) {
    eventSink?.onRoomPropertiesChanged(
      PropertyEvent.Builder()
        .setRoomUuid(roomUuid)
        .setProperties(properties)
        .build(),
      reply
    )
  }

  override fun onRoomPropertiesDeleted(properties: Map<String, String>) {
    // Deletions reuse the same `PropertyEvent` as changes. Only the sink method tells the receiver
    // that the map's entries were removed.
    eventSink?.onRoomPropertiesDeleted(
      PropertyEvent.Builder()
        .setRoomUuid(roomUuid)
        .setProperties(properties)
        .build(),
      reply
    )
  }

  override fun onMemberPropertiesChanged(member: NERoomMember, properties: Map<String, String>) {
    // Member property events add the member's uuid to the same `PropertyEvent` layout used for
    // room properties.
    eventSink?.onMemberPropertiesChanged(
      PropertyEvent.Builder()
        .setRoomUuid(roomUuid)
        .setUserUuid(member.uuid)
        .setProperties(properties)
        .build(),
      reply
    )
  }

  override fun onMemberPropertiesDeleted(member: NERoomMember, properties: Map<String, String>) {
    eventSink?.onMemberPropertiesDeleted(
      PropertyEvent.Builder()
        .setRoomUuid(roomUuid)
        .setUserUuid(member.uuid)
        .setProperties(properties)
        .build(),
      reply
    )
  }

  override fun onReceiveChatroomMessages(messages: List<NERoomChatMessage>) {
    eventSink?.onReceiveChatroomMessages(
      RoomMessageEvent.Builder()
        .setRoomUuid(roomUuid)
        .setMessages(messages.map(::mapToRoomMessage))
        .build(),
      reply
    )
  }

  override fun onChatroomMessageAttachmentProgress(
    messageUuid: String,
    transferDone: Long,
    total: Long
  ) {
    // The generic `CommonEvent` slots carry the message uuid in `sArg1`, the transferred amount in
    // `arg1` and the total in `arg2`. For example, 512 of 2048 arrives as `arg1 = 512` and `arg2 =
    // 2048`.
    eventSink?.onChatroomMessageAttachmentProgress(
      CommonEvent.Builder()
        .setRoomUuid(roomUuid)
        .setSArg1(messageUuid)
        .setArg1(transferDone)
        .setArg2(total)
        .build(),
      reply
    )
  }

  override fun onRtcChannelError(channel: String?, code: Int) {
    // The channel may be null and is passed through as null. The Int code is widened to Long, as
    // the generated event stores whole numbers as Long.
    eventSink?.onRtcChannelError(
      CommonEvent.Builder()
        .setRoomUuid(roomUuid)
        .setSArg1(channel)
        .setArg1(code.toLong())
        .build(),
      reply
    )
  }

  override fun onRtcAudioOutputDeviceChanged(device: NEAudioOutputDevice) {
    // The device crosses as its enum ordinal, which depends on declaration order. For example, the
    // third constant arrives as 2, and reordering the native enum changes what the receiver
    // decodes.
    eventSink?.onRtcAudioOutputDeviceChanged(
      CommonEvent.Builder()
        .setRoomUuid(roomUuid)
        .setArg1(device.ordinal.toLong())
        .build(),
      reply
    )
  }

  override fun onRtcLocalAudioVolumeIndication(channel: String?, volume: Int, isVadOpen: Boolean) {
    // The sink method name is spelled `onLocalAudioVolumeIndicationwithVad`, and calls must match
    // that spelling exactly.
    eventSink?.onLocalAudioVolumeIndicationwithVad(
      LocalVolumeEvent.Builder()
        .setRoomUuid(roomUuid)
        .setVolume(volume.toLong())
        .setChannel(channel)
        .setEnableVad(isVadOpen)
        .build(),
      reply
    )
  }

  override fun onRtcRemoteAudioVolumeIndication(
    channel: String?,
    volumes: List<NEMemberVolumeInfo>,
    totalVolume: Int
  ) {
    // Sends one event per callback carrying the total volume plus one entry per reported member.
    eventSink?.onRtcAudioVolumeIndication(
      RtcVolumeEvent.Builder()
        .setRoomUuid(roomUuid)
        .setChannel(channel)
        .setTotalVolume(totalVolume.toLong())
        .setVolumes(volumes.map {
          // Each native volume entry is rebuilt as a Pigeon `MemberVolumeInfo` with its volume
          // widened to Long. The mapped list is copied into a mutable list before being set.
          MemberVolumeInfo.Builder()
            .setUserUuid(it.userUuid)
            .setVolume(it.volume.toLong())
            .build()
        }.toMutableList())
        .build(),
      reply
    )
  }

  override fun onRtcChannelDisconnect(channel: String?, code: Int) {
    // Disconnects use the same `CommonEvent` layout as channel errors: channel in `sArg1`, code in
    // `arg1`.
    eventSink?.onRtcChannelDisconnect(
      CommonEvent.Builder()
        .setRoomUuid(roomUuid)
        .setSArg1(channel)
        .setArg1(code.toLong())
        .build(),
      reply
    )
  }

  override fun onRoomConnectStateChanged(state: NERoomConnectType) {
    // The connect state is sent as its ordinal alongside the room uuid, so it is tied to the
    // native enum's declaration order.
    eventSink?.onRoomConnectStateChanged(roomUuid, state.ordinal.toLong(), reply)
  }

  override fun onMemberNameChanged(
    member: NERoomMember,
    name: String,
    operateBy: NERoomMember?
  ) {
    // Here `setMember` receives only the member's uuid string, while the operator, if any, is sent
    // as a full mapped record.
    eventSink?.onMemberNameChanged(
      MemberNameChangeEvent.Builder()
        .setRoomUuid(roomUuid)
        .setMember(member.uuid)
        .setName(name)
        .setOperateBy(operateBy?.let(::mapToRoomMember))
        .build(),
      reply
    )
  }

  override fun onRoomMaxMembersChanged(maxMembers: Int) {
    eventSink?.onRoomMaxMembersChanged(
      RoomMaxMembersChangeEvent.Builder()
        .setRoomUuid(roomUuid)
        .setMaxMembers(maxMembers.toLong())
        .build(),
      reply
    )
  }

  override fun onRoomLockStateChanged(locked: Boolean) {
    // `locked` maps directly to `isOn`: a locked room arrives as `true`.
    eventSink?.onRoomLockStateChanged(
      RoomToggleEvent.Builder()
        .setRoomUuid(roomUuid)
        .setIsOn(locked)
        .build(),
      reply
    )
  }

  override fun onRoomRemainingSecondsRenewed(remainingSeconds: Long) {
    // The remaining seconds are forwarded unchanged as plain arguments.
    eventSink?.onRoomRemainingSecondsRenewed(roomUuid, remainingSeconds, reply)
  }

  override fun onWhiteboardError(code: Int, message: String) {
    // Whiteboard errors put the code in `arg1` and the message in `sArg1`.
    eventSink?.onWhiteboardError(
      CommonEvent.Builder()
        .setRoomUuid(roomUuid)
        .setArg1(code.toLong())
        .setSArg1(message)
        .build(),
      reply
    )
  }

  override fun onMemberSIPInviteStateChanged(member: NERoomMember, operateBy: NERoomMember?) {
    eventSink?.onMemberSipInviteStateChanged(
      SipInviteStateEvent.Builder()
        .setRoomUuid(roomUuid)
        .setOperateBy(operateBy?.let(::mapToRoomMember))
        .setMember(mapToRoomMember(member))
        .build(),
      reply
    )
  }

  override fun onMemberAppInviteStateChanged(member: NERoomMember, operateBy: NERoomMember?) {
    eventSink?.onMemberAppInviteStateChanged(
      AppInviteStateEvent.Builder()
        .setRoomUuid(roomUuid)
        .setOperateBy(operateBy?.let(::mapToRoomMember))
        .setMember(mapToRoomMember(member))
        .build(),
      reply
    )
  }

  override fun onReceiveCaptionMessages(channel: String?, captionMessages: List<NERoomCaptionMessage>) {
    eventSink?.onReceiveCaptionMessages(
      RoomCaptionMessageEvent.Builder()
        .setRoomUuid(roomUuid)
        .setChannel(channel)
        .setMessages(captionMessages.map {
          // Each caption field is copied as-is except the translation language, which is sent as
          // its enum ordinal.
          RoomCaptionMessage.Builder()
            .setFromUserUuid(it.fromUserUuid)
            .setTimestamp(it.timestamp)
            .setIsFinal(it.isFinal)
            .setContent(it.content)
            .setTranslationContent(it.translationContent)
            .setTranslationLanguage(it.translationLanguage.ordinal.toLong())
            .build()
        })
        .build(),
      reply
    )
  }

  override fun onCaptionStateChanged(state: Int, code: Int, msg: String?) {
    // The caption state goes in `arg1`, the code in `arg2`, and the optional message in `sArg1`. A
    // null message stays null.
    eventSink?.onCaptionStateChanged(
      CommonEvent.Builder()
        .setRoomUuid(roomUuid)
        .setArg1(state.toLong())
        .setArg2(code.toLong())
        .setSArg1(msg)
        .build(),
      reply
    )
  }

  override fun onRtcVirtualBackgroundSourceEnabled(enabled: Boolean, reason: Int) {
    eventSink?.onRtcVirtualBackgroundSourceEnabled(
      RtcVirtualBackgroundSourceEvent.Builder()
        .setRoomUuid(roomUuid)
        .setEnabled(enabled)
        .setReason(reason.toLong())
        .build(),
      reply
    )
  }

  override fun onRtcRecvSEIMsg(uuid: String, seiMsg: String) {
    // Not forwarded to the event sink.
  }

  override fun onRoomAnnotationEnableChanged(enable: Boolean, operateBy: NERoomMember?) {
    // Only the operator's uuid is sent, and it is null when no operator is reported.
    eventSink?.onRoomAnnotationEnableChanged(
      MemberAnnotationEvent.Builder()
        .setRoomUuid(roomUuid)
        .setOperateUuid(operateBy?.uuid)
        .setEnabled(enable)
        .build(),
      reply
    )
  }

  override fun onRoomBlacklistStateChanged(enable: Boolean) {
    eventSink?.onRoomBlacklistStateChanged(
      RoomBlacklistStateEvent.Builder()
        .setRoomUuid(roomUuid)
        .setEnEnable(enable)
        .build(),
      reply
    )
  }

  override fun onMemberJoinRtcChannel(members: List<NERoomMember>) {
    // RTC-channel joins reuse `MembersEvent` with uuids only, unlike room joins, which send full
    // records.
    eventSink?.onMemberJoinRtcChannel(
      MembersEvent.Builder()
        .setRoomUuid(roomUuid)
        .setUuids(members.map { it.uuid })
        .build(),
      reply
    )
  }

  override fun onMemberLeaveRtcChannel(members: List<NERoomMember>) {
    eventSink?.onMemberLeaveRtcChannel(
      MembersEvent.Builder()
        .setRoomUuid(roomUuid)
        .setUuids(members.map { it.uuid })
        .build(),
      reply
    )
  }

  override fun onAudioMixingStateChanged(state: Int) {
    // The mixing state Int is forwarded as a raw number in `arg1`, with no mapping.
    eventSink?.onAudioMixingStateChanged(
      CommonEvent.Builder()
        .setRoomUuid(roomUuid)
        .setArg1(state.toLong())
        .build(),
      reply
    )
  }

  override fun onAudioEffectFinished(effectId: Int) {
    // The effect id lands in `arg1` of an event sent through `onRtcAudioEffectFinished`.
    eventSink?.onRtcAudioEffectFinished(
      CommonEvent.Builder()
        .setRoomUuid(roomUuid)
        .setArg1(effectId.toLong())
        .build(),
      reply
    )
  }

  override fun onRoomLiveStateChanged(state: NERoomLiveState) {
    // Unlike the other enum states, the live state is sent via its own `value` field rather than
    // its ordinal, so reordering that enum does not change what is sent.
    eventSink?.onRoomLiveStateChanged(
      CommonEvent.Builder()
        .setRoomUuid(roomUuid)
        .setArg1(state.value.toLong())
        .build(),
      reply
    )
  }

  override fun onRoomCloudRecordStateChanged(
    state: NERoomCloudRecordState,
    operateBy: NERoomMember?
  ) {
    // The cloud record state is sent as its ordinal together with the operator's uuid, which may
    // be null.
    eventSink?.onRoomCloudRecordStateChanged(
      roomUuid,
      state.ordinal.toLong(),
      operateBy?.uuid,
      reply
    )
  }

  override fun onWhiteboardShowFileChooser(
    types: Array<out String>,
    callback: NEValueCallback<Array<Uri>>
  ) {
    eventSink?.onWhiteboardShowFileChooser(
      WhiteboardShowFileChooserTypeEvent.Builder()
        .setRoomUuid(roomUuid)
        .setTypes(types.toList())
        .build()
    ) { uriStr -> callback.onReceiveValue(if (uriStr != null) arrayOf(Uri.fromFile(File(uriStr))) else null) }
  }

  //
  // Helpers
  //
  private val reply = RoomEventSink.Reply<Void> { }
}
