package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult

/**
 * 认证仓库
 */
internal interface AuthRepository : RetrofitRepository<RetrofitAuthService> {

    /**
     * Ties this repository to RetrofitAuthService, the service interface that all the login and
     * token checks below go through.
     */
    override val serviceType get() = RetrofitAuthService::class.java

    /**
     * account + token 登录
     * @param account  账号
     * @param token token
     * @return 返回账号登录信息
     */
    suspend fun login(account: String, token: String): NEResult<AccountInfo>

    /**
     * 通过IM信息登录
     * @param account  账号
     * @param token token
     * @param authType 认证类型
     * @return 返回账号登录信息
     */
    suspend fun loginByIM(account: String, token: String, authType: String): NEResult<AccountInfo>

    /**
     * 用户登录
     * @param account  账号
     * @param token 动态口令
     * @param authType 动态口令认证类型
     * @return 返回账号登录信息
     */
    suspend fun loginByDynamicToken(account: String, token: String, authType: String): NEResult<AccountInfo>

    /**
     * 匿名用户登录
     * @return 返回匿名用户登录信息
     */
    suspend fun anonymousLogin(): NEResult<AccountInfo>

    /**
     * 验证 token
     * @param account  账号
     * @param token token
     * @param authType 认证类型
     * @return 返回验证 token 信息
     */
    suspend fun checkToken(account: String, token: String, authType: String): NEResult<Unit>
}
