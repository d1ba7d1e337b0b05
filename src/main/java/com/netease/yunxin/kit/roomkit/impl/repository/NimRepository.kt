/*
 * Declares the recall call for chatroom messages in two layers. The nested Retrofit service maps
 * app key, room and chatroom into the POST path and takes the auth headers as a map. The outer
 * suspend method lets callers pass only room, chatroom, message id and time. The serviceType
 * override names which service class the base repository works with.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RecallChatroomMessageRequest
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

internal interface NimRepository : RetrofitRepository<NimRepository.RetrofitNimService> {
  override val serviceType: Class<RetrofitNimService>
    get() = RetrofitNimService::class.java

  interface RetrofitNimService {
    @POST("scene/apps/{appKey}/v2/rooms/{roomUuid}/chatrooms/{chatroomId}/recall")
    suspend fun recallChatroomMessage(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") roomId: String,
      @Path("chatroomId") chatroomId: String?,
      @Body request: RecallChatroomMessageRequest,
    ): NEResult<Unit>
  }

  /**
   * Unlike the service method, the result here is nullable, so callers must handle a null result
   * as well as a failed NEResult.
   */
  suspend fun recallChatroomMessage(
    roomUuid: String,
    chatroomId: String?,
    messageUuid: String,
    messageTime: Long,
  ): NEResult<Unit>?
}
