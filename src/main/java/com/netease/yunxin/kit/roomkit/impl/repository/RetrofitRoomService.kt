/*
 * Declares the room HTTP API as Retrofit suspend calls, from which Retrofit builds a proxy that
 * turns each call into one request and decodes the reply into an NEResult. Callers pass the app
 * key and room id as path segments, plus a header map that Retrofit adds to the request one entry
 * per header. Request objects and maps become the JSON body through whichever converter the
 * Retrofit instance was built with. The interface keeps no state, so the calls need no set order.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.BlacklistMemberResult
import com.netease.yunxin.kit.roomkit.impl.model.BlockMemberRequest
import com.netease.yunxin.kit.roomkit.impl.model.ChangeMemberInfoRequest
import com.netease.yunxin.kit.roomkit.impl.model.CreateRoomRequest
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
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomTemplateResult
import com.netease.yunxin.kit.roomkit.impl.model.UpdateRoomInfoRequest

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Without this, Kotlin compiles Map<String, Any> and Map<String, Any?> to Java as Map<String, ?
 * extends Object>. Retrofit rejects parameter types that contain wildcards, so removing it makes
 * the query-map and map-body methods throw when Retrofit first parses them.
 */
@JvmSuppressWildcards
internal interface RetrofitRoomService {

  /**
   * PUT to the v2 room path creates the room named by roomId; each entry of the header map becomes
   * one request header.
   */
  @PUT("scene/apps/{appKey}/v2/rooms/{roomUuid}")
  suspend fun createRoom(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Path("roomUuid") roomId: String,
    @Body request: CreateRoomRequest
  ): NEResult<CreateRoomResult>

  /**
   * Join through the v1 entry path with the same arguments as joinRoomV2, but the reply decodes
   * into JoinRoomResult.
   */
  @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/entry")
  suspend fun joinRoom(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Path("roomUuid") roomId: String,
    @Body request: JoinRoomRequest
  ): NEResult<JoinRoomResult>

  /**
   * Same request body as joinRoom, posted to the v2 entry path, with the reply decoded into
   * JoinRoomResultV2.
   */
  @POST("scene/apps/{appKey}/v2/rooms/{roomUuid}/entry")
  suspend fun joinRoomV2(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Path("roomUuid") roomId: String,
    @Body request: JoinRoomRequest
  ): NEResult<JoinRoomResultV2>

  /**
   * Posts to entryLive instead of entry; the body type and reply type match joinRoom.
   */
  @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/entryLive")
  suspend fun joinRoomAsObserver(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Path("roomUuid") roomId: String,
    @Body request: JoinRoomRequest
  ): NEResult<JoinRoomResult>

  /**
   * The only call here without an appKey path segment, so the URL is built from the room id alone;
   * the reply uses the V2 result type.
   */
  @POST("scene/apps/v1/{roomUuid}/entry-with-invitation")
  suspend fun joinRoomByInvite(
    @HeaderMap authorization: Map<String, String>,
    @Path("roomUuid") roomId: String,
    @Body request: JoinRoomRequest
  ): NEResult<JoinRoomResultV2>

  /**
   * DELETE on the same v2 path that createRoom sends its PUT to; the reply carries no payload
   * beyond Unit.
   */
  @DELETE("scene/apps/{appKey}/v2/rooms/{roomUuid}")
  suspend fun endRoom(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Path("roomUuid") roomId: String
  ): NEResult<Unit>

