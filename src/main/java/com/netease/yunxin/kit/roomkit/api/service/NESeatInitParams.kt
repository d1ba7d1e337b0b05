package com.netease.yunxin.kit.roomkit.api.service

/**
 * Seats of a new room, and whether taking a seat or an invitation needs approval.
 */
data class NESeatInitParams(
    val seatCount: Int,
    val seatRequestApprovalMode: Int,
    val seatInvitationConfirmMode: Int
)
