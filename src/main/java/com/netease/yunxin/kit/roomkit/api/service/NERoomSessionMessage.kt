package com.netease.yunxin.kit.roomkit.api.service

import com.netease.yunxin.kit.roomkit.api.model.NERoomSessionTypeEnum

/**
 * A custom message stored in an IM session.
 */
data class NERoomSessionMessage(
    val sessionId: String,
    val sessionType: NERoomSessionTypeEnum,
    val messageId: String,
    val data: String,
    val time: Long
)
