/*
 * Models the room's and members' property maps as Gson reads them. Each built-in property is a
 * typed field under its key and is null when absent, while custom entries land in a map of value
 * and time. MemberProperties adds a member's presence states and bans.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveInfo

/**
 * A room's properties: the built-in ones under their keys, and every {"value", "time"} entry in
 * extraProperties.
 */
data class RoomProperties(
  val chatroom: ChatroomProperty? = null,
  val waitingRoom: WaitingRoomProperty? = null,
  val whiteboard: WhiteboardProperty? = null,
  val annotation: AnnotationProperty? = null,
  val live: RoomLiveInfo? = null,
  val rtc: RtcProperty? = null,
  val record: RecordProperty? = null,
  val wbSharingUuid: WhiteboardSharingUuidProperty? = null,
  val extraProperties: Map<String, NERoomPropertyValue>? = null,
  val mute: MuteProperty? = null,
  val sip: SipCidProperty? = null,
  val roomSeat: RoomSeatProperty? = null,
  val roomProfile: RoomProfileProperty? = null,
)

data class ChatroomProperty(val chatroomId: String?)

/**
 * enable has no default, so Gson builds this without a constructor, and a missing enable reads
 * false.
 */
data class WaitingRoomProperty(
  val enable: Boolean,
  val backgroundImage: String? = null,
  val chatroomId: String? = null,
)

data class WhiteboardProperty(val channelName: String?)

data class AnnotationProperty(val channelName: String?)

data class RtcProperty(val startTime: Long?)

data class RecordProperty(val recordId: String?)

data class WhiteboardSharingUuidProperty(val value: String?)

data class SipCidProperty(val sipCid: String?)

/** The room's seats: whether they were set up, their count and the request and invite modes. */
data class RoomSeatProperty(
  val init: Boolean? = null,
  val seatCount: Int? = null,
  val applyMode: Int? = null,
  val inviteMode: Int? = null,
)

data class RoomProfileProperty(val value: Int?)

/**
 * A member's properties: its states, its bans and its custom {"value", "time"} entries.
 */
data class MemberProperties(
  val states: MemberStates? = null,
  val mute: MemberMuteState? = null,
  val customized: Map<String, NERoomPropertyValue>? = null,
) {
  /**
   * Exposes customized under the name RoomProperties uses, so the custom entries of rooms and
   * members read alike.
   */
  val extraProperties: Map<String, NERoomPropertyValue>?
    get() = customized
}

/**
 * Both flags default to false, so a states entry missing one reads as not present there.
 */
data class MemberStates(
  val isInRtcChannel: Boolean = false,
  val isInChatroom: Boolean = false,
)

/** Whiteboard (or annotation) credentials handed to the local member on join. */
data class WhiteBoardAuth(
  val wbKey: String?,
  val checksum: String?,
  val curTime: String?,
  val nonce: String?,
)
