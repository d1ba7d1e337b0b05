/*
 * Declares the suspend operations for room seats: creating, opening and closing seats, leaving
 * seats, being kicked from seats and moving between them. It also covers seat requests and seat
 * invitations, each with its list query, and adding and removing managers. Every operation takes
 * the room UUID and returns an NEResult. The interface extends RetrofitRepository, which is
 * parameterised with RetrofitSeatService.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.SeatInfo
import com.netease.yunxin.kit.roomkit.impl.model.SeatInvitationItem
import com.netease.yunxin.kit.roomkit.impl.model.SeatRequestItem

internal interface SeatRepository : RetrofitRepository<RetrofitSeatService> {

  /**
   * This getter fixes the type argument's class object, so implementations do not need to supply
   * it.
   */
  override val serviceType: Class<RetrofitSeatService>
    get() = RetrofitSeatService::class.java

  suspend fun getSeatInfo(roomUuid: String): NEResult<SeatInfo>

  suspend fun createSeats(roomUuid: String, seatCount: Int): NEResult<Unit>

  suspend fun destroySeats(roomUuid: String): NEResult<Unit>

  suspend fun openSeat(roomUuid: String, seatIndices: List<Int>): NEResult<Unit>

  suspend fun closeSeat(roomUuid: String, seatIndices: List<Int>): NEResult<Unit>

  suspend fun leaveSeat(roomUuid: String): NEResult<Unit>

  /**
   * Both the seat index and the user are nullable, so callers may pass either one or both.
   */
  suspend fun kickSeat(roomUuid: String, seatIndex: Int?, user: String?): NEResult<Unit>

  suspend fun changeSeatIndex(roomUuid: String, seatIndex: Int): NEResult<Unit>

  suspend fun approveSeatRequest(roomUuid: String, user: String): NEResult<Unit>

  suspend fun rejectSeatRequest(roomUuid: String, user: String): NEResult<Unit>

  suspend fun acceptSeatInvitation(roomUuid: String): NEResult<Unit>

  suspend fun rejectSeatInvitation(roomUuid: String): NEResult<Unit>

  /**
   * The null default for ext is declared here. Overrides cannot redeclare a default in Kotlin, so
   * callers through any implementation may leave it out.
   */
  suspend fun submitSeatRequest(
    roomUuid: String,
    seatIndex: Int?,
    exclusive: Boolean,
    ext: String? = null
  ): NEResult<Unit>

  suspend fun cancelSeatRequest(roomUuid: String): NEResult<Unit>

  suspend fun getSeatRequestList(roomUuid: String): NEResult<List<SeatRequestItem>>

  /**
   * The seat index and lockIndex are nullable and may be omitted.
   */
  suspend fun sendSeatInvitation(
    roomUuid: String,
    seatIndex: Int?,
    user: String,
    lockIndex: Boolean?
  ): NEResult<Unit>

  suspend fun cancelSeatInvitation(roomUuid: String, user: String): NEResult<Unit>

  suspend fun getSeatInvitationList(roomUuid: String): NEResult<List<SeatInvitationItem>>

  suspend fun addManager(roomUuid: String, user: String): NEResult<Unit>

  suspend fun removeManager(roomUuid: String, user: String): NEResult<Unit>
}
