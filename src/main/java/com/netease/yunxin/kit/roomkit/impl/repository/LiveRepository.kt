package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveInfo
import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveRequest
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * 直播相关仓库接口
 * 定义直播功能的相关操作
 */
internal interface LiveRepository : RetrofitRepository<LiveRepository.RetrofitLiveService> {

    /** Retrofit服务接口 */
    interface RetrofitLiveService {

        /**
         * 开始直播
         * @param appKey 应用Key
         * @param authorization 认证信息
         * @param roomId 房间ID
         * @param request 直播请求信息
         * @return 直播信息
         */
        @PUT("scene/apps/{appKey}/v1/{roomUuid}/live/start")
        suspend fun startLive(
            @Path("appKey") appKey: String,
            @HeaderMap authorization: Map<String, String>,
            @Path("roomUuid") roomId: String,
            @Body request: RoomLiveRequest
        ): NEResult<RoomLiveInfo>

        /**
         * 停止直播
         * @param appKey 应用Key
         * @param authorization 认证信息
         * @param roomId 房间ID
         * @return 操作结果
         */
        @DELETE("scene/apps/{appKey}/v1/{roomUuid}/live/end")
        suspend fun stopLive(
            @Path("appKey") appKey: String,
            @HeaderMap authorization: Map<String, String>,
            @Path("roomUuid") roomId: String
        ): NEResult<Unit>

        /**
         * 更新直播配置
         * @param appKey 应用Key
         * @param authorization 认证信息
         * @param roomId 房间ID
         * @param request 直播请求信息
         * @return 更新后的直播信息
         */
        @POST("scene/apps/{appKey}/v1/{roomUuid}/live/update")
        suspend fun updateLive(
            @Path("appKey") appKey: String,
            @HeaderMap authorization: Map<String, String>,
            @Path("roomUuid") roomId: String,
            @Body request: RoomLiveRequest
        ): NEResult<RoomLiveInfo>
    }

    /**
     * 开始直播
     * @param roomUuid 房间唯一标识
     * @param request 直播请求信息
     * @return 直播信息
     */
    suspend fun startLive(
        roomUuid: String,
        request: RoomLiveRequest
    ): NEResult<RoomLiveInfo>

    /**
     * 停止直播
     * @param roomUuid 房间唯一标识
     * @return 操作结果
     */
    suspend fun stopLive(roomUuid: String): NEResult<Unit>

    /**
     * 更新直播配置
     * @param roomUuid 房间唯一标识
     * @param request 直播请求信息
     * @return 更新后的直播信息
     */
    suspend fun updateLive(
        roomUuid: String,
        request: RoomLiveRequest
    ): NEResult<RoomLiveInfo>

    /**
     * 获取服务类型
     * @return 服务实例类型
     */
    override val serviceType: Class<RetrofitLiveService> get() = RetrofitLiveService::class.java
}
