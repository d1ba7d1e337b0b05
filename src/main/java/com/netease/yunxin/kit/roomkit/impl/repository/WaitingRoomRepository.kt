/*
 * Declares the suspend operations for a room's waiting room. These cover admitting one member or
 * all members, moving a member into the waiting room, expelling members and renaming them. They
 * also cover querying the caller's own state, paging the member list, turning the waiting room on
 * or off at entry, and listing managers. Every call takes the room UUID and returns an NEResult.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.WaitingRoomManager

internal interface WaitingRoomRepository :
  RetrofitRepository<RetrofitWaitingRoomService> {
  /**
   * This getter ties the repository to RetrofitWaitingRoomService through RetrofitRepository's
   * type parameter.
   */
  override val serviceType: Class<RetrofitWaitingRoomService>
    get() = RetrofitWaitingRoomService::class.java

  suspend fun admitMember(
    roomUuid: String,
    userUuid: String,
    autoAdmit: Boolean
  ): NEResult<Unit>

  suspend fun admitAllMembers(roomUuid: String): NEResult<Unit>

  suspend fun putInWaitingRoom(roomUuid: String, userUuid: String): NEResult<Unit>

  suspend fun expelMember(
    roomUuid: String,
    userUuid: String,
    disallowRejoin: Boolean
  ): NEResult<Unit>

  suspend fun expelAllMembers(roomUuid: String, disallowRejoin: Boolean): NEResult<Unit>

  suspend fun changeMemberName(
    roomUuid: String,
    userUuid: String,
    name: String
  ): NEResult<Unit>

  suspend fun getMyState(roomUuid: String): NEResult<ApiMyWaitingRoomState>

  /**
   * Paging is driven by a timestamp, a page size and an ascending or descending flag.
   */
  suspend fun getMemberList(
    roomUuid: String,
    timestamp: Long,
    size: Int,
    asc: Boolean
  ): NEResult<GetMemberListResponse>

  suspend fun enableWaitingRoomOnEntry(roomUuid: String): NEResult<Unit>

  /**
   * The admitAll flag is passed along when the waiting room is turned off.
   */
  suspend fun disableWaitingRoomOnEntry(
    roomUuid: String,
    admitAll: Boolean
  ): NEResult<Unit>

  suspend fun getWaitingRoomManagerList(roomUuid: String): NEResult<List<WaitingRoomManager>>
}
