/*
 * Declares invite and call actions on a room in two layers: RetrofitInviteService maps each action
 * to one POST endpoint, and the repository functions below take only room and user ids. Paths
 * starting with app- omit the app key, while the phone and sip paths take it as the first path
 * value. Every endpoint takes authorization headers as a map and sends a JSON content type, so
 * whatever implements the repository functions must supply the headers, and the app key where
 * needed.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.NERoomSIPCallInfo
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * 邀请呼叫相关数据仓库
 */
internal interface InviteRepository : RetrofitRepository<InviteRepository.RetrofitInviteService> {

    /**
     * Keeps Kotlin from emitting wildcard generic types for the Map parameters; Retrofit rejects
     * parameter types containing wildcards, so calls to these methods would fail.
     */
    @JvmSuppressWildcards
    interface RetrofitInviteService {

        /**
         * The leading slash makes Retrofit resolve the path from the host root, dropping any path
         * the base URL carries; only the room id is sent, with no user or body.
         */
        @Headers("Content-Type: application/json;charset=utf-8")
        @POST("/scene/apps/v1/{roomUuid}/reject-invitation")
        suspend fun rejectInvite(
            @HeaderMap authorization: Map<String, String>,
            @Path("roomUuid") roomId: String,
        ): NEResult<Unit>

        /**
         * Invites a single user in-app, with both ids in the path and no body.
         */
        @Headers("Content-Type: application/json;charset=utf-8")
        @POST("/scene/apps/v1/{roomUuid}/app-invite-user/{userUuid}")
        suspend fun appCallByUserUuid(
            @HeaderMap authorization: Map<String, String>,
            @Path("roomUuid") roomId: String,
            @Path("userUuid") userUuid: String
        ): NEResult<Unit>

        /**
         * Batch form of the in-app invite; the users travel in the JSON body, whose keys are
         * chosen by the caller.
         */
        @Headers("Content-Type: application/json;charset=utf-8")
        @POST("/scene/apps/v1/{roomUuid}/invite-in-app-batch")
        suspend fun appCallByUserUuids(
            @HeaderMap authorization: Map<String, String>,
            @Path("roomUuid") roomId: String,
            @Body body: Map<String, Any>
        ): NEResult<Unit>

        /**
         * Cancels the in-app invite for one user.
         */
        @Headers("Content-Type: application/json;charset=utf-8")
        @POST("/scene/apps/v1/{roomUuid}/cancel-invite/{userUuid}")
        suspend fun appCancelCall(
            @HeaderMap authorization: Map<String, String>,
            @Path("roomUuid") roomId: String,
            @Path("userUuid") userUuid: String
        ): NEResult<Unit>

        /**
         * The only endpoint here that returns data, NERoomSIPCallInfo; the phone details travel in
         * the body map.
         */
        @Headers("Content-Type: application/json;charset=utf-8")
        @POST("/scene/apps/{appKey}/v1/{roomUuid}/sip-invite-phone")
        suspend fun callByNumber(
            @Path("appKey") appKey: String,
            @HeaderMap authorization: Map<String, String>,
            @Path("roomUuid") roomId: String,
            @Body body: Map<String, Any>
        ): NEResult<NERoomSIPCallInfo>

        /**
         * Sip invite for one user, with the same path shape as the in-app version but under the
         * app key.
         */
        @Headers("Content-Type: application/json;charset=utf-8")
        @POST("/scene/apps/{appKey}/v1/{roomUuid}/sip-invite-user/{userUuid}")
        suspend fun callByUserUuid(
            @Path("appKey") appKey: String,
            @HeaderMap authorization: Map<String, String>,
            @Path("roomUuid") roomId: String,
            @Path("userUuid") userUuid: String
        ): NEResult<Unit>

        /**
         * Batch sip invite; the users go in the body map.
         */
        @Headers("Content-Type: application/json;charset=utf-8")
        @POST("/scene/apps/{appKey}/v1/{roomUuid}/batch-sip-invite")
        suspend fun callByUserUuids(
            @Path("appKey") appKey: String,
            @HeaderMap authorization: Map<String, String>,
            @Path("roomUuid") roomId: String,
            @Body body: Map<String, Any>
        ): NEResult<Unit>

        /**
         * Cancels the sip invite for one user.
         */
        @Headers("Content-Type: application/json;charset=utf-8")
        @POST("/scene/apps/{appKey}/v1/{roomUuid}/cancel-sip-invite/{userUuid}")
        suspend fun cancelCall(
            @Path("appKey") appKey: String,
            @HeaderMap authorization: Map<String, String>,
            @Path("roomUuid") roomId: String,
            @Path("userUuid") userUuid: String
        ): NEResult<Unit>

        /**
         * Targets the remove-invite path for one user in the room.
         */
        @Headers("Content-Type: application/json;charset=utf-8")
        @POST("/scene/apps/{appKey}/v1/{roomUuid}/remove-invite/{userUuid}")
        suspend fun removeCall(
            @Path("appKey") appKey: String,
            @HeaderMap authorization: Map<String, String>,
            @Path("roomUuid") roomId: String,
            @Path("userUuid") userUuid: String
        ): NEResult<Unit>

        /**
         * Hangs up one user's call in the room.
         */
        @Headers("Content-Type: application/json;charset=utf-8")
        @POST("/scene/apps/{appKey}/v1/{roomUuid}/hangup/{userUuid}")
        suspend fun hangUpCall(
            @Path("appKey") appKey: String,
            @HeaderMap authorization: Map<String, String>,
            @Path("roomUuid") roomId: String,
            @Path("userUuid") userUuid: String
        ): NEResult<Unit>
    }

    suspend fun callByUserUuid(
        roomUuid: String,
        userUuid: String
    ): NEResult<Unit>

    suspend fun appCallByUserUuid(
        roomUuid: String,
        userUuid: String
    ): NEResult<Unit>

    /**
     * Takes a plain list, so the implementation has to build the body map.
     */
    suspend fun appCallByUserUuids(
        roomUuid: String,
        userUuids: List<String>
    ): NEResult<Unit>

    suspend fun callByUserUuids(
        roomUuid: String,
        userUuids: List<String>
    ): NEResult<Unit>

    /**
     * Repository form of the phone call; name may be null, and the result carries the service's
     * NERoomSIPCallInfo.
     */
    suspend fun callByNumber(
        roomUuid: String,
        phoneNumber: String,
        countryCode: String,
        name: String?
    ): NEResult<NERoomSIPCallInfo>

    suspend fun cancelCall(
        roomUuid: String,
        userUuid: String
    ): NEResult<Unit>

    suspend fun appCancelCall(
        roomUuid: String,
        userUuid: String
    ): NEResult<Unit>

    suspend fun appRemoveCall(
        roomUuid: String,
        userUuid: String
    ): NEResult<Unit>

    suspend fun removeCall(
        roomUuid: String,
        userUuid: String
    ): NEResult<Unit>

    suspend fun hangUpCall(
        roomUuid: String,
        userUuid: String
    ): NEResult<Unit>

    suspend fun rejectInvite(roomUuid: String): NEResult<Unit>

    /**
     * Supplies the class that matches RetrofitRepository's type argument; both must name
     * RetrofitInviteService.
     */
    override val serviceType: Class<RetrofitInviteService> get() = RetrofitInviteService::class.java
}
