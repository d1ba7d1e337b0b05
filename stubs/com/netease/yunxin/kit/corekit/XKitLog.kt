// Stand-in for the vendor kit's XKitLog and its options: writes each line to logcat and, once init has
// been given a path, appends it to a log file there; lines below the chosen level are dropped.
package com.netease.yunxin.kit.corekit

import android.content.Context
import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

enum class XKitLogLevel(val priority: Int) {
    VERBOSE(Log.VERBOSE), DEBUG(Log.DEBUG), INFO(Log.INFO), WARN(Log.WARN), ERROR(Log.ERROR)
}

class XKitLogOptions private constructor(val level: XKitLogLevel, val path: String?) {
    class Builder {
        private var level = XKitLogLevel.INFO
        private var path: String? = null

        fun level(level: XKitLogLevel) = apply { this.level = level }

        fun path(path: String?) = apply { this.path = path }

        fun build() = XKitLogOptions(level, path)
    }
}

interface XKitInitOptions {
    fun logOption(context: Context): XKitLogOptions?
}

object XKitLog {
    private var options = XKitLogOptions.Builder().build()

    @JvmStatic
    fun init(context: Context, options: XKitLogOptions) {
        this.options = options
    }

    @JvmStatic
    fun api(tag: String, msg: String, module: String?) = log(Log.INFO, tag, "[API] $msg", module)

    @JvmStatic
    fun d(tag: String, msg: String, module: String?) = log(Log.DEBUG, tag, msg, module)

    @JvmStatic
    fun i(tag: String, msg: String, module: String?) = log(Log.INFO, tag, msg, module)

    @JvmStatic
    fun w(tag: String, msg: String, module: String?) = log(Log.WARN, tag, msg, module)

    @JvmStatic
    fun e(tag: String, msg: String, module: String?) = log(Log.ERROR, tag, msg, module)

    private fun log(priority: Int, tag: String, msg: String, module: String?) {
        if (priority < options.level.priority) return
        val line = "[${module ?: ""}][$tag] $msg"
        Log.println(priority, "XKit", line)
        val dir = options.path ?: return
        runCatching {
            val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date())
            File(dir).apply { mkdirs() }.resolve("xkit.log").appendText("$time $line\n")
        }
    }
}
