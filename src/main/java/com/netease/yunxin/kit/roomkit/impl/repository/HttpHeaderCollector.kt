/*
 * Receives HTTP headers as a map of names to values.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

/**
 * 采集 http header信息
 */
internal interface HttpHeaderCollector {
    fun collectHeaders(headers: Map<String, String>)
}
