package com.netease.yunxin.kit.roomkit.impl.repository

/**
 * Tokens by channel name, each as an object holding "token".
 */
internal data class GetRtcTokenResponse(val tokens: Map<String, Map<String, Any?>>)
