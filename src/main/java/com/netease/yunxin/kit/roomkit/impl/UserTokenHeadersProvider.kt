/*
 * Supplies user credential headers as a map. The companion builds that map from a user and token,
 * under plain keys or, for an agent, under agent-prefixed keys.
 */
package com.netease.yunxin.kit.roomkit.impl

internal fun interface UserTokenHeadersProvider {

    fun getUserTokenHeaders(): Map<String, String>

    companion object {

        private const val USER = "user"
        private const val TOKEN = "token"
        private const val AUTH_TYPE = "authType"
        private const val AGENT_USER = "agentUser"
        private const val AGENT_TOKEN = "agentToken"
        private const val AGENT_AUTH_TYPE = "agentAuthType"

        fun buildWith(user: String?, token: String?, authType: String? = null, asAgent: Boolean = false): Map<String, String> {
            // If either user or token is null, the result is an empty map. authType is added only
            // when it is non-null. For example, buildWith("u", "t", asAgent = true) gives
            // {agentUser=u, agentToken=t}.
            if (user == null || token == null) {
                return emptyMap()
            }
            return mutableMapOf<String, String>().apply {
                put(if (asAgent) AGENT_USER else USER, user)
                put(if (asAgent) AGENT_TOKEN else TOKEN, token)
                authType?.let {
                    put(if (asAgent) AGENT_AUTH_TYPE else AUTH_TYPE, it)
                }
            }.toMap()
        }

        // Unpacks the authorization's user, token and authType under the same rules.
        fun buildWith(userAuthorization: UserAuthorization, asAgent: Boolean = false) =
            buildWith(
                userAuthorization.user,
                userAuthorization.token,
                userAuthorization.authType,
                asAgent
            )
    }
}
