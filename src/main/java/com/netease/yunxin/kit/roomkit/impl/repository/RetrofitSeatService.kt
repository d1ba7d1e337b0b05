/*
 * Declares the seat HTTP API as Retrofit suspend calls. Three GETs read the seat list, the pending
 * requests and the pending invitations, while POSTs send user actions, host actions, seat state
 * changes, manager appointments, an index change and seat creation or removal. Every call puts the
 * app key and room uuid in the path and merges the header map into the request headers. Request
 * objects become JSON through the converter set on the Retrofit instance, and the interface holds
 * no state.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.AppointSeatManagerRequest
import com.netease.yunxin.kit.roomkit.impl.model.ChangeSeatStateRequest
import com.netease.yunxin.kit.roomkit.impl.model.CreateSeatRequest
import com.netease.yunxin.kit.roomkit.impl.model.ExecuteHostSeatActionRequest
import com.netease.yunxin.kit.roomkit.impl.model.ExecuteUserSeatActionRequest
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.SeatInfo
import com.netease.yunxin.kit.roomkit.impl.model.SeatInvitationItem
import com.netease.yunxin.kit.roomkit.impl.model.SeatRequestItem

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

internal interface RetrofitSeatService {

  @GET("scene/apps/{appKey}/v1/rooms/{roomUuid}/seat/seatList")
  suspend fun getSeatInfo(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Path("roomUuid") roomUuid: String,
  ): NEResult<SeatInfo>

  /**
   * Both list calls decode the reply as a list, unlike getSeatInfo, which returns one SeatInfo.
   */
  @GET("scene/apps/{appKey}/v1/rooms/{roomUuid}/seat/applyList")
  suspend fun getSeatRequestList(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Path("roomUuid") roomUuid: String,
  ): NEResult<List<SeatRequestItem>>

  @GET("scene/apps/{appKey}/v1/rooms/{roomUuid}/seat/pickUpList")
  suspend fun getSeatInvitationList(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Path("roomUuid") roomUuid: String,
  ): NEResult<List<SeatInvitationItem>>

  /**
   * executeUserAction and executeHostAction post to user/action and host/action, each with its own
   * request type.
   */
  @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/seat/user/action")
  suspend fun executeUserAction(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Path("roomUuid") roomUuid: String,
    @Body request: ExecuteUserSeatActionRequest,
  ): NEResult<Unit>

  @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/seat/host/action")
  suspend fun executeHostAction(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Path("roomUuid") roomUuid: String,
    @Body request: ExecuteHostSeatActionRequest,
  ): NEResult<Unit>

  @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/seat/switch")
  suspend fun changeSeatsState(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Path("roomUuid") roomUuid: String,
    @Body request: ChangeSeatStateRequest,
  ): NEResult<Unit>

  /**
   * The target index is placed in the path, so 3 gives change-seat/3, and no body is sent.
   */
  @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/change-seat/{seatIndex}")
  suspend fun changeSeatIndex(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Path("roomUuid") roomUuid: String,
    @Path("seatIndex") targetSeatIndex: Int
  ): NEResult<Unit>

  @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/seat/manager/switch")
  suspend fun appointManager(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Path("roomUuid") roomUuid: String,
    @Body request: AppointSeatManagerRequest,
  ): NEResult<Unit>

  @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/seat/init")
  suspend fun createSeats(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Path("roomUuid") roomUuid: String,
    @Body request: CreateSeatRequest,
  ): NEResult<Unit>

  /**
   * destroySeats sends a POST with no body, unlike createSeats, which posts a CreateSeatRequest.
   */
  @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/seat/destroy")
  suspend fun destroySeats(
    @Path("appKey") appKey: String,
    @HeaderMap authorization: Map<String, String>,
    @Path("roomUuid") roomUuid: String,
  ): NEResult<Unit>
}
