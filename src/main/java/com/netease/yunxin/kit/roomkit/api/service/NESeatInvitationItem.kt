package com.netease.yunxin.kit.roomkit.api.service

/**
 * A pending invitation onto a seat.
 */
data class NESeatInvitationItem(val index: Int, val user: String)
