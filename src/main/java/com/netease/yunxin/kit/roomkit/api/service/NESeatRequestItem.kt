package com.netease.yunxin.kit.roomkit.api.service

/**
 * A pending request for a seat.
 */
data class NESeatRequestItem(
    val index: Int,
    val user: String,
    val userName: String?,
    val icon: String?,
    val ext: String?
)
