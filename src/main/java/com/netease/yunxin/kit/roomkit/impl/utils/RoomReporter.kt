/*
 * Singleton reporter that sends events to XKitReporter under the RoomKit name, tagged with the
 * current user id. Events are sent only while isReportEnabled is true, and it starts out false.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import android.annotation.SuppressLint
import android.content.Context
import com.netease.yunxin.kit.common.utils.isMainProcess
import com.netease.yunxin.kit.corekit.XKit
import com.netease.yunxin.kit.corekit.report.Event
import com.netease.yunxin.kit.corekit.report.XKitReporter
import com.netease.yunxin.kit.roomkit.impl.RoomXKitService
import com.netease.yunxin.kit.roomkit.impl.SDKContext

/**
 *  统计监控.
 */
@SuppressLint("StaticFieldLeak")
object RoomReporter : BaseRoomReporter {

    var isReportEnabled = false

    private lateinit var context: Context

    /**
     * init RoomKit reporter.
     * @param context context
     */
    fun init(context: Context, appKey: String) {
        // The context is stored in every process, but the default key and RoomXKitService are
        // registered only in the main process.
        RoomReporter.context = context
        if (context.isMainProcess()) {
            XKit.setDefaultKey(appKey)
            XKit.instance().registerService(RoomXKitService(appKey))
        }
    }

    override fun reportEvent(event: Event) {
        if (!isReportEnabled) return
        XKitReporter.report("RoomKit", SDKContext.current.currentUserId, event)
    }
}
