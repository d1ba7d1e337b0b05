package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.api.model.NEServerConfig
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * 初始化信息接口定义
 * 定义获取服务器配置的API接口
 */
internal interface InitRepository : RetrofitRepository<InitRepository.RetrofitInitService> {

    /**
     * Retrofit服务接口定义
     * 定义实际的网络请求接口
     */
    interface RetrofitInitService {

        /**
         * 获取服务器配置信息
         * @param appKey 应用Key
         * @return 服务器配置信息
         */
        @GET("scene/apps/{appKey}/v1/skuEnv")
        suspend fun fetchSkuEnv(@Path("appKey") appKey: String): NEResult<NEServerConfig>

    }

    /**
     * 获取服务器配置
     * @return 服务器配置结果
     */
    suspend fun fetchSkuEnv(): NEResult<NEServerConfig>

    /**
     * 获取服务类型
     * @return 服务实例类型
     */
    override val serviceType: Class<RetrofitInitService> get() = RetrofitInitService::class.java

}
