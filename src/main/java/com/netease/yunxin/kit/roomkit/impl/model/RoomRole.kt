/*
 * Describes the roles a room template defines, each with the RTC role it takes and optional audio,
 * video, screen and channel settings, given as names or numbers for RtcUtils to map to engine
 * values.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NERoomRole

/**
 * A role of the room template: its name, the RTC client role it takes and the media parameters
 * set for it.
 */
data class RoomRole @JvmOverloads constructor(
  override val name: String,
  val rtcRole: String? = null,
  val params: RoleParams? = null,
) : NERoomRole {
  /**
   * As a data class, UNDEFINE equals any RoomRole named "undefined" that has no rtcRole and no
   * params.
   */
  companion object {
    /** The role of a member whose role name the template doesn't hold. */
    @JvmField
    val UNDEFINE = RoomRole("undefined")
  }
}

/** Media parameters of a role: audio and video profiles, screen share and channel profile. */
data class RoleParams(
  val audio: RoleAudioParams? = null,
  val video: RoleVideoParams? = null,
  val screen: RoleScreenParams? = null,
  val channelProfile: String? = null,
)

/** Profiles, scenarios and roles are the engine's names (or its numbers, which Gson reads as text). */
data class RoleAudioParams(val profile: String? = null, val scenario: String? = null)

/**
 * Each value is 0 when the template gives none.
 */
data class RoleVideoParams(val width: Int = 0, val height: Int = 0, val fps: Int = 0)

data class RoleScreenParams(val videoProfile: String? = null, val fps: Int = 0)
