/*
 * Declares the waiting-room HTTP endpoints as a Retrofit interface, which the repository's
 * getRetrofitService turns into a proxy. Each suspend call goes through the shared OkHttp client,
 * which adds the common headers. Mutations are POSTs returning NEResult<Unit>, and reads are GETs
 * whose result carries a member page, the caller's own state or the manager list.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.WaitingRoomManager

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every call puts appKey and roomUuid into the path and passes the authorization map alongside.
 * Callers must handle a failed NEResult, whose data is null.
 */
internal interface RetrofitWaitingRoomService {

    /**
     * Takes no body: the room in the path is the only input.
     */
    @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/open-waiting-room")
    suspend fun enableWaitingRoomOnEntry(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomUuid: String
    ): NEResult<Unit>

    /**
     * Unlike opening, closing sends a request body with options for the close.
     */
    @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/close-waiting-room")
    suspend fun disableWaitingRoomOnEntry(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomUuid: String,
        @Body request: DisableWaitingRoomOnEntryRequest
    ): NEResult<Unit>

    /**
     * The body names which member is moved into the waiting room.
     */
    @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/move-to-waiting-room")
    suspend fun putInWaitingRoom(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomUuid: String,
        @Body request: UserActionRequest
    ): NEResult<Unit>

    /**
     * The body identifies the waiting member to remove.
     */
    @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/remove-from-waiting-room")
    suspend fun expelMember(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomUuid: String,
        @Body request: ExpelMemberRequest
    ): NEResult<Unit>

    /**
     * Removes every waiting member in one call; the body holds options for the whole batch.
     */
    @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/waiting-room/remove-all")
    suspend fun expelAllMembers(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomUuid: String,
        @Body request: ExpelAllMembersRequest
    ): NEResult<Unit>

    /**
     * The body names the single member to admit from the waiting room.
     */
    @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/waiting-room/permit")
    suspend fun admitMember(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomUuid: String,
        @Body request: AdmitMemberRequest
    ): NEResult<Unit>

    /**
     * Admits everyone waiting; like opening, it sends no body.
     */
    @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/waiting-room/permit-all")
    suspend fun admitAllMembers(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomUuid: String
    ): NEResult<Unit>

    /**
     * Renames a member while they are in the waiting room; the body carries the new name.
     */
    @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/waiting-room-member-name")
    suspend fun changeMemberName(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomUuid: String,
        @Body request: ChangeMemberNameRequest
    ): NEResult<Unit>

    /**
     * Pages by join time: the timestamp marks where the page starts, pageSize limits its length,
     * and asc sets the sort direction.
     */
    @GET("scene/apps/{appKey}/v1/rooms/{roomUuid}/waiting-room-members")
    suspend fun getMemberList(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomUuid: String,
        @Query("joinTime") timestamp: Long,
        @Query("pageSize") pageSize: Int,
        @Query("asc") asc: Boolean
    ): NEResult<GetMemberListResponse>

    /**
     * Reads the calling user's own waiting-room state for this room.
     */
    @GET("scene/apps/{appKey}/v1/rooms/{roomUuid}/sync-waiting-room")
    suspend fun getMyState(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomUuid: String
    ): NEResult<ApiMyWaitingRoomState>

    /**
     * Returns the room's managers as a list rather than a page.
     */
    @GET("scene/apps/{appKey}/v1/rooms/{roomUuid}/host-cohost-list")
    suspend fun getWaitingRoomManagerList(
        @Path("appKey") appKey: String,
        @HeaderMap authorization: Map<String, String>,
        @Path("roomUuid") roomUuid: String
    ): NEResult<List<WaitingRoomManager>>
}
