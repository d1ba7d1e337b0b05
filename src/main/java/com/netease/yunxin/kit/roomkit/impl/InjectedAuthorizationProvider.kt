/*
 * Builds authorization from an injected object. The app key is read from it each time it is
 * requested. The token headers combine the injected user and token with agent-user headers when an
 * agent is given.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.service.NEInjectedAuthorization

internal class InjectedAuthorizationProvider(
    private val injectedAuthorization: NEInjectedAuthorization,
    private val agentUserAuthorization: UserAuthorization? = null
) : AuthorizationProvider {
    override val appKeyProvider: AppKeyProvider =
        AppKeyProvider { injectedAuthorization.appKey }

    override val userTokenHeadersProvider =
        UserTokenHeadersProvider {
            val map =
                UserTokenHeadersProvider.buildWith(injectedAuthorization.user, injectedAuthorization.token)
            // The map plus operator adds the agent entries last, so any key they share with the
            // user's headers takes the agent's value.
            map + if (agentUserAuthorization != null) UserTokenHeadersProvider.buildWith(
                agentUserAuthorization,
                true
            ) else mapOf()
        }
}
