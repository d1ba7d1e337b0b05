/*
 * Runs the invite operations by forwarding each suspend call to `remote` on the IO dispatcher,
 * adding the authorization and, for most calls, the app key read from this object. Each method is
 * a thin pass-through: arguments go through unchanged or wrapped in a map body, and the remote
 * result is returned as is.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InviteRepositoryImpl(override val authorizationProvider: AuthorizationProvider) :
    InviteRepository, AuthorizationProvider by authorizationProvider {
  /**
   * Builds the phone invite body as a map; a null name becomes an empty string, so the "name" key
   * is always present.
   */
  override suspend fun callByNumber(
      roomUuid: String,
      phoneNumber: String,
      countryCode: String,
      name: String?
  ) =
      withContext(Dispatchers.IO) {
        remote
            .callByNumber(
                appKey,
                authorization,
                roomUuid,
                mapOf("phoneNumber" to phoneNumber, "countryCode" to countryCode, "name" to (name ?: "")),
            )
      }

  override suspend fun callByUserUuid(roomUuid: String, userUuid: String) =
      withContext(Dispatchers.IO) {
        remote.callByUserUuid(appKey, authorization, roomUuid, userUuid)
      }

  /**
   * Wraps the list under "userUuids", so the body is a keyed map rather than the bare list; an
   * empty list is sent unchanged.
   */
  override suspend fun callByUserUuids(roomUuid: String, userUuids: List<String>) =
      withContext(Dispatchers.IO) {
        remote
            .callByUserUuids(appKey, authorization, roomUuid, mapOf("userUuids" to userUuids))
      }

  override suspend fun cancelCall(roomUuid: String, userUuid: String) =
      withContext(Dispatchers.IO) {
        remote.cancelCall(appKey, authorization, roomUuid, userUuid)
      }

  override suspend fun removeCall(roomUuid: String, userUuid: String) =
      withContext(Dispatchers.IO) {
        remote.removeCall(appKey, authorization, roomUuid, userUuid)
      }

  override suspend fun hangUpCall(roomUuid: String, userUuid: String) =
      withContext(Dispatchers.IO) {
        remote.hangUpCall(appKey, authorization, roomUuid, userUuid)
      }

  /**
   * Unlike the calls above, this call and the next two pass only authorization, without the app
   * key.
   */
  override suspend fun appCallByUserUuid(roomUuid: String, userUuid: String) =
      withContext(Dispatchers.IO) {
        remote.appCallByUserUuid(authorization, roomUuid, userUuid)
      }

  override suspend fun appCallByUserUuids(roomUuid: String, userUuids: List<String>) =
      withContext(Dispatchers.IO) {
        remote.appCallByUserUuids(authorization, roomUuid, mapOf("userUuids" to userUuids))
      }

  override suspend fun appCancelCall(roomUuid: String, userUuid: String) =
      withContext(Dispatchers.IO) {
        remote.appCancelCall(authorization, roomUuid, userUuid)
      }

  override suspend fun appRemoveCall(roomUuid: String, userUuid: String) =
      withContext(Dispatchers.IO) {
        remote.removeCall(appKey, authorization, roomUuid, userUuid)
      }

  /**
   * Takes no user id and no app key: only the room and the current authorization identify the
   * invite to reject.
   */
  override suspend fun rejectInvite(roomUuid: String) =
      withContext(Dispatchers.IO) {
        remote.rejectInvite(authorization, roomUuid)
      }
}
