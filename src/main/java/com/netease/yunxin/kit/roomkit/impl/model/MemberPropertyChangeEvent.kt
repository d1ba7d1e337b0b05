/*
 * Models one change of a room member's state as a PropertyChangeEvent holding the member, the old
 * and new value and, for most kinds, the operator's id. The base narrows source to RoomMemberImpl
 * and gives all kinds one log format. Each subclass fixes the value type and may add a reading of
 * newValue such as isMute or isSharing. Ban changes use nullable flags and add the ban's duration
 * and notifyExt.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.utils.PropertyChangeEvent

/**
 * A change of one state of a room member. The constructor's marker argument is unused; callers
 * pass null.
 */
internal abstract class MemberPropertyChangeEvent(@Suppress("UNUSED_PARAMETER") marker: Any?) :
  PropertyChangeEvent {
  /**
   * Narrowed from PropertyChangeEvent so handlers reach the member without a cast.
   */
  abstract override val source: RoomMemberImpl

  /**
   * Open so a subclass may report another member; the base returns source.
   */
  open fun getSourceMember(): RoomMemberImpl = source

  /**
   * Example: a UserNameChange for user u1 prints UserNameChange(u1, <name>, Al -> Bob);
   * source.name is read when printed, so it may already show the new name.
   */
  override fun toString(): String =
    "${javaClass.simpleName}(${source.userUuid}, ${source.name}, $oldValue -> $newValue)"
}

internal class UserNameChange(
  override val source: RoomMemberImpl,
  override val oldValue: String,
  override val newValue: String,
  val operator: String?,
) : MemberPropertyChangeEvent(null)

internal class AudioStateChange(
  override val source: RoomMemberImpl,
  override val oldValue: Boolean,
  override val newValue: Boolean,
  val operator: String?,
) : MemberPropertyChangeEvent(null) {
  /**
   * Inverse of newValue: audio turned off (false) gives isMute true.
   */
  val isMute get() = !newValue
}

internal class VideoStateChange(
  override val source: RoomMemberImpl,
  override val oldValue: Boolean,
  override val newValue: Boolean,
  val operator: String?,
) : MemberPropertyChangeEvent(null) {
  val isMute get() = !newValue
}

/**
 * Carries no operator, unlike the other on/off state changes.
 */
internal class RtcInOutStateChange(
  override val source: RoomMemberImpl,
  override val oldValue: Boolean,
  override val newValue: Boolean,
) : MemberPropertyChangeEvent(null) {
  val isJoined get() = newValue
}

internal class ScreenShareStateChange(
  override val source: RoomMemberImpl,
  override val oldValue: Boolean,
  override val newValue: Boolean,
  val operator: String?,
) : MemberPropertyChangeEvent(null) {
  val isSharing get() = newValue
}

internal class SystemAudioShareStateChange(
  override val source: RoomMemberImpl,
  override val oldValue: Boolean,
  override val newValue: Boolean,
  val operator: String?,
) : MemberPropertyChangeEvent(null) {
  val isSharing get() = newValue
}

internal class WhiteboardShareStateChange(
  override val source: RoomMemberImpl,
  override val oldValue: Boolean,
  override val newValue: Boolean,
  val operator: String?,
) : MemberPropertyChangeEvent(null) {
  val isSharing get() = newValue
}

/** A member's chat ban: old and new flag, with the new ban's duration, extension and operator. */
internal class ChatBanStateChange(
  override val source: RoomMemberImpl,
  override val oldValue: Boolean?,
  override val newValue: Boolean?,
  val duration: Long?,
  val notifyExt: String?,
  val operator: String?,
) : MemberPropertyChangeEvent(null)

/**
 * Same shape as ChatBanStateChange, for the audio ban.
 */
internal class AudioBanStateChange(
  override val source: RoomMemberImpl,
  override val oldValue: Boolean?,
  override val newValue: Boolean?,
  val duration: Long?,
  val notifyExt: String?,
  val operator: String?,
) : MemberPropertyChangeEvent(null)

internal class VideoBanStateChange(
  override val source: RoomMemberImpl,
  override val oldValue: Boolean?,
  override val newValue: Boolean?,
  val duration: Long?,
  val notifyExt: String?,
  val operator: String?,
) : MemberPropertyChangeEvent(null)
