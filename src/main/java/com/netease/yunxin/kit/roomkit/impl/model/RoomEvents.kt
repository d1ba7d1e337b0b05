/*
 * Defines the room events the server sends, in two families. SequenceRoomEvent has a sequence
 * number that orders the room's state changes and may carry a snapshot. NonSequenceRoomEvent
 * covers events outside that order, such as room closing, custom messages, seat events and
 * waiting-room events. Most events wrap their payload in a detail class bound to the JSON "data"
 * key by @SerializedName; classes whose property is already named data need no annotation.
 * SessionEvent covers IM session messages.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName
import com.netease.yunxin.kit.roomkit.api.model.NERoomSessionTypeEnum
import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveInfo

/**
 * The room events that RoomEventDeserializer picks by "cmd". Gson fills them from the server's
 * JSON: "appKey", "roomUuid", "cmd", "type", a "sequence" for sequenced events and the event's
 * own "data".
 */

/** An event outside the room's sequence ("type":"RM"). */
open class NonSequenceRoomEvent : RoomEvent {
  /**
   * Gson writes these vals by reflection from the JSON; the initializers only hold for instances
   * made by a constructor.
   */
  override val appKey: String? = null
  override val roomUuid: String? = null
  override val cmd: Int = 0
}

/**
 * An event of the room's sequence ("type":"R"). snapshot, when present, is the Base64 of the
 * gzipped JSON of the room's RoomSnapshotResult after this event.
 */
abstract class SequenceRoomEvent : RoomEvent {
  override val appKey: String? = null
  override val roomUuid: String? = null
  override val cmd: Int = 0
  /**
   * A subclass without a no-arg constructor is built by Gson without running initializers, so if
   * its JSON lacks sequence it holds 0 rather than -1.
   */
  val sequence: Int = -1
  val snapshot: String? = null
}

/** A sequenced event whose cmd the client doesn't handle; it only advances the sequence. */
class CommonSequenceRoomEvent : SequenceRoomEvent()

/** A member as events name it. */
data class MemberRef(val userUuid: String, val rtcUid: String? = null)

data class RoomPropertyUpdateDetail(val properties: RoomProperties)

/**
 * operatorUuid sits beside data at the top of the JSON, not inside it.
 */
data class RoomPropertyUpdateEvent(
  @SerializedName("data") val detail: RoomPropertyUpdateDetail,
  val operatorUuid: String? = null,
) : SequenceRoomEvent()

data class KeyDetail(val key: String)

/**
 * Carries only the deleted key, with no value.
 */
data class RoomPropertyDeleteEvent(
  @SerializedName("data") val detail: KeyDetail,
  val operatorUuid: String? = null,
) : SequenceRoomEvent()

data class RoomNameDetail(val roomName: String)

data class RoomNameUpdateEvent(@SerializedName("data") val detail: RoomNameDetail) :
  SequenceRoomEvent()

data class RoomExtDetail(val ext: String?)

data class RoomExtUpdateEvent(@SerializedName("data") val detail: RoomExtDetail) :
  SequenceRoomEvent()

data class RoomMaxMembersDetail(val maxMembers: Int)

data class RoomMaxMembersChangeEvent(@SerializedName("data") val detail: RoomMaxMembersDetail) :
  SequenceRoomEvent()

/** reason: CLOSE_BY_MEMBER, CLOSE_BY_BACKEND, END_OF_LIFE or ALL_MEMBERS_OUT. */
data class RoomClosedDetail(val reason: String?)

/**
 * A non-sequence event, so it carries no sequence or snapshot.
 */
data class RoomClosedEvent(@SerializedName("data") val detail: RoomClosedDetail) :
  NonSequenceRoomEvent()

/**
 * A Number, so Gson accepts an integer or a decimal; callers pick the conversion.
 */
data class RenewData(val remainingSeconds: Number? = null)

/** timestamp is the server time (ms) of the renewal. */
data class RoomRemainingSecondsRenewEvent(
  val timestamp: Long? = null,
  @SerializedName("data") val renewData: RenewData,
) : SequenceRoomEvent()

