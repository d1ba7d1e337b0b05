/*
 * Reading context before setContext throws IllegalStateException with the SDK-uninitialized
 * message; @Volatile makes a context set on one thread visible on all others.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.content.Context
import com.netease.yunxin.kit.roomkit.api.NEErrorMsg

/**
 * Holds the application context given to the SDK's initialize, for parts that have no other way to it.
 */
internal object ContextRegistry {
    @Volatile
    private var appContext: Context? = null

    val context: Context
        get() = checkNotNull(appContext) { NEErrorMsg.SDK_UNINITIALIZED }

    fun setContext(context: Context) {
        appContext = context
    }
}
