package com.netease.yunxin.kit.roomkit.impl

import android.content.Context

/**
 * Holds the application context given to the SDK's initialize, for parts that have no other way to it.
 */
internal object ContextRegistry {
    @Volatile
    private var appContext: Context? = null

    val context: Context
        get() = checkNotNull(appContext) { "SDK is uninitialized" }

    fun setContext(context: Context) {
        appContext = context
    }
}
