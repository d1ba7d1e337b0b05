package com.netease.yunxin.kit.roomkit.api.service

/**
 * A custom (pass-through) message sent to a room or a user.
 */
data class NERoomCustomMessage(
    val roomUuid: String?,
    val senderUuid: String,
    val commandId: Int,
    val data: String
)
