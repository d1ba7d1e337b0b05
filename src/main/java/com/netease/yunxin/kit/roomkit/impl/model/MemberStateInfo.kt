/*
 * Decodes the server's raw invite and presence numbers into enums. Each fromRawValue scans the
 * constants for a matching value and falls back to UNKNOWN, so an unlisted number never throws.
 * MemberStateInfo bundles the decoded invite state with the two inviting flags.
 */
package com.netease.yunxin.kit.roomkit.impl.model

/** A member's SIP or in-app invite sub-state, as the server's raw "subState" number gives it. */
enum class NERoomMemberInviteState(val value: Int) {
  /**
   * -1 rather than 0, since 0 is WAITING_CALL; fromRawValue(42) also yields UNKNOWN.
   */
  UNKNOWN(-1),
  WAITING_CALL(0),
  CALLING(1),
  REJECTED(2),
  NO_ANSWER(3),
  ERROR(4),
  REMOVED(5),
  CANCELED(6),
  WAITING_JOIN(7),
  BUSY(8);

  companion object {
    @JvmStatic
    fun fromRawValue(value: Int) = values().firstOrNull { it.value == value } ?: UNKNOWN
  }
}

/** How a member was invited: by a SIP call or by an in-app call. */
enum class NERoomMemberInviteType(val value: Int) {
  /**
   * Here UNKNOWN is 0, so a raw 0 decodes to UNKNOWN, not to SIP or APP.
   */
  UNKNOWN(0),
  SIP(1),
  APP(2);

  companion object {
    @JvmStatic
    fun fromRawValue(value: Int) = values().firstOrNull { it.value == value } ?: UNKNOWN
  }
}

/** A member's presence state, as the server's raw "state" number gives it. */
enum class RoomMemberState(val value: Int) {
  UNKNOWN(0),
  INVITING(1),
  JOINED(2);

  companion object {
    @JvmStatic
    fun fromRawValue(value: Int) = values().firstOrNull { it.value == value } ?: UNKNOWN
  }
}

/** A member's invite states and who changed them. */
data class MemberStateInfo(
  val isInSIPInviting: Boolean,
  val isInAppInviting: Boolean,
  val inviteState: NERoomMemberInviteState,
  val operator: String?,
)
