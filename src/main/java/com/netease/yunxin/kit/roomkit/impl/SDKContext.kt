package com.netease.yunxin.kit.roomkit.impl

import android.content.Context
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NEGlobalEventListener

/**
 * What the SDK's parts read of the running SDK instance; the instance registers itself as current.
 */
internal interface SDKContext {
    val context: Context

    /** A context whose resources follow the SDK's chosen language. */
    val localizationContext: Context

    val currentUserId: String?

    /** The app's global (RTC engine life) event listeners, told through GlobalEventDispatcher. */
    val globalEventListeners: ListenerRegistry<NEGlobalEventListener>

    companion object {
        @Volatile
        private var currentContext: SDKContext? = null

        val current: SDKContext
            get() = checkNotNull(currentContext) { "SDKContext not set" }

        fun setCurrent(context: SDKContext) {
            currentContext = context
        }
    }
}
