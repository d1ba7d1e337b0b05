/*
 * Carries out room operations (creating, joining and ending rooms; changing members, streams,
 * properties, mute state, blacklist and record state; reading snapshots, templates, records and
 * chat history) by sending each request to the remote service with the app key and authorization.
 * Each public method moves to Dispatchers.IO, builds the request body from its arguments and
 * returns the NEResult from remote. Most calls return that result unchanged. The class keeps no
 * state of its own, so calls do not depend on one another's order.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import com.netease.yunxin.kit.roomkit.impl.model.BlacklistMemberResult
import com.netease.yunxin.kit.roomkit.impl.model.BlockMemberRequest
import com.netease.yunxin.kit.roomkit.impl.model.ChangeMemberInfoRequest
import com.netease.yunxin.kit.roomkit.impl.model.CreateRoomRequest
import com.netease.yunxin.kit.roomkit.impl.model.CreateRoomRequestConfig
import com.netease.yunxin.kit.roomkit.impl.model.CreateRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomRequest
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResultV2
import com.netease.yunxin.kit.roomkit.impl.model.MuteMemberRequest
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventsOrSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomMessagesResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomMuteRequest
import com.netease.yunxin.kit.roomkit.impl.model.RoomRecordResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomResources
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomTemplateResult
import com.netease.yunxin.kit.roomkit.impl.model.UpdateRoomInfoRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Hands the AuthorizationProvider interface to the given provider by delegation and keeps it as a
 * property. Its methods read appKey and authorization on every call rather than storing them.
 */
