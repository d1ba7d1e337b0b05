/*
 * Wraps a caller's NECallback so that each result is first stored on the ApiEvent and sent through
 * the given BaseRoomReporter, and only then passed on unchanged to the wrapped callback.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.corekit.report.ApiEvent
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.utils.BaseRoomReporter

/**
 * A decorated [NECallback] that reports corresponding api event after executing onResult.
 */
internal class ApiEventCallback<T> internal constructor(
    private val roomReporter: BaseRoomReporter,
    val event: ApiEvent,
    source: NECallback<T>?
) :
    NECallback<T> {
    private val source: NECallback<T>? = source

    override fun onResult(code: Int, message: String?, data: T?) {
        event.setResult(code, message)
        roomReporter.reportEvent(event)

        // Reporting still happens when source is null; the result is then simply dropped.
        source?.onResult(code, message, data)
    }
}
