/*
 * Request data pairing a numeric commandId with its payload as one string.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

data class P2PMessageRequest(val commandId: Int, val data: String)
