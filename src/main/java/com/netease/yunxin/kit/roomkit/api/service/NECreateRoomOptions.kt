package com.netease.yunxin.kit.roomkit.api.service

/**
 * Features a new room is created with.
 */
data class NECreateRoomOptions(
    val enableRecord: Boolean,
    val enableLive: Boolean,
    val enableRtc: Boolean,
    val enableChatroom: Boolean,
    val enableWhiteboard: Boolean,
    val enableWaitingRoom: Boolean
)
