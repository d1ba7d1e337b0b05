/*
 * Request data naming a member by userUuid plus a disallowRejoin flag with no default.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

internal data class ExpelMemberRequest(val userUuid: String, val disallowRejoin: Boolean)
