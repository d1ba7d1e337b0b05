// Stand-in for the vendor common kit's XKitUtils: holds the application context for the other helpers.
package com.netease.yunxin.kit.common.utils

import android.app.Application
import android.content.Context

object XKitUtils {
    private var applicationContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        applicationContext = context.applicationContext ?: context
    }

    @JvmStatic
    fun getApplicationContext(): Context? = applicationContext
}

/** Whether this runs in the app's main process, whose name is the package name. */
fun Context.isMainProcess(): Boolean = Application.getProcessName() == packageName

fun String?.toLongOrDefault(default: Long): Long = this?.toLongOrNull() ?: default
