package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.corekit.report.Event
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.utils.RoomReporter

/**
 * A decorated [NECallback] that reports corresponding event after executing [onResult].
 * This class centralize repeated logic in [onResult] that require special handling for [event]
 * report.
 */
internal class EventCallback<E : Event, T> internal constructor(
    val event: E,
    private val source: NECallback<T>?
) : NECallback<T> {

    /**
     * The event is reported as it stands; code and message are not written into it, so callers
     * fill it beforehand.
     */
    override fun onResult(code: Int, message: String?, data: T?) {
        RoomReporter.reportEvent(event)
        source?.onResult(code, message, data)
    }
}
