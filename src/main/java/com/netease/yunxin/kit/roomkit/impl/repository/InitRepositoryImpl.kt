/*
 * Fetches the server configuration for this app. The app key comes from the delegated
 * authorization provider and is placed into the skuEnv request path.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.api.model.NEServerConfig
import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 初始化数据仓库实现类
 * @param authorizationProvider 授权信息提供者
 */
internal class InitRepositoryImpl(override val authorizationProvider: AuthorizationProvider) :
    InitRepository, AuthorizationProvider by authorizationProvider {

    /**
     * 获取SKU环境配置
     * @return 服务器配置
     */
    override suspend fun fetchSkuEnv(): NEResult<NEServerConfig> = withContext(Dispatchers.IO) {
        // Runs on Dispatchers.IO so the network call does not block the caller's thread; the
        // NEResult is returned as is, without unwrapping.
        remote.fetchSkuEnv(appKey)
    }

}
