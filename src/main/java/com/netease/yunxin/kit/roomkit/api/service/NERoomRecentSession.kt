package com.netease.yunxin.kit.roomkit.api.service

import com.netease.yunxin.kit.roomkit.api.model.NERoomSessionTypeEnum

/**
 * A session in the recent-session list, with its last message and unread count.
 */
data class NERoomRecentSession(
    val sessionId: String?,
    val sessionType: NERoomSessionTypeEnum?,
    val fromAccount: String?,
    val fromNick: String?,
    val recentMessageId: String?,
    val unreadCount: Int,
    val content: String?,
    val time: Long
)
