/*
 * Maps room end reasons to camelCase names for reports, and copies NEResult fields onto reporting
 * events. The reportWithResult helpers set the result and then send the event through
 * RoomReporter.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.corekit.report.ApiEvent
import com.netease.yunxin.kit.corekit.report.IntervalEvent
import com.netease.yunxin.kit.corekit.report.TimeConsumingOperation
import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.utils.RoomReporter

internal val NERoomEndReason.camelCaseName: String
    get() {
        // This when is used as an expression and has no else branch, so a new NERoomEndReason
        // value will not compile until it is given a name here.
        return when (this) {
            NERoomEndReason.LEAVE_BY_SELF -> "leaveBySelf"
            NERoomEndReason.SYNC_DATA_ERROR -> "syncDataError"
            NERoomEndReason.KICK_BY_SELF -> "kickBySelf"
            NERoomEndReason.KICK_OUT -> "kickOut"
            NERoomEndReason.CLOSE_BY_MEMBER -> "closeByMember"
            NERoomEndReason.END_OF_LIFE -> "endOfLife"
            NERoomEndReason.END_OF_RTC -> "endOfRtc"
            NERoomEndReason.ALL_MEMBERS_OUT -> "allMembersOut"
            NERoomEndReason.CLOSE_BY_BACKEND -> "closeByBackend"
            NERoomEndReason.LOGIN_STATE_ERROR -> "loginStateError"
            NERoomEndReason.UNKNOWN -> "unknown"
        }
    }

/**
 * Copies all four fields: code, message, request id and cost in milliseconds.
 */
internal fun TimeConsumingOperation.setResult(result: NEResult<*>) {
    setResult(result.code, result.msg, result.requestId, result.costMillis)
}

/**
 * ApiEvent takes only the code and message, so the request id and cost from the result are not
 * recorded.
 */
internal fun ApiEvent.setResult(result: NEResult<*>) {
    setResult(result.code, result.msg)
}

internal fun IntervalEvent.reportWithResult(result: NEResult<*>) {
    setResult(result.code, result.msg, result.requestId, result.costMillis)
    RoomReporter.reportEvent(this)
}

/**
 * Overload for a bare code and message, with no request id or cost.
 */
internal fun IntervalEvent.reportWithResult(code: Int, msg: String?) {
    setResult(code, msg)
    RoomReporter.reportEvent(this)
}
