package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.model.NEChatroomType
import com.netease.yunxin.kit.roomkit.api.model.NEMessageSearchOrder

/**
 * Query of a chatroom's message history: up to [limit] messages from [startTime] on, in [order].
 */
data class NERoomHistoryMessageSearchOption(
    val startTime: Long,
    val limit: Int,
    val order: NEMessageSearchOrder,
    val chatroomType: NEChatroomType
)
