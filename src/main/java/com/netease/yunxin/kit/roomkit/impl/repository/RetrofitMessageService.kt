/*
 * Declares three send endpoints, each posting a P2PMessageRequest body with the auth headers
 * passed as a map. The path picks the audience: a whole room, one member inside a room, or a user
 * addressed without any room. Each returns an NEResult without payload.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

interface RetrofitMessageService {
  @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/send")
  suspend fun sendMessageToRoom(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Path("roomUuid") roomId: String,
    @Body request: P2PMessageRequest,
  ): NEResult<Unit>

  /**
   * Both roomUuid and userUuid are placed in the path, so this call targets one member of the
   * given room.
   */
  @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}/send")
  suspend fun sendMessageInRoom(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Path("roomUuid") roomId: String,
    @Path("userUuid") userUuid: String,
    @Body request: P2PMessageRequest,
  ): NEResult<Unit>

  /**
   * No room segment is placed in the path, so this call addresses the user directly under the app
   * key.
   */
  @POST("scene/apps/{appKey}/v1/{userUuid}/send")
  suspend fun sendMessageOutRoom(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Path("userUuid") userUuid: String,
    @Body request: P2PMessageRequest,
  ): NEResult<Unit>
}
