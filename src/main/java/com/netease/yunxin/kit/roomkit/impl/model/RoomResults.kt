/*
 * Holds the room server's answer types that Gson fills: members with stream and invite flags, room
 * details with their template, the join, snapshot and event-replay answers, and chat, blacklist
 * and seat lists. Derived flags are computed from the raw fields on every read. Where every
 * constructor parameter has a default, Kotlin also generates a no-argument constructor, which Gson
 * uses, so a field missing from the JSON keeps its default.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName
import com.netease.yunxin.kit.roomkit.api.model.NERoomRecord

/**
 * The room server's answers (the "data" of its NEResult envelope) and the room and member records
 * they hold. Gson names each JSON field after its property unless annotated.
 */

/** A stream of a member; value 1 means it is on. */
data class StreamState(val value: Int? = null)

/** A member's streams; a stream the member has never published is absent. */
data class MemberStreams(
  val audio: StreamState? = null,
  val video: StreamState? = null,
  val subVideo: StreamState? = null,
  val subAudio: StreamState? = null,
) {
  /**
   * Each flag is true only when the value is exactly 1; a missing stream, a null value or any
   * other number, such as 0 or 2, reads as off.
   */
  val isAudioOn get() = audio?.value == 1
  val isVideoOn get() = video?.value == 1
  val isSubVideoOn get() = subVideo?.value == 1
  val isSubAudioOn get() = subAudio?.value == 1
}

/**
 * A room member as the server reports it. state, subState and inviteType are the raw invite
 * numbers that MemberInfo maps too.
 */
open class RoomMember(
  val userUuid: String = "",
  val rtcUid: String? = null,
  val userName: String = "",
  val userIcon: String? = null,
  val role: String = "",
  val ext: String? = null,
  val clientType: String = "",
  val streams: MemberStreams = MemberStreams(),
  val properties: MemberProperties = MemberProperties(),
  val inWaitingRoom: Boolean = false,
  @SerializedName("state") private val _state: Int = 0,
  @SerializedName("subState") private val _inviteState: Int = -1,
  @SerializedName("inviteType") private val _inviteType: Int = 0,
) {
  /**
   * Both invite getters below need the member to be INVITING and then split by invite type: a
   * member in INVITING with a SIP invite type gives isInSIPInviting true and isInAppInviting
   * false, while any other state makes both false.
   */
  private val isInviting get() = RoomMemberState.fromRawValue(_state) == RoomMemberState.INVITING

  val isInSIPInviting
    get() = isInviting && NERoomMemberInviteType.fromRawValue(_inviteType) == NERoomMemberInviteType.SIP

  val isInAppInviting
    get() = isInviting && NERoomMemberInviteType.fromRawValue(_inviteType) == NERoomMemberInviteType.APP

  /**
   * Maps the raw subState, which is -1 when the server sends none, through
   * NERoomMemberInviteState.fromRawValue on every read.
   */
  val inviteState get() = NERoomMemberInviteState.fromRawValue(_inviteState)

  /**
   * Prints only uuid, name, role and RTC uid; LocalMember inherits this, so its tokens and
   * whiteboard credentials are not printed.
   */
  override fun toString() = "RoomMember($userUuid, $userName, $role, $rtcUid)"
}

/** The local member as the join answer gives it, with its RTC and whiteboard credentials. */
class LocalMember(
  val rtcToken: String? = null,
  val rtcKey: String? = null,
  val wbAuth: WhiteBoardAuth? = null,
  val annotationAuth: WhiteBoardAuth? = null,
) : RoomMember()

/** A room as the server reports it; config is the room's template. */
data class RoomDetail(
  val roomUuid: String = "",
  val roomArchiveId: String? = null,
  val roomName: String = "",
  val password: String? = null,
  val livePassword: String? = null,
  val ext: String? = null,
  val remainingSeconds: Long? = null,
  val maxMembers: Int? = null,
  val eventBuffMillis: Long? = null,
  val rtcCid: String? = null,
  val properties: RoomProperties = RoomProperties(),
  val config: RoomTemplateResult? = null,
)

/** The roles allowed to publish a stream; empty or absent means everyone. */
data class StreamPermission(val roles: List<String>? = null)

/**
 * Audio defaults to an empty permission, while video and subVideo stay null when the template
 * leaves them out.
 */
