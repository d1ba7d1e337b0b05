package com.netease.yunxin.kit.roomkit.impl.model

/**
 * A member's audio, video or chat ban: the flag, its expiry (epoch milliseconds) and duration, and who
 * set it when.
 */
data class MemberMuteInfo(
    val mute: Boolean? = null,
    val expireTime: Long? = null,
    val duration: Long? = null,
    val operatorUserUuid: String? = null,
    val modifyTime: Long? = null,
    val notifyExt: String? = null,
)
