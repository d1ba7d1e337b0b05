/*
 * Forwards log calls to XKitLog under the RoomKit module name and works out on-disk log
 * directories. The directory getters build on getNimSDKRootPath, which computes a "nim" folder
 * once and caches it in nimRootPath for the life of the process, so later calls ignore the context
 * they are given.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.netease.yunxin.kit.corekit.XKitLog
import com.netease.yunxin.kit.corekit.XKitLogOptions
import java.io.File

/**
 * Room Kit log wrapper class .
 */
object RoomLog {
    private var nimRootPath: String? = null

    fun api(tag: String, log: String) {
        XKitLog.api(tag, log, MODULE)
    }

    fun d(tag: String, log: String) {
        XKitLog.d(tag, log, MODULE)
    }

    fun e(tag: String, log: String) {
        XKitLog.e(tag, log, MODULE)
    }

    /**
     * The stack trace of e is appended to the message after a line break, so both go out as one
     * log entry.
     */
    fun e(tag: String, log: String, e: Throwable?) {
        XKitLog.e(tag, "$log \n ${Log.getStackTraceString(e)}", MODULE)
    }

    fun getSDKLogPath(context: Context): String {
        val path = File(getNimSDKRootPath(context), "extra_log").absolutePath
        return path
    }

    @SuppressLint("UsingALog")
    fun getRoomKitRootPath(context: Context): String {
        val path = "${getNimSDKRootPath(context)}/extra_log/xkit/"
        Log.i("RoomLog", "roomkit root path: $path")
        return path
    }

    @SuppressLint("UsingALog")
    fun getNERtcRootPath(context: Context): String {
        val path = "${getNimSDKRootPath(context)}/extra_log/nertc/"
        Log.i("RoomLog", "getNERtcRootPath root path: $path")
        return path
    }

    @SuppressLint("UsingALog")
    fun getNimSDKRootPath(context: Context): String {
        if (nimRootPath == null) {
            // Prefers app-specific external storage and falls back to the cache directory when
            // that is unavailable; if the resulting folder cannot be created or written, the path
            // switches to "nim" under internal files storage, and that folder is not created here.
            val dirs: File = File(context.getExternalFilesDir(null) ?: context.cacheDir, "nim")
            dirs.mkdirs()
            nimRootPath = (if (dirs.exists() && dirs.canWrite()) dirs else null)?.absolutePath ?: File(context.filesDir ?: context.cacheDir, "nim").absolutePath
            Log.i("RoomLog", "nim sdk root path: ${nimRootPath!!}")
        }
        return nimRootPath!!
    }

    fun i(tag: String, log: String) {
        XKitLog.i(tag, log, MODULE)
    }

    fun init(applicationContext: Context, options: XKitLogOptions) {
        XKitLog.init(applicationContext, options)
    }

    fun w(tag: String, log: String) {
        XKitLog.w(tag, log, MODULE)
    }

    private const val MODULE = "RoomKit"
}
