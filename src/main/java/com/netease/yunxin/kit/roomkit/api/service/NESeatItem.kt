package com.netease.yunxin.kit.roomkit.api.service

/**
 * One seat: its state and who is on it. [onSeatType] is -1 when unknown.
 */
data class NESeatItem(
    val index: Int,
    val status: Int,
    val user: String?,
    val userName: String?,
    val icon: String?,
    val onSeatType: Int,
    val updated: Long,
    val ext: String?
)
