/*
 * Carries out the recall by running the network call on the IO dispatcher. The message id and time
 * are packed into the request body. The app key and authorization headers are members available to
 * this class, which gets the provider's members through Kotlin delegation.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.AppKeyProvider
import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import com.netease.yunxin.kit.roomkit.impl.UserTokenHeadersProvider
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RecallChatroomMessageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The `by` clause forwards every AuthorizationProvider member to the given instance, so
 * credentials live in one shared provider.
 */
internal class NimRepositoryImpl(
  override val authorizationProvider: AuthorizationProvider,
) :
  NimRepository,
  AuthorizationProvider by authorizationProvider {
  override suspend fun recallChatroomMessage(
    roomUuid: String,
    chatroomId: String?,
    messageUuid: String,
    messageTime: Long,
  ): NEResult<Unit>? =
    withContext(Dispatchers.IO) {
      // The service result is returned unchanged. Any exception the call throws leaves withContext
      // and reaches the caller.
      remote.recallChatroomMessage(
        appKey,
        authorization,
        roomUuid,
        chatroomId,
        RecallChatroomMessageRequest(messageUuid, messageTime),
      )
    }
}
