/*
 * Implements the auth repository by forwarding each login and token check to the Retrofit remote
 * service, with the appKey as the first argument. Each method switches to Dispatchers.IO, so
 * callers can invoke it from any coroutine context.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 认证仓库实现
 */
internal class AuthRepositoryImpl(
    override val authorizationProvider: AuthorizationProvider,
) : AuthRepository, AuthorizationProvider by authorizationProvider {

    /**
     * The NEResult from the remote call is returned unchanged; failures reported inside it are not
     * translated here.
     */
    override suspend fun login(account: String, token: String) =
        withContext(Dispatchers.IO) {
            remote.login(appKey, account, token)
        }

    override suspend fun loginByIM(account: String, token: String, authType: String) =
        withContext(Dispatchers.IO) {
            remote.loginByIM(appKey, account, token, authType)
        }

    override suspend fun loginByDynamicToken(account: String, token: String, authType: String) =
        withContext(Dispatchers.IO) {
            remote.loginByDynamicToken(appKey, account, token, authType)
        }

    /**
     * Anonymous login sends only the appKey, with no account or token.
     */
    override suspend fun anonymousLogin() =
        withContext(Dispatchers.IO) {
            remote.anonymousLogin(appKey)
        }

    override suspend fun checkToken(account: String, token: String, authType: String) =
        withContext(Dispatchers.IO) {
            remote.checkToken(appKey, account, token, authType)
        }
}