data class RoomLiveChangeMessageEvent(val data: RoomLiveInfo? = null) : SequenceRoomEvent()

/**
 * operated names the member whose properties changed.
 */
data class MemberPropertyUpdateDetail(val operated: MemberRef, val properties: MemberProperties)

data class MemberPropertyUpdateEvent(
  @SerializedName("data") val detail: MemberPropertyUpdateDetail,
) : SequenceRoomEvent()

data class MemberPropertyDeleteDetail(val operated: MemberRef, val key: String)

data class MemberPropertyDeleteEvent(
  @SerializedName("data") val detail: MemberPropertyDeleteDetail,
) : SequenceRoomEvent()

/**
 * Joins carry full RoomMember entries, while leaves carry only MemberLeaveInfo.
 */
data class MemberJoinRoomDetail(val members: List<RoomMember>)

data class MemberJoinRoomEvent(@SerializedName("data") val detail: MemberJoinRoomDetail) :
  SequenceRoomEvent()

/** Why a member left: its type (e.g. SELF_KICK, MOVE_TO_WAITING_ROOM) and the device it names. */
data class MemberLeaveReason(val type: String? = null, val deviceId: String? = null)

data class MemberLeaveInfo(
  val userUuid: String,
  val rtcUid: String? = null,
  val reason: MemberLeaveReason? = null,
)

/**
 * One operator applies to every member in the batch.
 */
data class MemberLeaveRoomDetail(val members: List<MemberLeaveInfo>, val operator: MemberRef)

data class MemberLeaveRoomEvent(@SerializedName("data") val detail: MemberLeaveRoomDetail) :
  SequenceRoomEvent()

/**
 * Shared by the chatroom and RTC channel join and leave events, which differ only in class.
 */
data class MembersDetail(val members: List<MemberRef>)

data class MemberJoinChatroomEvent(@SerializedName("data") val detail: MembersDetail) :
  SequenceRoomEvent()

data class MemberLeaveChatroomEvent(@SerializedName("data") val detail: MembersDetail) :
  SequenceRoomEvent()

data class MemberJoinRtcChannelEvent(@SerializedName("data") val detail: MembersDetail) :
  SequenceRoomEvent()

data class MemberLeaveRtcChannelEvent(@SerializedName("data") val detail: MembersDetail) :
  SequenceRoomEvent()

/**
 * streams is the member's stream set as sent, with the member and the operator named separately.
 */
data class MemberStreamUpdateDetail(
  val member: MemberRef,
  val operator: MemberRef,
  val streams: MemberStreams,
)

data class MemberStreamUpdateEvent(@SerializedName("data") val detail: MemberStreamUpdateDetail) :
  SequenceRoomEvent()

/** streamType: audio, video, subVideo or subAudio. */
data class MemberStreamDeleteDetail(
  val member: MemberRef,
  val operator: MemberRef,
  val streamType: String,
)

data class MemberStreamDeleteEvent(@SerializedName("data") val detail: MemberStreamDeleteDetail) :
  SequenceRoomEvent()

data class MemberDetail(val member: MemberRef)

/**
 * Names only the member, with no operator or streams.
 */
data class MemberStreamResetEvent(@SerializedName("data") val detail: MemberDetail) :
  SequenceRoomEvent()

data class MemberRoleDetail(val member: MemberRef, val role: String)

/**
 * role is the role's name as a string.
 */
data class MemberRoleChangeEvent(@SerializedName("data") val detail: MemberRoleDetail) :
  SequenceRoomEvent()

/**
 * The operator field here is called operatorMember and is optional, unlike the required operator
 * in MemberStreamUpdateDetail.
 */
data class MemberNameDetail(
  val member: MemberRef,
  val userName: String,
  val operatorMember: MemberRef? = null,
)

data class MemberNameChangeEvent(@SerializedName("data") val detail: MemberNameDetail) :
  SequenceRoomEvent()

data class MemberExtRef(val userUuid: String, val rtcUid: String? = null, val ext: String? = null)

data class MemberExtDetail(val member: MemberExtRef)

