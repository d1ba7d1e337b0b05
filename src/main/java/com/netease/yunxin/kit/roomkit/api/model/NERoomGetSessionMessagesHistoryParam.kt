package com.netease.yunxin.kit.roomkit.api.model

/**
 * Query of a session's message history. Unset values take the repository's defaults.
 */
data class NERoomGetSessionMessagesHistoryParam(
    val sessionId: String?,
    val sessionType: NERoomSessionTypeEnum?,
    val fromTime: Long?,
    val toTime: Long?,
    val limit: Int?,
    val order: NEMessageSearchOrder?
)
