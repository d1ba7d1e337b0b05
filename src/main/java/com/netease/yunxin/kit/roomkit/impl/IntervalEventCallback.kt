/*
 * Wraps an NECallback so that each result is stored on the IntervalEvent and reported through
 * RoomReporter before the wrapped callback, if there is one, is called.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.corekit.report.IntervalEvent
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.utils.RoomReporter

/**
 * A decorated [NECallback] that reports corresponding api event after executing onResult.
 */
internal class IntervalEventCallback<T> internal constructor(
    val event: IntervalEvent,
    source: NECallback<T>?
) :
    NECallback<T> {
    private val source: NECallback<T>? = source

    override fun onResult(code: Int, message: String?, data: T?) {
        // Only the code and message are set here; the event's request id and cost are left as they
        // were.
        event.setResult(code, message)
        RoomReporter.reportEvent(event)

        source?.onResult(code, message, data)
    }
}
