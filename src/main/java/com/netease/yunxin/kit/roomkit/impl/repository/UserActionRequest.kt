/*
 * Request data naming one user by userUuid and nothing else.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

internal data class UserActionRequest(val userUuid: String)
