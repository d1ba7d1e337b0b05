/*
 * Wraps the remote RTC calls for fetching channel tokens and for joining and leaving a room's RTC
 * channel. Each call runs on the IO dispatcher and passes along the app key and authorization.
 * Token results are reshaped into a list that follows the order of the requested channel names.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.map
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Members of AuthorizationProvider are forwarded to the provider passed in.
 */
internal class RtcRepositoryImpl(override val authorizationProvider: AuthorizationProvider) :
  RtcRepository,
  AuthorizationProvider by authorizationProvider {

  override suspend fun getRtcToken(
    roomArchiveId: String,
    channelNames: List<String>
  ): NEResult<List<String>> = withContext(Dispatchers.IO) {
    // The channel names are sent as one string, joined with Kotlin's default ", " separator.
    val result = remote.getRtcToken(appKey, authorization, roomArchiveId, channelNames.joinToString())
    // The list keeps the request order and length. A channel with no entry, or with no "token"
    // key, gives an empty string. For example, names ["a","b"] with a token only for "a" give
    // [tokenA, ""].
    result.map { response ->
      channelNames.map { channelId ->
        response.tokens[channelId]?.get("token")?.toString().orEmpty()
      }.toList()
    }
  }

  override suspend fun joinRtcChannel(roomUuid: String): NEResult<String> = withContext(Dispatchers.IO) {
    remote.joinRtcChannel(appKey, authorization, roomUuid)
  }

  override suspend fun leaveRtcChannel(roomUuid: String): NEResult<Unit> = withContext(Dispatchers.IO) {
    remote.leaveRtcChannel(appKey, authorization, roomUuid)
  }
}
