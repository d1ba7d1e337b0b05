/*
 * Declares the suspend operations the room kit uses for room templates, creating, joining and
 * ending rooms, snapshots, room and member properties, roles, blacklists, muting, member streams,
 * cloud recording and chat history. Each operation returns an NEResult that wraps a result model,
 * or Unit when only success or failure matters. The interface extends RetrofitRepository typed on
 * RetrofitRoomService and names that service class through serviceType, so an implementation is
 * tied to that one Retrofit service.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.impl.model.BlacklistMemberResult
import com.netease.yunxin.kit.roomkit.impl.model.CreateRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResultV2
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventsOrSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomMessagesResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomRecordResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomTemplateResult

/**
 * The type argument and the class returned by serviceType must name the same service, since
 * serviceType's declared type is Class<RetrofitRoomService>. Default arguments set on these
 * methods, such as a null associatedUuid, null name, role and ext, or a sequence of 0, cannot be
 * redeclared by a Kotlin override. A call through this interface that leaves them out therefore
 * always receives those values.
 */
internal interface RoomRepository : RetrofitRepository<RetrofitRoomService> {

  /**
   * Overrides the base repository's abstract serviceType with a getter that has a body, so an
   * implementing class does not have to supply it. The getter runs on each read, but a class
   * literal always yields the same Class object.
   */
  override val serviceType: Class<RetrofitRoomService> get() {
    return RetrofitRoomService::class.java
  }

  /** 获取房间模板 */
  suspend fun fetchRoomTemplate(
    roomId: String
  ): NEResult<RoomTemplateResult>

  /** 创建房间 */
  suspend fun createRoom(
    params: NECreateRoomParams,
    options: NECreateRoomOptions
  ): NEResult<CreateRoomResult>

  /** 加入房间 */
  suspend fun joinRoom(
    params: NEJoinRoomParams,
    options: NEJoinRoomOptions
  ): NEResult<JoinRoomResult>

  /** 加入房间 */
  suspend fun joinRoomV2(
    params: NEJoinRoomParams,
    options: NEJoinRoomOptions
  ): NEResult<JoinRoomResultV2>

  /** 通过邀请加入房间 */
  suspend fun joinRoomByInvite(
    params: NEJoinRoomParams,
    options: NEJoinRoomOptions
  ): NEResult<JoinRoomResultV2>

  /** 以观察者身份加入房间 */
  suspend fun joinRoomAsObserver(
    params: NEJoinRoomParams,
    options: NEJoinRoomOptions
  ): NEResult<JoinRoomResult>

  /** 结束房间 */
  suspend fun endRoom(roomUuid: String): NEResult<Unit>

  /** 获取房间快照 */
  suspend fun fetchRoomSnapshot(roomUuid: String): NEResult<RoomSnapshotResult>

  /** 获取房间增量快照和事件信息 */
  suspend fun fetchRoomSnapshotIncremental(
    roomUuid: String,
    nextSequence: Int,
    trigger: Int
  ): NEResult<RoomEventsOrSnapshotResult>

  /** 新增房间的键值对 */
  suspend fun updateRoomProperty(
    roomUuid: String,
    key: String,
    value: Map<String, Any?>,
    associatedUuid: String? = null
  ): NEResult<Unit>

  /** 删除房间的键值对 */
  suspend fun deleteRoomProperty(
    roomUuid: String,
    key: String
  ): NEResult<Unit>

  /** 变更成员信息 */
  suspend fun changeMemberInfo(
    roomUuid: String,
    userUuid: String,
    name: String? = null,
    role: String? = null,
    ext: String? = null
  ): NEResult<Unit>

  /** 新增成员的键值对 */
  suspend fun updateMemberProperty(
    roomUuid: String,
    userUuid: String,
    key: String,
    value: Map<String, Any?>
  ): NEResult<Unit>

  /** 删除成员的键值对 */
  suspend fun deleteMemberProperty(
    roomUuid: String,
    userUuid: String,
    key: String
  ): NEResult<Unit>

  /** 变更成员角色 */
  suspend fun changeMembersRole(
    roomUuid: String,
    userRoleMap: Map<String, String>
  ): NEResult<Unit>

  /** 移除房间成员 */
  suspend fun deleteMember(
    roomUuid: String,
    userUuid: String,
    toBlackList: Boolean
  ): NEResult<Unit>

  /** 获取房间黑名单信息 */
  suspend fun getBlacklist(
    roomUuid: String,
    pageNum: Int,
    pageSize: Int
  ): NEResult<BlacklistMemberResult>

  /** 添加房间成员到黑名单 */
  suspend fun addToBlacklist(
    roomUuid: String,
    userUuid: String,
    notifyExt: String?
  ): NEResult<Unit>

  /** 将成员移出房间黑名单 */
  suspend fun removeFromBlacklist(
    roomUuid: String,
    userUuid: String,
    notifyExt: String?
  ): NEResult<Unit>

  /** 变更房间名称 */
  suspend fun changeRoomName(roomUuid: String, roomName: String?): NEResult<Unit>

  /** 变更房间扩展信息 */
  suspend fun changeRoomExt(roomUuid: String, roomExt: String?): NEResult<Unit>

  /** 全员禁言或关闭音视频 */
  suspend fun muteRoom(
    roomUuid: String,
    chat: Boolean?,
    video: Boolean?,
    audio: Boolean?,
    notifyExt: String?
  ): NEResult<Unit>

  /** 取消全员禁言或关闭音视频 */
  suspend fun cancelMuteRoom(
    roomUuid: String,
    chat: Boolean?,
    video: Boolean?,
    audio: Boolean?,
    notifyExt: String?
  ): NEResult<Unit>

  /** 用户禁言或关闭音视频 */
  suspend fun muteMember(
    roomUuid: String,
    userUuid: String,
    chat: Boolean?,
    audio: Boolean?,
    video: Boolean?,
    duration: Long?,
    notifyExt: String?
  ): NEResult<Unit>

  /** 取消用户禁言或关闭音视频 */
  suspend fun cancelMuteMember(
    roomUuid: String,
    userUuid: String,
    chat: Boolean?,
    audio: Boolean?,
    video: Boolean?,
    duration: Long?,
    notifyExt: String?
  ): NEResult<Unit>

  /** 打开或关闭房间黑名单 */
  suspend fun enableRoomBlacklist(
    roomUuid: String,
    enable: Boolean
  ): NEResult<Unit>

  /** 向他人移交自己的角色 */
  suspend fun handOverMyRole(
    roomUuid: String,
    userUuid: String
  ): NEResult<Unit>

  /** 更新成员流 */
  suspend fun updateMemberStream(
    roomUuid: String,
    userUuid: String,
    streamType: String,
    value: Map<String, Any?>,
    sequence: Int = 0
  ): NEResult<Unit>

  /** 移除成员流 */
  suspend fun deleteMemberStream(
    roomUuid: String,
    userUuid: String,
    streamType: String,
    sequence: Int = 0
  ): NEResult<Unit>

  /** 获取云端录制列表 */
  suspend fun getRoomCloudRecordList(roomArchiveId: String): NEResult<RoomRecordResult>

  /** 拉取聊天室历史消息 */
  suspend fun fetchChatroomHistoryMessages(
    roomArchiveId: String,
    limit: Int,
    timeTag: Long,
    isAsc: Boolean
  ): NEResult<RoomMessagesResult>

  /** 云端开始录制或停止录制 */
  suspend fun updateCloudRecordState(
      roomUuid: String,
      recordState: String
  ): NEResult<Unit>
}
