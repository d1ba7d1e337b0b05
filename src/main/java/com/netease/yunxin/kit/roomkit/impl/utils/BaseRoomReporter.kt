/*
 * Declares a single hook through which room code submits report events.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import com.netease.yunxin.kit.corekit.report.Event

interface BaseRoomReporter {

    fun reportEvent(event: Event)
}
