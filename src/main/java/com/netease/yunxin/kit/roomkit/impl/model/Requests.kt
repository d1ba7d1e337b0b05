/*
 * Gathers the request bodies for creating rooms, banning and blocking members, room bans, room
 * info, message recall and seat actions. Nullable or defaulted fields let a caller give only what
 * it sets.
 */
package com.netease.yunxin.kit.roomkit.impl.model

/** Request bodies of the room server's calls; Gson names each JSON field after its property. */

/** The resources a new room is created with. */
data class RoomResources(
  val record: Boolean = false,
  val live: Boolean = false,
  val rtc: Boolean = true,
  val chatroom: Boolean = true,
  val whiteboard: Boolean = false,
  val seat: Boolean = false,
  val waitingRoom: Boolean = false,
)

data class BlockMemberRequest(val notifyExt: String?, val userUuid: String)

/**
 * Each flag is nullable, so one request can carry any mix of chat, video and audio bans.
 */
data class MuteMemberRequest(
  val chat: Boolean?,
  val video: Boolean?,
  val audio: Boolean?,
  val duration: Long?,
  val notifyExt: String?,
)

/**
 * Like MuteMemberRequest without a duration, for the whole room.
 */
data class RoomMuteRequest(
  val chat: Boolean?,
  val video: Boolean?,
  val audio: Boolean?,
  val notifyExt: String?,
)

data class UpdateRoomInfoRequest(val roomName: String? = null, val roomExt: String? = null)

data class RecallChatroomMessageRequest(val messageUuid: String, val messageTime: Long)

data class ExecuteUserSeatActionRequest(
  val action: Int,
  val seatIndex: Int? = null,
  val autoAgree: Boolean? = null,
  val ext: String? = null,
)

data class ExecuteHostSeatActionRequest(
  val action: Int,
  val seatIndex: Int? = null,
  val user: String? = null,
  val exclusive: Boolean? = null,
)

/**
 * One state is applied to every index in seatIndices.
 */
data class ChangeSeatStateRequest(val seatIndices: List<Int>, val state: Int)

data class CreateSeatRequest(val seatCount: Int)

data class AppointSeatManagerRequest(val user: String, val op: Int)
