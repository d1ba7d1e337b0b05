package com.netease.yunxin.kit.roomkit.impl.utils

import com.netease.yunxin.kit.corekit.report.ApiEvent
import com.netease.yunxin.kit.corekit.report.Event

internal class InRoomReporter(
    private var roomUuid: String? = null,
    private var roomArchiveId: String? = null,
) : BaseRoomReporter {

    /**
     * Builds an [ApiEvent] with the given params, runs [action] on it and reports the event afterwards.
     */
    internal fun <T> reportApi(
        api: String,
        params: Map<String, Any> = emptyMap(),
        action: (ApiEvent) -> T,
    ): T {
        val event = ApiEvent(api)
        for ((key, value) in params) {
            event.addParam(key, value)
        }
        // The event is reported only after action returns. If action throws, nothing is reported.
        val result = action(event)
        reportEvent(event)
        return result
    }

    /**
     * Reports an api call whose result code is returned by [action].
     */
    internal fun reportApi(
        api: String,
        params: Map<String, Any> = emptyMap(),
        action: () -> Int,
    ): Int {
        return reportApi(api, params) { event: ApiEvent ->
            val code = action()
            // The result code is stored on the event before reportEvent sends it.
            event.setResult(code)
            code
        }
    }

    override fun reportEvent(event: Event) {
        // Only ApiEvent instances are tagged with the room ids and forwarded. Other events are
        // dropped.
        if (event is ApiEvent) {
            event.id1 = roomUuid
            event.id2 = roomArchiveId
            RoomReporter.reportEvent(event)
        }
    }
}
