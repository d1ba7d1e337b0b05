/*
 * appKey and authorization are recomputed on every access by asking the two providers, so a
 * changed app key or login shows up on the next request.
 */
package com.netease.yunxin.kit.roomkit.impl

/**
 * Supplies the app key and the user's token headers that every server request carries.
 */
internal interface AuthorizationProvider {
    val appKeyProvider: AppKeyProvider
    val userTokenHeadersProvider: UserTokenHeadersProvider

    val appKey: String
        get() = appKeyProvider.getAppKey()

    val authorization: Map<String, String>
        get() = userTokenHeadersProvider.getUserTokenHeaders()
}

/**
 * A single-method functional interface, so it can be built from a lambda, as
 * AuthorizationProviderImpl does.
 */
internal fun interface AppKeyProvider {
    fun getAppKey(): String
}

/** Who the requests are made for: user, token and the kind of token. */
internal data class UserAuthorization(val user: String?, val token: String?, val authType: String?)
