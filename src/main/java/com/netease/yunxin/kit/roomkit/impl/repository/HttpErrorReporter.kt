/*
 * Connects code that reports server result codes with code that observes them.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import kotlinx.coroutines.flow.StateFlow

/**
 * Publishes the result code of every server response.
 */
internal interface HttpErrorReporter {
    /**
     * StateFlow keeps only the latest value, so equal consecutive ErrorEvents are seen once.
     */
    val httpErrorEvents: StateFlow<ErrorEvent>

    fun reportHttpErrorEvent(error: ErrorEvent)

    data class ErrorEvent(val code: Int, val msg: String?, val requestId: String?)
}
