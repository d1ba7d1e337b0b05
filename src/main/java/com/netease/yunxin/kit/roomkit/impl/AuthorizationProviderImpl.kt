/*
 * Both providers read sdkContext each time they are called instead of capturing values, so the app
 * key and token headers follow later changes to options or to the current user.
 */
package com.netease.yunxin.kit.roomkit.impl

/**
 * The SDK's own authorization: the app key of the options given to initialize and the token headers
 * of the logged-in user.
 */
internal class AuthorizationProviderImpl(private val sdkContext: SDKContext) : AuthorizationProvider {

    override val appKeyProvider = AppKeyProvider { sdkContext.options.appKey }

    override val userTokenHeadersProvider = UserTokenHeadersProvider {
        UserTokenHeadersProvider.buildWith(sdkContext.currentUserAuthorization)
    }
}
