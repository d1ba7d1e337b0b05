package com.netease.yunxin.kit.roomkit.api.service

/**
 * All seats of a room, with the seat creator and managers.
 */
data class NESeatInfo(
    val creator: String?,
    val managers: List<String>,
    val seatItems: List<NESeatItem>
)
