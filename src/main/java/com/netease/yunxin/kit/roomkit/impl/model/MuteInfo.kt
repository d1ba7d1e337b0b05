/*
 * Holds the ban shapes the server sends: per-member MuteInfo grouped in MemberMuteState, room-wide
 * MuteDetail grouped in MuteProperty, and RoomMuteInfo for a room-wide ban as the room keeps it. A
 * modified flag marks the entries the current update changed.
 */
package com.netease.yunxin.kit.roomkit.impl.model

/**
 * A member's chat, audio or video ban as the server sends it; modified tells that this update
 * changed it.
 */
data class MuteInfo(
  val mute: Boolean? = null,
  val expireTime: Long? = null,
  val duration: Long? = null,
  val operatorUserUuid: String? = null,
  val modifyTime: Long? = null,
  var notifyExt: String? = null,
  val modified: Boolean = false,
) {
  /**
   * Copies every field except modified, which MemberMuteInfo lacks; notifyExt is a var, so the
   * value it holds at call time is the one taken.
   */
  fun covertMuteInfoToMemberMuteInfo() =
    MemberMuteInfo(mute, expireTime, duration, operatorUserUuid, modifyTime, notifyExt)
}

/** A member's three bans and the extension sent with their last change. */
data class MemberMuteState(
  val chat: MuteInfo? = null,
  val audio: MuteInfo? = null,
  val video: MuteInfo? = null,
  val notifyExt: String? = null,
)

/** A room-wide ban of one kind, as the room's "mute" property holds it. */
data class MuteDetail(
  val mute: Boolean? = null,
  val operatorUserUuid: String? = null,
  val modifyTime: Long? = null,
  val modified: Boolean = false,
)

/** The room's "mute" property: the room-wide chat, audio and video bans. */
data class MuteProperty(
  val chat: MuteDetail? = null,
  val audio: MuteDetail? = null,
  val video: MuteDetail? = null,
  val notifyExt: String? = null,
)

/** A room-wide ban as the room keeps it. */
data class RoomMuteInfo(
  val mute: Boolean?,
  val operatorUserUuid: String?,
  val modifyTime: Long?,
  val notifyExt: String?,
)