data class MemberExtChangeEvent(@SerializedName("data") val detail: MemberExtDetail) :
  SequenceRoomEvent()

/**
 * One shape serves both blacklist add and remove; userUuid is the member added or removed.
 */
data class BlacklistDetail(
  val userUuid: String,
  val notifyExt: String? = null,
  val operatorMember: MemberRef? = null,
)

data class MemberAddToBlacklistEvent(@SerializedName("data") val detail: BlacklistDetail) :
  SequenceRoomEvent()

data class MemberRemoveFromBlacklistEvent(@SerializedName("data") val detail: BlacklistDetail) :
  SequenceRoomEvent()

/**
 * Uses MemberInfo rather than MemberRef for both the member and the operator.
 */
data class MemberInviteStateDetail(val member: MemberInfo, val operatorMember: MemberInfo? = null)

data class MemberSIPInviteStateChangeEvent(
  @SerializedName("data") val detail: MemberInviteStateDetail,
) : SequenceRoomEvent()

/**
 * Same detail as the SIP event; only the class tells SIP invites from in-app invites.
 */
data class MemberAppInviteStateChangeEvent(
  @SerializedName("data") val detail: MemberInviteStateDetail,
) : SequenceRoomEvent()

/** A custom message sent to the room (cmd 98, 99 and the message-channel ranges). */
data class CustomMessageEvent(val senderUuid: String? = null, val data: String? = null) :
  NonSequenceRoomEvent()

/**
 * uuid has no default, so Gson builds this without its constructor, and a missing seatIndex reads
 * 0, not -1.
 */
data class SeatUser(
  val uuid: String?,
  val seatIndex: Int = -1,
  val userUuid: String? = null,
  val ext: String? = null,
)

/** uuid names the room; seatUser is the member acted on, operatorUser who acted. */
data class SeatActionData(
  val seatUser: SeatUser,
  val operatorUser: MemberRef,
  val autoAgree: Boolean = false,
)

data class SeatActionEvent(val data: SeatActionData) : NonSequenceRoomEvent()

data class SeatItemChangeData(val uuid: String?, val seatList: List<SeatItem>)

data class SeatItemChangeEvent(val timestamp: Long = 0L, val data: SeatItemChangeData) :
  NonSequenceRoomEvent()

/** op: AppointSeatManagerOpCode.APPOINT or CANCEL. */
data class SeatManagerChangeData(val uuid: String?, val userUuid: String, val op: Int)

data class SeatManagerChangeEvent(val data: SeatManagerChangeData) : NonSequenceRoomEvent() {
  // Example: op equal to AppointSeatManagerOpCode.APPOINT gives true; CANCEL or any other number
  // gives false.
  val isAdd get() = data.op == AppointSeatManagerOpCode.APPOINT
}

data class WaitingRoomMemberDetail(val member: WaitingRoomMemberInfo)

data class WaitingRoomMemberAdmittedEvent(
  @SerializedName("data") val detail: WaitingRoomMemberDetail,
) : NonSequenceRoomEvent()

data class OpNumDetail(val opNum: Long)

data class WaitingRoomAllMembersKickedEvent(@SerializedName("data") val detail: OpNumDetail) :
  NonSequenceRoomEvent()

data class ManagersDetail(val managers: List<WaitingRoomManager>)

data class WaitingRoomHostInfoChangedEvent(@SerializedName("data") val detail: ManagersDetail) :
  NonSequenceRoomEvent()

/** A chatroom custom message's attachment that carries a room event in its "data". */
class ChatroomChannelRoomEvent(private val data: RoomEvent? = null) {
  /**
   * Null when the attachment's JSON had no data, so callers must check before dispatching.
   */
  fun getRoomEvent(): RoomEvent? = data
}

/** Something received on an IM session. */
sealed class SessionEvent

/** A custom message received on a P2P IM session. */
data class SessionCustomMessageEvent(
  val sessionId: String,
  val sessionType: NERoomSessionTypeEnum,
  val messageId: String,
  val attachment: String,
  val time: Long,
) : SessionEvent()
