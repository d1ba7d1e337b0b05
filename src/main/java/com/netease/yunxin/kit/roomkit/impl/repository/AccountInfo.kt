package com.netease.yunxin.kit.roomkit.impl.repository

/**
 * The room server's answer to a login: the user's room token and IM/RTC credentials.
 */
data class AccountInfo(
    val userUuid: String,
    val userToken: String,
    val imKey: String,
    val imToken: String,
    val rtcKey: String? = null,
)
