/*
 * Turns each seat operation of a room into a single remote call, building a request body where one
 * is needed and running the call on the IO dispatcher so suspending callers are not blocked. Every
 * method passes appKey, authorization and the room id, and returns whatever the remote call
 * returns, keeping no state or cache between calls. Participant actions go to executeUserAction
 * and host actions to executeHostAction, told apart only by the integer action code in the body.
 * Opening and closing seats, and adding and removing managers, each share one endpoint and differ
 * only by 1 or -1. No checks or ordering are applied before sending.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import com.netease.yunxin.kit.roomkit.impl.model.AppointSeatManagerRequest
import com.netease.yunxin.kit.roomkit.impl.model.ChangeSeatStateRequest
import com.netease.yunxin.kit.roomkit.impl.model.CreateSeatRequest
import com.netease.yunxin.kit.roomkit.impl.model.ExecuteHostSeatActionRequest
import com.netease.yunxin.kit.roomkit.impl.model.ExecuteUserSeatActionRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The injected provider is exposed as a property and also, through delegation, supplies this
 * class's AuthorizationProvider members.
 */
internal class SeatRepositoryImpl(
  override val authorizationProvider: AuthorizationProvider
) : SeatRepository, AuthorizationProvider by authorizationProvider {

  /**
   * Sends user action 1, with exclusive carried as autoAgree. seatIndex and ext are forwarded as
   * given, null included.
   */
  override suspend fun submitSeatRequest(
    roomUuid: String,
    seatIndex: Int?,
    exclusive: Boolean,
    ext: String?
  ) = withContext(Dispatchers.IO) {
    ExecuteUserSeatActionRequest(
      action = 1,
      seatIndex = seatIndex,
      autoAgree = exclusive,
      ext = ext
    ).let { remote.executeUserAction(appKey, authorization, roomUuid, it) }
  }

  /**
   * Only action 2 is set, so seatIndex, autoAgree and ext keep the request class defaults.
   */
  override suspend fun cancelSeatRequest(roomUuid: String) = withContext(Dispatchers.IO) {
    ExecuteUserSeatActionRequest(
      action = 2
    ).let { remote.executeUserAction(appKey, authorization, roomUuid, it) }
  }

  /**
   * The codes do not follow method order: accepting sends 4, while rejecting below sends 3.
   */
  override suspend fun acceptSeatInvitation(roomUuid: String) = withContext(Dispatchers.IO) {
    ExecuteUserSeatActionRequest(action = 4).let { remote.executeUserAction(appKey, authorization, roomUuid, it) }
  }

  override suspend fun rejectSeatInvitation(roomUuid: String) = withContext(Dispatchers.IO) {
    ExecuteUserSeatActionRequest(action = 3).let { remote.executeUserAction(appKey, authorization, roomUuid, it) }
  }

  /**
   * Action 5 is the highest user code used here. It goes to the same endpoint as the other
   * participant actions.
   */
  override suspend fun leaveSeat(roomUuid: String) = withContext(Dispatchers.IO) {
    ExecuteUserSeatActionRequest(action = 5).let {
      remote.executeUserAction(appKey, authorization, roomUuid, it)
    }
  }

  /**
   * No body is built; the target index is passed straight to changeSeatIndex as an argument.
   */
  override suspend fun changeSeatIndex(roomUuid: String, seatIndex: Int) = withContext(Dispatchers.IO) {
    remote.changeSeatIndex(appKey, authorization, roomUuid, seatIndex)
  }

  /**
   * seatCount is wrapped in CreateSeatRequest unchanged, with no range check here.
   */
  override suspend fun createSeats(roomUuid: String, seatCount: Int) = withContext(Dispatchers.IO) {
    CreateSeatRequest(seatCount).let { remote.createSeats(appKey, authorization, roomUuid, it) }
  }

  /**
   * Sends state 1 for every listed index in one request, while closeSeat sends the same list with
   * -1. An empty list is sent as is.
   */
  override suspend fun openSeat(roomUuid: String, seatIndices: List<Int>) = withContext(Dispatchers.IO) {
    ChangeSeatStateRequest(seatIndices, 1).let {
      remote.changeSeatsState(
        appKey,
        authorization,
        roomUuid,
        it
      )
    }
  }

  override suspend fun closeSeat(roomUuid: String, seatIndices: List<Int>) = withContext(Dispatchers.IO) {
    ChangeSeatStateRequest(seatIndices, -1).let {
      remote.changeSeatsState(
        appKey,
        authorization,
        roomUuid,
        it
      )
    }
  }

  /**
   * lockIndex is carried in the exclusive field. Both it and seatIndex may be null and are
   * forwarded unchanged.
   */
  override suspend fun sendSeatInvitation(
    roomUuid: String,
    seatIndex: Int?,
    user: String,
    lockIndex: Boolean?
  ) = withContext(Dispatchers.IO) {
    ExecuteHostSeatActionRequest(
      action = 2,
      seatIndex = seatIndex,
      user = user,
      exclusive = lockIndex
    ).let {
      remote.executeHostAction(
        appKey,
        authorization,
        roomUuid,
        it
      )
    }
  }

  /**
   * Host codes are a separate set from user codes: approve sends 1, invite 2, cancel 3, reject 4
   * and kick 5, all to executeHostAction.
   */
  override suspend fun approveSeatRequest(roomUuid: String, user: String) = withContext(Dispatchers.IO) {
    ExecuteHostSeatActionRequest(
      action = 1,
      user = user
    ).let { remote.executeHostAction(appKey, authorization, roomUuid, it) }
  }

  override suspend fun rejectSeatRequest(roomUuid: String, user: String) = withContext(Dispatchers.IO) {
    ExecuteHostSeatActionRequest(
      action = 4,
      user = user
    ).let { remote.executeHostAction(appKey, authorization, roomUuid, it) }
  }

  override suspend fun cancelSeatInvitation(roomUuid: String, user: String) = withContext(Dispatchers.IO) {
    ExecuteHostSeatActionRequest(
      action = 3,
      user = user
    ).let { remote.executeHostAction(appKey, authorization, roomUuid, it) }
  }

  /**
   * Either seatIndex or user may be null; both are forwarded unchanged in one host action 5.
   */
  override suspend fun kickSeat(roomUuid: String, seatIndex: Int?, user: String?) = withContext(Dispatchers.IO) {
    ExecuteHostSeatActionRequest(
      action = 5,
      seatIndex = seatIndex,
      user = user
    ).let { remote.executeHostAction(appKey, authorization, roomUuid, it) }
  }

  /**
   * Takes only the room id, with no body.
   */
  override suspend fun destroySeats(roomUuid: String) = withContext(Dispatchers.IO) {
    remote.destroySeats(appKey, authorization, roomUuid)
  }

  /**
   * This and the two list queries below are plain reads that return the remote result directly.
   */
  override suspend fun getSeatInfo(roomUuid: String) = withContext(Dispatchers.IO) {
    remote.getSeatInfo(appKey, authorization, roomUuid)
  }

  override suspend fun getSeatRequestList(roomUuid: String) = withContext(Dispatchers.IO) {
    remote.getSeatRequestList(appKey, authorization, roomUuid)
  }

  override suspend fun getSeatInvitationList(roomUuid: String) = withContext(Dispatchers.IO) {
    remote.getSeatInvitationList(appKey, authorization, roomUuid)
  }

  /**
   * Sends 1 for the user, and removeManager sends -1 to the same appointManager endpoint.
   */
  override suspend fun addManager(roomUuid: String, user: String) = withContext(Dispatchers.IO) {
    AppointSeatManagerRequest(user, 1).let {
      remote.appointManager(
        appKey,
        authorization,
        roomUuid,
        it
      )
    }
  }

  override suspend fun removeManager(roomUuid: String, user: String) = withContext(Dispatchers.IO) {
    AppointSeatManagerRequest(user, -1).let {
      remote.appointManager(
        appKey,
        authorization,
        roomUuid,
        it
      )
    }
  }
}
