/*
 * Sends command messages either to one user or to a whole room. Each call wraps `commandId` and
 * `data` in a `P2PMessageRequest` and runs on the IO dispatcher with the delegated `appKey` and
 * `authorization`.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MessageRepositoryImpl(override val authorizationProvider: AuthorizationProvider) :
  MessageRepository,
  AuthorizationProvider by authorizationProvider {

  override suspend fun sendMessage(
    roomUuid: String?,
    userUuid: String,
    commandId: Int,
    data: String
  ): NEResult<Unit> {
    return withContext(Dispatchers.IO) {
      val request = P2PMessageRequest(commandId, data)
      // Null selects the out-of-room endpoint, which takes no room id; any non-null id goes to the
      // in-room endpoint.
      when (roomUuid) {
        null -> remote.sendMessageOutRoom(appKey, authorization, userUuid, request)
        else -> remote.sendMessageInRoom(appKey, authorization, roomUuid, userUuid, request)
      }
    }
  }

  override suspend fun sendMessageToRoom(roomUuid: String, commandId: Int, data: String): NEResult<Unit> {
    return withContext(Dispatchers.IO) {
      val request = P2PMessageRequest(commandId, data)
      // Uses the same request shape as the one-to-one send, addressed to the room instead of a
      // user.
      remote.sendMessageToRoom(appKey, authorization, roomUuid, request)
    }
  }
}