  /**
   * POST to the bare v1 room path with an UpdateRoomInfoRequest body, returning no data.
   */
  @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}")
  suspend fun updateRoomInfo(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Path("roomUuid") roomId: String,
    @Body request: UpdateRoomInfoRequest
  ): NEResult<Unit>

  /**
   * Fetches the whole snapshot in one GET with no query parameters.
   */
  @GET("scene/apps/{appKey}/v1/rooms/{roomUuid}/snapshot")
  suspend fun fetchRoomSnapshot(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Path("roomUuid") roomId: String
  ): NEResult<RoomSnapshotResult>

  /**
   * nextSequence is sent as the query nextId, so nextSequence 42 with trigger 1 gives
   * ?nextId=42&trigger=1. The header map comes last here, unlike most methods, so callers passing
   * positional arguments must follow this order.
   */
  @GET("scene/apps/{appKey}/v1/rooms/{roomUuid}/sequence")
  suspend fun fetchRoomSnapshotIncremental(
    @Path("appKey") appKey: String,
    @Path("roomUuid") roomId: String,
    @Query("nextId") nextSequence: Int,
    @Query("trigger") trigger: Int,
    @HeaderMap authorization: Map<String, String>,
  ): NEResult<RoomEventsOrSnapshotResult>

  /**
   * Each entry of params becomes one query parameter, with its value turned into a string by the
   * Retrofit converters (toString by default); for example, an entry x to 1 adds x=1.
   */
  @GET("scene/apps/{appKey}/v1/rooms/{roomUuid}/blacklist")
  suspend fun getBlacklist(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Path("roomUuid") roomId: String,
    @QueryMap params: Map<String, Any>
  ): NEResult<BlacklistMemberResult>

  /**
   * blockMember and unblockMember send the same BlockMemberRequest body type and differ only in
   * the add_blacklist or remove_blacklist segment.
   */
  @PATCH("scene/apps/{appKey}/v1/rooms/{roomUuid}/add_blacklist")
  suspend fun blockMember(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Path("roomUuid") roomId: String,
    @Body request: BlockMemberRequest
  ): NEResult<Unit>

  @PATCH("scene/apps/{appKey}/v1/rooms/{roomUuid}/remove_blacklist")
  suspend fun unblockMember(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Path("roomUuid") roomId: String,
    @Body request: BlockMemberRequest
  ): NEResult<Unit>

  /**
   * The body is a free-form map serialized as a JSON object; whether a null value is written or
   * dropped depends on the converter's null handling.
   */
  @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/setRoleByOwner")
  suspend fun changeMembersRole(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Path("roomUuid") roomId: String,
    @Body request: Map<String, Any?>
  ): NEResult<Unit>

  /**
   * Only the target userId is sent, in the path; there is no body.
   */
  @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}/handoverRole")
  suspend fun handOverMyRole(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Path("roomUuid") roomId: String,
    @Path("userUuid") userId: String
  ): NEResult<Unit>

  @PUT("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}")
  suspend fun changeMemberInfo(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Path("roomUuid") roomId: String,
    @Path("userUuid") userId: String,
    @Body request: ChangeMemberInfoRequest
  ): NEResult<Unit>

  /**
   * toBlackList is sent as ban=true or ban=false, so this one DELETE removes the member and
   * carries the ban flag with it.
   */
  @DELETE("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}")
  suspend fun deleteMember(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Path("roomUuid") roomId: String,
    @Path("userUuid") userId: String,
    @Query("ban") toBlackList: Boolean,
  ): NEResult<Unit>

  /**
   * muteMember and cancelMuteMember post the same MuteMemberRequest type and differ only in the
   * mute or cancel_mute segment; the path uses users rather than members.
   */
  @PATCH("scene/apps/{appKey}/v1/rooms/{roomUuid}/users/{userUuid}/mute")
  suspend fun muteMember(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Path("roomUuid") roomId: String,
    @Path("userUuid") userUuid: String,
    @Body request: MuteMemberRequest
  ): NEResult<Unit>

  @PATCH("scene/apps/{appKey}/v1/rooms/{roomUuid}/users/{userUuid}/cancel_mute")
  suspend fun cancelMuteMember(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Path("roomUuid") roomId: String,
    @Path("userUuid") userUuid: String,
    @Body request: MuteMemberRequest
  ): NEResult<Unit>

  /**
   * Switches room blacklisting with a query flag instead of a body; for example, enable = false
   * sends ?enable=false.
   */
  @PATCH("scene/apps/{appKey}/v1/rooms/{roomUuid}/blacklist")
  suspend fun enableRoomBlacklist(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Path("roomUuid") roomId: String,
    @Query("enable") enable: Boolean
  ): NEResult<Unit>

  /**
   * muteRoom and cancelMuteRoom share the RoomMuteRequest body type, and only the last path
   * segment differs.
   */
  @PATCH("scene/apps/{appKey}/v1/rooms/{roomUuid}/mute")
  suspend fun muteRoom(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Path("roomUuid") roomId: String,
    @Body request: RoomMuteRequest
  ): NEResult<Unit>

  @PATCH("scene/apps/{appKey}/v1/rooms/{roomUuid}/cancel_mute")
  suspend fun cancelMuteRoom(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Path("roomUuid") roomId: String,
    @Body request: RoomMuteRequest
  ): NEResult<Unit>

  /**
   * History is looked up by roomArchiveId, so no roomUuid segment is used. Limit 20, timeTag 0 and
   * isAsc false give limit=20&timeTag=0&isAsc=false after the roomArchiveId query.
   */
  @GET("scene/apps/{appKey}/v2/rooms/get-chatroom-msg")
  suspend fun fetchHistoryMessages(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Query("roomArchiveId") roomArchiveId: String,
    @Query("limit") limit: Int,
    @Query("timeTag") timeTag: Long,
    @Query("isAsc") isAsc: Boolean,
  ): NEResult<RoomMessagesResult>

  /**
   * sequence goes into the x-operation-number header rather than the path or body; streamType
   * fills the last path segment, and the map becomes the JSON body.
   */
  @PUT("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}/streams/{streamType}")
  suspend fun updateMemberStream(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Header("x-operation-number") sequence: Int,
    @Path("roomUuid") roomId: String,
    @Path("userUuid") userId: String,
    @Path("streamType") streamType: String,
    @Body value: Map<String, Any?>
  ): NEResult<Unit>

  /**
   * Same path and sequence header as updateMemberStream, but sent as a DELETE with no body.
   */
  @DELETE("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}/streams/{streamType}")
  suspend fun deleteMemberStream(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Header("x-operation-number") sequence: Int,
    @Path("roomUuid") roomId: String,
    @Path("userUuid") userId: String,
    @Path("streamType") streamType: String,
  ): NEResult<Unit>

  /**
   * The parameter named userUuid fills the {key} segment, while userId fills {userUuid}; callers
   * using named arguments must keep this pairing.
   */
  @PUT("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}/properties/{key}")
  suspend fun updateMemberProperty(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Path("roomUuid") roomId: String,
    @Path("userUuid") userId: String,
    @Path("key") userUuid: String,
    @Body value: Map<String, Any?>,
  ): NEResult<Unit>

  /**
   * Here the {key} segment comes from a parameter named key, unlike updateMemberProperty.
   */
  @DELETE("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}/properties/{key}")
  suspend fun deleteMemberProperty(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Path("roomUuid") roomId: String,
    @Path("userUuid") userId: String,
    @Path("key") key: String
  ): NEResult<Unit>

  @PUT("scene/apps/{appKey}/v1/rooms/{roomUuid}/properties/{key}")
  suspend fun updateRoomProperty(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Path("roomUuid") roomId: String,
    @Path("key") key: String,
    @Body value: Map<String, Any?>,
    @Query("a") associatedUuid: String?,
  ): NEResult<Unit>

  @DELETE("scene/apps/{appKey}/v1/rooms/{roomUuid}/properties/{key}")
  suspend fun deleteRoomProperty(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Path("roomUuid") roomId: String,
    @Path("key") key: String
  ): NEResult<Unit>

  /**
   * Like fetchHistoryMessages, this lookup passes roomArchiveId as a query and has no room
   * segment.
   */
  @GET("scene/apps/{appKey}/v2/rooms/record/list")
  suspend fun getRoomCloudRecordList(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Query("roomArchiveId") roomArchiveId: String
  ): NEResult<RoomRecordResult>

  @Headers("Content-Type: application/json;charset=utf-8")
  @POST("scene/apps/{appKey}/v2/rooms/{roomUuid}/record/state/{recordState}")
  suspend fun updateCloudRecordState(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Path("roomUuid") roomId: String,
    @Path("recordState") recordState: String
  ): NEResult<Unit>

  /**
   * Reads the room template with a GET on the v2 config path.
   */
  @GET("scene/apps/{appKey}/v2/rooms/{roomUuid}/config")
  suspend fun fetchRoomTemplate(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Path("roomUuid") roomId: String,
  ): NEResult<RoomTemplateResult>
}
