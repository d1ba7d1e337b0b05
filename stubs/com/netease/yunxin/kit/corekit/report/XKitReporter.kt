// Stand-in for the vendor kit's XKitReporter: builds the report of an event (module, user, network type and
// the event's own properties) and, as no statistics server is to be had, keeps it in logcat.
package com.netease.yunxin.kit.corekit.report

import android.util.Log
import com.netease.yunxin.kit.corekit.XKit

object XKitReporter {
    @JvmStatic
    fun report(module: String, userId: String?, event: Event) {
        val service = XKit.instance().getService(module)
        report(ModuleInfo(module, service?.versionName ?: "", service?.appKey ?: XKit.defaultKey, null, null), userId, event)
    }

    @JvmStatic
    fun report(moduleInfo: ModuleInfo, userId: String?, event: Event) {
        val report = ModuleUserEvent(moduleInfo, userId, event)
        Log.i("XKitReporter", "${report.eventId}(${report.priority}): ${report.toMap()}")
    }
}

fun putIfNotEmpty(map: MutableMap<String, Any>, key: String, value: String?) {
    if (!value.isNullOrEmpty()) map[key] = value
}

fun MutableMap<String, Any>.putIfNotNull(key: String, value: Any?) {
    if (value != null) this[key] = value
}