data class PermissionStreams(
  val audio: StreamPermission = StreamPermission(),
  val video: StreamPermission? = null,
  val subVideo: StreamPermission? = null,
)

data class MemberPermissions(val streams: PermissionStreams = PermissionStreams())

/**
 * Mirrors the template JSON path permissions.member.streams, so an audio rule is read as
 * permissions.member.streams.audio.roles.
 */
data class RoomPermissions(val member: MemberPermissions = MemberPermissions())

/**
 * Each flag is nullable: a template that says nothing about a feature leaves it null, which is not
 * the same as false.
 */
data class SupportedFeatures(
  val waitingRoom: Boolean? = null,
  val sipInvite: Boolean? = null,
  val appInvite: Boolean? = null,
)

/** A room template: its roles, stream permissions and features. */
data class RoomTemplateResult(
  val roles: Set<RoomRole> = emptySet(),
  val permissions: RoomPermissions = RoomPermissions(),
  val supportedFeatures: SupportedFeatures? = null,
)

data class Snapshot(val room: RoomDetail, val members: List<RoomMember>)

/** The room and its members at one sequence of its events. */
data class RoomSnapshotResult(val sequence: Int, val snapshot: Snapshot)

/** The answer of a sequence fetch: either the events to replay or a whole snapshot. */
data class RoomEventsOrSnapshotResult(
  @SerializedName("snapshot") private val snapshotOrNull: RoomSnapshotResult? = null,
  @SerializedName("replayEvents") private val replayEventsOrNull: List<RoomEvent?>? = null,
) {
  val hasSnapshot get() = snapshotOrNull != null
  // Precondition: hasSnapshot is true; when the server sent no snapshot, the !! throws instead of
  // returning.
  val snapshot: RoomSnapshotResult get() = snapshotOrNull!!

  /** Events the client can't parse come as null and are left out. */
  val replayEvents: List<RoomEvent> get() = replayEventsOrNull.orEmpty().filterNotNull()
  // Tests the list after nulls are dropped, so an answer of only unparsed events, such as [null,
  // null], gives false; the list is filtered again on every read.
  val hasReplayEvents get() = replayEvents.isNotEmpty()
}

data class JoinRoomResult(val member: LocalMember, val room: RoomDetail)

/**
 * Join answer that also carries the member list and the event sequence; sequence stays -1 when the
 * answer gives none.
 */
data class JoinRoomResultV2(
  val member: LocalMember,
  val room: RoomDetail,
  val members: List<RoomMember> = emptyList(),
  val sequence: Int = -1,
)

data class CreateRoomResult(val roomArchiveId: String? = null)

/**
 * recordList is null, not empty, when the answer has no list.
 */
data class RoomRecordResult(val recordList: List<NERoomRecord>? = null)

data class MsgBody(
  val msg: String? = null,
  val name: String? = null,
  val md5: String? = null,
  val url: String? = null,
  val size: Long? = null,
  val w: Int? = null,
  val h: Int? = null,
)

/** A chatroom history message; type is the IM message type's value. */
data class Msg(
  val msgid: String = "",
  val from: String? = null,
  val fromNick: String? = null,
  val fromAvatar: String? = null,
  val sendtime: Long = 0L,
  val type: Int = 0,
  val body: MsgBody = MsgBody(),
)

data class RoomMessagesResult(val msgs: List<Msg>? = null)

data class BlacklistMember(val userUuid: String, val userName: String? = null)

data class BlacklistMemberResult(val blacklist: List<BlacklistMember>? = null)

data class SeatItem(
  val seatIndex: Int,
  val status: Int,
  val userUuid: String? = null,
  val userName: String? = null,
  val icon: String? = null,
  val onSeatType: Int? = null,
  val updated: Long = 0L,
  val ext: String? = null,
)

data class SeatInfo(
  val seatCreatorUserUuid: String? = null,
  val seatManagerUserUuidList: List<String>? = null,
  val seatIndexList: List<SeatItem> = emptyList(),
)

data class SeatRequestItem(
  val seatIndex: Int,
  val userUuid: String,
  val userName: String? = null,
  val icon: String? = null,
  val ext: String? = null,
)

data class SeatInvitationItem(val seatIndex: Int, val userUuid: String)

data class WaitingRoomManager(
  val userUuid: String,
  val userName: String,
  val userIcon: String? = null,
  val role: String,
)
