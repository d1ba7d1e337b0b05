package com.netease.yunxin.kit.roomkit.api.service

/**
 * Credentials of another user (or app) that a request is sent with instead of the logged-in
 * user's.
 */
data class NEInjectedAuthorization(val appKey: String, val user: String, val token: String)
