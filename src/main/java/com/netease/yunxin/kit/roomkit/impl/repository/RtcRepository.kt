package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * getRtcToken here takes a list of channel names and returns a list of tokens. The endpoint
 * instead takes one query string and answers with GetRtcTokenResponse, so an implementation must
 * convert in both directions.
 */
internal interface RtcRepository : RetrofitRepository<RtcRepository.RetrofitRtcService> {

  override val serviceType: Class<RetrofitRtcService> get() {
    return RetrofitRtcService::class.java
  }

  /** 获取RTC token */
  suspend fun getRtcToken(
    roomArchiveId: String,
    channelNames: List<String>
  ): NEResult<List<String>>

  /** 加入房间RTC频道 */
  suspend fun joinRtcChannel(roomUuid: String): NEResult<String>

  /** 离开房间RTC频道 */
  suspend fun leaveRtcChannel(roomUuid: String): NEResult<Unit>

  interface RetrofitRtcService {

    /**
     * 获取RTC token
     *
     * @param appKey appKey
     * @param roomArchiveId 房间ID
     * @param channelNames rtc 频道名
     * @return [NEResult] 包含 [GetRtcTokenResponse]
     */
    @GET("scene/apps/{appKey}/v2/rtc-tokens")
    suspend fun getRtcToken(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Query("roomArchiveId") roomArchiveId: String,
      @Query("channelNames") channelNames: String
    ): NEResult<GetRtcTokenResponse>

    /**
     * 加入房间RTC频道
     *
     * @param appKey appKey
     * @param roomId 房间ID
     * @return [NEResult]
     */
    @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/joinRtc")
    suspend fun joinRtcChannel(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") roomId: String,
    ): NEResult<String>

    /**
     * 离开房间RTC频道
     *
     * @param appKey appKey
     * @param roomId 房间ID
     * @return [NEResult]
     */
    @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/leaveRtc")
    suspend fun leaveRtcChannel(
      @Path("appKey") appKey: String,
      @HeaderMap authorization: Map<String, String>,
      @Path("roomUuid") roomId: String,
    ): NEResult<Unit>
  }
}
