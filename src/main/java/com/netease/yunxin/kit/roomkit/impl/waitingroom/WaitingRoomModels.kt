/*
 * Adapts waiting-room data to the public NEWaitingRoom interfaces, mapping server-style field
 * names onto the names the API uses; a member can also be built straight from a waiting-room event
 * record.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomInfo
import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomManager
import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomMember
import com.netease.yunxin.kit.roomkit.impl.model.WaitingRoomMemberInfo

/**
 * A data class, so infos with equal count, flag and URL compare equal.
 */
internal data class WaitingRoomInfoImpl(
  override val memberCount: Int,
  val enabledOnEntry: Boolean,
  val backgroundUrl: String?,
) : NEWaitingRoomInfo {
  override val isEnabledOnEntry: Boolean
    get() = enabledOnEntry
  override val backgroundImageUrl: String?
    get() = backgroundUrl
}

/**
 * A plain class, so two members with the same uuid are still not equal.
 */
internal class WaitingRoomMemberImpl(
  override val uuid: String,
  override val name: String,
  override val avatar: String?,
  override val joinTime: Long,
  override val status: Int,
) : NEWaitingRoomMember {
  /** A member named by a waiting-room event is waiting (status 1). */
  constructor(info: WaitingRoomMemberInfo) :
    this(info.userUuid, info.userName, info.userIcon, info.joinTime, 1)

}

/**
 * Keeps the server field names readable while also exposing them as uuid, name and avatar.
 */
internal class WaitingRoomManagerImpl(
  val userUuid: String,
  val userName: String,
  val userIcon: String?,
  override val role: String,
) : NEWaitingRoomManager {
  override val uuid: String
    get() = userUuid
  override val name: String
    get() = userName
  override val avatar: String?
    get() = userIcon
}
