package com.netease.yunxin.kit.roomkit.impl

/**
 * Result of a SIP call: the callee as a room member, and whether it was already being called.
 */
data class NERoomSIPCallInfo(
    val userUuid: String?,
    val name: String?,
    val isRepeatedCall: Boolean
)
