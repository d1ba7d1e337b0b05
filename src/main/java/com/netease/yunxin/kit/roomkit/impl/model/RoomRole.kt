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
  val channelProfile: Int? = null,
)

data class RoleAudioParams(val profile: Int?, val scenario: Int?)

data class RoleVideoParams(val width: Int, val height: Int, val fps: Int?)

data class RoleScreenParams(val videoProfile: Int?, val fps: Int?)
