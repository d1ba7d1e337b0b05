/*
 * Declares the message-sending operations and binds them to `RetrofitMessageService` through the
 * `serviceType` default.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult

internal interface MessageRepository : RetrofitRepository<RetrofitMessageService> {

  override val serviceType: Class<RetrofitMessageService>
    get() = RetrofitMessageService::class.java

  /**
   * A null `roomUuid` sends to the user outside any room.
   */
  suspend fun sendMessage(roomUuid: String?, userUuid: String, commandId: Int, data: String): NEResult<Unit>

  suspend fun sendMessageToRoom(roomUuid: String, commandId: Int, data: String): NEResult<Unit>
}
