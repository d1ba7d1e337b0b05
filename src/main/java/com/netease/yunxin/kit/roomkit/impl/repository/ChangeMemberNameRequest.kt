/*
 * Request data pairing a member's userUuid with a name; both fields are required.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

internal data class ChangeMemberNameRequest(val userUuid: String, val name: String)