internal class RoomRepositoryImpl(override val authorizationProvider: AuthorizationProvider) :
  RoomRepository,
  AuthorizationProvider by authorizationProvider {

  /**
   * Builds a single CreateRoomRequest from the params and the options. Resource flags come from
   * the options, except for the seat flag, which comes from the params.
   */
  override suspend fun createRoom(
    params: NECreateRoomParams,
    options: NECreateRoomOptions
  ): NEResult<CreateRoomResult> = withContext(Dispatchers.IO) {
    // The sixth RoomResources flag is true only when seatCount is above 0. With seatInitParams
    // null it becomes 0 > 0, so false. A seatCount of 4 gives true, and a seatCount of 0 gives
    // false.
    remote.createRoom(appKey, authorization, params.roomUuid, CreateRoomRequest(
      params.templateId,
      params.roomName,
      params.maxMembers,
      params.password,
      CreateRoomRequestConfig(RoomResources(
        options.enableRecord,
        options.enableLive,
        options.enableRtc,
        options.enableChatroom,
        options.enableWhiteboard,
        (params.seatInitParams?.seatCount ?: 0) > 0,
        options.enableWaitingRoom
      )),
      buildMap {
        // Wraps each initial property as a map under the key "value". For example, "topic" to
        // "news" is sent as "topic" to {"value": "news"}.
        putAll(params.initialProperties.mapValues { mapOf("value" to it.value) })
        // Adds roomSeat whenever seatInitParams is present, even if seatCount is 0. That means the
        // seat flag can be false while a roomSeat entry is still sent.
        params.seatInitParams?.let {
          // This is set after putAll, so it replaces any initial property that is also named
          // "roomSeat".
          this["roomSeat"] = mapOf(
            "seatCount" to it.seatCount,
            "applyMode" to it.seatRequestApprovalMode,
            "inviteMode" to it.seatInvitationConfirmMode
          )
        }
        // Always written last, so it replaces any initial property named "roomProfile".
        this["roomProfile"] = mapOf("value" to params.roomProfile.value)
      },
      params.roomExt
    ))
  }

  /**
   * Shared by all four join methods, so they send the same body for the same params. The initial
   * properties get the same "value" wrapping as in createRoom, and the sixth field is always an
   * empty map.
   */
  private fun buildJoinRoomRequest(params: NEJoinRoomParams): JoinRoomRequest {
    return JoinRoomRequest(
      params.userName,
      params.avatar,
      params.role,
      params.password,
      params.initialProperties.mapValues { mapOf("value" to it.value) },
      emptyMap(),
      params.ext
    )
  }

  /**
   * Only the params go into the request. This body does not read the options argument.
   */
  override suspend fun joinRoom(
    params: NEJoinRoomParams,
    options: NEJoinRoomOptions
  ): NEResult<JoinRoomResult> = withContext(Dispatchers.IO) {
    remote.joinRoom(
      appKey,
      authorization,
      params.roomUuid,
      buildJoinRoomRequest(params)
    )
  }

  /**
   * Sends the same request body as joinRoom but calls the observer endpoint.
   */
  override suspend fun joinRoomAsObserver(
    params: NEJoinRoomParams,
    options: NEJoinRoomOptions
  ): NEResult<JoinRoomResult> = withContext(Dispatchers.IO) {
    remote.joinRoomAsObserver(
      appKey,
      authorization,
      params.roomUuid,
      buildJoinRoomRequest(params)
    )
  }

  /**
   * Same request as joinRoom, but the result is typed as JoinRoomResultV2.
   */
  override suspend fun joinRoomV2(
    params: NEJoinRoomParams,
    options: NEJoinRoomOptions
  ): NEResult<JoinRoomResultV2> = withContext(Dispatchers.IO) {
    remote.joinRoomV2(
      appKey,
      authorization,
      params.roomUuid,
      buildJoinRoomRequest(params)
    )
  }

  /**
   * Unlike the other join calls, this remote call takes no appKey argument. It receives only
   * authorization, the room id and the request.
   */
  override suspend fun joinRoomByInvite(
    params: NEJoinRoomParams,
    options: NEJoinRoomOptions
  ): NEResult<JoinRoomResultV2> = withContext(Dispatchers.IO) {
    remote.joinRoomByInvite(
      authorization,
      params.roomUuid,
      buildJoinRoomRequest(params)
    )
  }

  override suspend fun endRoom(roomUuid: String): NEResult<Unit> = withContext(Dispatchers.IO) {
    remote.endRoom(appKey, authorization, roomUuid)
  }

  override suspend fun handOverMyRole(
    roomUuid: String,
    userUuid: String
  ): NEResult<Unit> = withContext(Dispatchers.IO) {
    remote.handOverMyRole(appKey, authorization, roomUuid, userUuid)
  }

  override suspend fun updateMemberProperty(
    roomUuid: String,
    userUuid: String,
    key: String,
    value: Map<String, Any?>
  ): NEResult<Unit> = withContext(Dispatchers.IO) {
    remote.updateMemberProperty(appKey, authorization, roomUuid, userUuid, key, value)
  }

  override suspend fun deleteMemberProperty(
    roomUuid: String,
    userUuid: String,
    key: String
  ): NEResult<Unit> = withContext(Dispatchers.IO) {
    remote.deleteMemberProperty(appKey, authorization, roomUuid, userUuid, key)
  }

  override suspend fun updateMemberStream(
    roomUuid: String,
    userUuid: String,
    streamType: String,
    value: Map<String, Any?>,
    sequence: Int
  ): NEResult<Unit> = withContext(Dispatchers.IO) {
    // The remote call takes sequence before roomUuid, which is a different argument order from
    // this method's signature.
    remote.updateMemberStream(
      appKey,
      authorization,
      sequence,
      roomUuid,
      userUuid,
      streamType,
      value
    )
  }

  override suspend fun deleteMemberStream(
    roomUuid: String,
    userUuid: String,
    streamType: String,
    sequence: Int
  ): NEResult<Unit> = withContext(Dispatchers.IO) {
    // As in updateMemberStream, sequence goes before the room and user ids.
    remote.deleteMemberStream(
      appKey,
      authorization,
      sequence,
      roomUuid,
      userUuid,
      streamType
    )
  }

  override suspend fun updateCloudRecordState(
    roomUuid: String,
    recordState: String
  ): NEResult<Unit> = withContext(Dispatchers.IO) {
    val result = remote.updateCloudRecordState(appKey, authorization, roomUuid, recordState)
    // Only code and msg are passed on; the response data is dropped.
    NEResult(code = result.code, msg = result.msg)
  }

  /**
   * Turns the room's blacklist on or off. The enable flag is passed through as given.
   */
  override suspend fun enableRoomBlacklist(roomUuid: String, enable: Boolean): NEResult<Unit> =
    withContext(Dispatchers.IO) {
      remote.enableRoomBlacklist(appKey, authorization, roomUuid, enable)
    }

  /**
   * Removing from the blacklist calls the remote unblockMember. The BlockMemberRequest takes
   * notifyExt first and then userUuid.
   */
  override suspend fun removeFromBlacklist(
    roomUuid: String,
    userUuid: String,
    notifyExt: String?
  ): NEResult<Unit> = withContext(Dispatchers.IO) {
    remote.unblockMember(appKey, authorization, roomUuid, BlockMemberRequest(notifyExt, userUuid))
  }

  /**
   * Adding to the blacklist calls the remote blockMember with the same request shape as
   * removeFromBlacklist.
   */
  override suspend fun addToBlacklist(
    roomUuid: String,
    userUuid: String,
    notifyExt: String?
  ): NEResult<Unit> = withContext(Dispatchers.IO) {
    remote.blockMember(appKey, authorization, roomUuid, BlockMemberRequest(notifyExt, userUuid))
  }

  override suspend fun getBlacklist(
    roomUuid: String,
    pageNum: Int,
    pageSize: Int
  ): NEResult<BlacklistMemberResult> = withContext(Dispatchers.IO) {
    // Paging values are sent as a map with the keys "pageNum" and "pageSize", passed exactly as
    // given.
    remote.getBlacklist(appKey, authorization, roomUuid, mapOf("pageNum" to pageNum, "pageSize" to pageSize))
  }

  override suspend fun fetchRoomSnapshot(roomUuid: String): NEResult<RoomSnapshotResult> =
    withContext(Dispatchers.IO) {
      remote.fetchRoomSnapshot(appKey, authorization, roomUuid)
    }

  override suspend fun fetchRoomSnapshotIncremental(
    roomUuid: String,
    nextSequence: Int,
    trigger: Int
  ): NEResult<RoomEventsOrSnapshotResult> = withContext(Dispatchers.IO) {
    // In this remote call, authorization is the last argument, after nextSequence and trigger, and
    // not the second.
    remote.fetchRoomSnapshotIncremental(appKey, roomUuid, nextSequence, trigger, authorization)
  }

  /**
   * Parameters arrive as chat, audio, video, but MuteMemberRequest is built with chat, video,
   * audio. Anyone who changes either order must keep the two in step.
   */
  override suspend fun muteMember(
    roomUuid: String,
    userUuid: String,
    chat: Boolean?,
    audio: Boolean?,
    video: Boolean?,
    duration: Long?,
    notifyExt: String?
  ): NEResult<Unit> = withContext(Dispatchers.IO) {
    // A null or non-positive duration is sent as null. For example, 60 is sent as 60, while 0 or
    // -5 become null.
    remote.muteMember(
      appKey,
      authorization,
      roomUuid,
      userUuid,
      MuteMemberRequest(
        chat,
        video,
        audio,
        if ((duration ?: 0L) > 0L) duration else null,
        notifyExt
      )
    )
  }

  /**
   * Builds the request in the same way as muteMember, with the same video/audio order and the same
   * duration rule, but calls the cancel endpoint.
   */
  override suspend fun cancelMuteMember(
    roomUuid: String,
    userUuid: String,
    chat: Boolean?,
    audio: Boolean?,
    video: Boolean?,
    duration: Long?,
    notifyExt: String?
  ): NEResult<Unit> = withContext(Dispatchers.IO) {
    remote.cancelMuteMember(
      appKey,
      authorization,
      roomUuid,
      userUuid,
      MuteMemberRequest(
        chat,
        video,
        audio,
        if ((duration ?: 0L) > 0L) duration else null,
        notifyExt
      )
    )
  }

  /**
   * Unlike muteMember, the parameters here are already in chat, video, audio order, matching
   * RoomMuteRequest. No duration is sent.
   */
  override suspend fun muteRoom(
    roomUuid: String,
    chat: Boolean?,
    video: Boolean?,
    audio: Boolean?,
    notifyExt: String?
  ): NEResult<Unit> = withContext(Dispatchers.IO) {
    remote.muteRoom(
      appKey,
      authorization,
      roomUuid,
      RoomMuteRequest(chat, video, audio, notifyExt)
    )
  }

  /**
   * Mirrors muteRoom, with the same request shape, but calls the cancel endpoint.
   */
  override suspend fun cancelMuteRoom(
    roomUuid: String,
    chat: Boolean?,
    video: Boolean?,
    audio: Boolean?,
    notifyExt: String?
  ): NEResult<Unit> = withContext(Dispatchers.IO) {
    remote.cancelMuteRoom(
      appKey,
      authorization,
      roomUuid,
      RoomMuteRequest(chat, video, audio, notifyExt)
    )
  }

  /**
   * toBlackList is passed straight through to the remote call together with the removal.
   */
  override suspend fun deleteMember(
    roomUuid: String,
    userUuid: String,
    toBlackList: Boolean
  ): NEResult<Unit> = withContext(Dispatchers.IO) {
    remote.deleteMember(appKey, authorization, roomUuid, userUuid, toBlackList)
  }

  override suspend fun changeMembersRole(
    roomUuid: String,
    userRoleMap: Map<String, String>
  ): NEResult<Unit> = withContext(Dispatchers.IO) {
    // The role map, from user id to role, is sent nested under the single key "userRoleMap".
    remote.changeMembersRole(appKey, authorization, roomUuid, mapOf("userRoleMap" to userRoleMap))
  }

  override suspend fun changeRoomName(
    roomUuid: String,
    roomName: String?
  ): NEResult<Unit> = withContext(Dispatchers.IO) {
    // Only roomName is set on UpdateRoomInfoRequest. Every other field keeps the constructor
    // default.
    remote.updateRoomInfo(
      appKey,
      authorization,
      roomUuid,
      UpdateRoomInfoRequest(roomName = roomName)
    )
  }

  override suspend fun changeRoomExt(
    roomUuid: String,
    roomExt: String?
  ): NEResult<Unit> = withContext(Dispatchers.IO) {
    // Uses the same endpoint as changeRoomName but sets only roomExt.
    remote.updateRoomInfo(
      appKey,
      authorization,
      roomUuid,
      UpdateRoomInfoRequest(roomExt = roomExt)
    )
  }

  override suspend fun changeMemberInfo(
    roomUuid: String,
    userUuid: String,
    name: String?,
    role: String?,
    ext: String?
  ): NEResult<Unit> = withContext(Dispatchers.IO) {
    // The ChangeMemberInfoRequest takes name, role and ext in that order. Null arguments are
    // passed as null.
    remote.changeMemberInfo(
      appKey,
      authorization,
      roomUuid,
      userUuid,
      ChangeMemberInfoRequest(name, role, ext)
    )
  }

  /**
   * The argument here is named roomId, but it is forwarded in the same position that other calls
   * use for roomUuid.
   */
  override suspend fun fetchRoomTemplate(roomId: String): NEResult<RoomTemplateResult> =
    withContext(Dispatchers.IO) {
      remote.fetchRoomTemplate(appKey, authorization, roomId)
    }

  /**
   * Keyed by roomArchiveId, not roomUuid.
   */
  override suspend fun getRoomCloudRecordList(roomArchiveId: String): NEResult<RoomRecordResult> =
    withContext(Dispatchers.IO) {
      remote.getRoomCloudRecordList(appKey, authorization, roomArchiveId)
    }

  override suspend fun updateRoomProperty(
    roomUuid: String,
    key: String,
    value: Map<String, Any?>,
    associatedUuid: String?
  ): NEResult<Unit> = withContext(Dispatchers.IO) {
    // associatedUuid may be null and is forwarded unchanged.
    remote.updateRoomProperty(appKey, authorization, roomUuid, key, value, associatedUuid)
  }

  override suspend fun deleteRoomProperty(
    roomUuid: String,
    key: String
  ): NEResult<Unit> = withContext(Dispatchers.IO) {
    remote.deleteRoomProperty(appKey, authorization, roomUuid, key)
  }

  override suspend fun fetchChatroomHistoryMessages(
    roomArchiveId: String,
    limit: Int,
    timeTag: Long,
    isAsc: Boolean
  ): NEResult<RoomMessagesResult> = withContext(Dispatchers.IO) {
    // The remote call is fetchHistoryMessages and is keyed by roomArchiveId. limit, timeTag and
    // isAsc are passed through unchanged.
    remote.fetchHistoryMessages(
      appKey,
      authorization,
      roomArchiveId,
      limit,
      timeTag,
      isAsc
    )
  }
}
