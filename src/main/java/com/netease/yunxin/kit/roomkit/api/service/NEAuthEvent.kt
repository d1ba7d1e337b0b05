/*
 * Eight events in declared order; a listener receives one value per login state change.
 */
package com.netease.yunxin.kit.roomkit.api.service

/**
 * Login state events reported to [NEAuthListener].
 */
enum class NEAuthEvent {
    LOGGED_IN,
    LOGGED_OUT,
    RECONNECTED,
    KICK_OUT,
    ACCOUNT_TOKEN_ERROR,
    FORBIDDEN,
    INCORRECT_TOKEN,
    TOKEN_EXPIRED
}
