/*
 * Enumerates the six IM login and connection outcomes as plain constants carrying no value.
 */
package com.netease.yunxin.kit.roomkit.impl.im

/**
 * IM login and connection events, as IMRepositoryImpl maps the SDK's online status.
 */
enum class IMAuthEvent {
    KICK_OUT, FORBIDDEN, LOGGED_OUT, ACCOUNT_TOKEN_ERROR, LOGGED_IN, NET_BROKEN
}
