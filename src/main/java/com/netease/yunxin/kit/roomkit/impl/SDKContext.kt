package com.netease.yunxin.kit.roomkit.impl

import android.content.Context

/**
 * What the SDK's parts read of the running SDK instance; the instance registers itself as current.
 */
internal interface SDKContext {
    val context: Context

    /** A context whose resources follow the SDK's chosen language. */
    val localizationContext: Context

    val currentUserId: String?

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
