/*
 * Runs a room's live-stream start, stop and update calls on the IO dispatcher. Each call goes to
 * `remote` with the `appKey` and `authorization` that come through delegation to the injected
 * `AuthorizationProvider`. Every method returns the `NEResult` from `remote` unchanged.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveInfo
import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveRequest
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LiveRepositoryImpl(override val authorizationProvider: AuthorizationProvider) :
  LiveRepository, AuthorizationProvider by authorizationProvider {

  override suspend fun startLive(roomUuid: String, request: RoomLiveRequest): NEResult<RoomLiveInfo> {
    // withContext moves the blocking network call off the caller's thread and resumes the
    // suspended caller with its result.
    return withContext(Dispatchers.IO) {
      remote.startLive(appKey, authorization, roomUuid, request)
    }
  }

  override suspend fun stopLive(roomUuid: String): NEResult<Unit> {
    return withContext(Dispatchers.IO) {
      remote.stopLive(appKey, authorization, roomUuid)
    }
  }

  override suspend fun updateLive(roomUuid: String, request: RoomLiveRequest): NEResult<RoomLiveInfo> {
    return withContext(Dispatchers.IO) {
      remote.updateLive(appKey, authorization, roomUuid, request)
    }
  }
}
