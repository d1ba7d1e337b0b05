/*
 * Holds optional member changes; each field defaults to null when omitted.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class ChangeMemberInfoRequest(
    private val userName: String? = null,
    private val role: String? = null,
    private val ext: String? = null,
)
