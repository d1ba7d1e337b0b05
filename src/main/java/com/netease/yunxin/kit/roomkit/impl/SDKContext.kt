/*
 * Declares what the SDK's components read about the running SDK instance, from contexts and the
 * current user to authorization, language, log path and versions. It also holds one process-wide
 * current instance, which setCurrent must fill before anything reads current.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.content.Context
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NEGlobalEventListener
import com.netease.yunxin.kit.roomkit.api.NERoomKitOptions
import com.netease.yunxin.kit.roomkit.api.NESDKVersions

/**
 * What the SDK's parts read of the running SDK instance; the instance registers itself as current.
 */
internal interface SDKContext {
    val context: Context

    /** A context whose resources follow the SDK's chosen language. */
    val localizationContext: Context

    val currentUserId: String?

    val options: NERoomKitOptions

    val isInitialized: Boolean

    val currentUserAuthorization: UserAuthorization

    val globalEventListeners: ListenerRegistry<NEGlobalEventListener>

    /** The language tag sent as the Accept-Language header. */
    val acceptLanguage: String

    val authorizationProvider: AuthorizationProvider

    val framework: String?

    val sdkLogPath: String?

    val deviceId: String

    val sdkVersions: NESDKVersions

    companion object {
        /**
         * Volatile so a context set on one thread is seen by readers on other threads.
         */
        @Volatile
        private var currentContext: SDKContext? = null

        /**
         * Throws IllegalStateException with "SDKContext not set" until setCurrent has run.
         */
        val current: SDKContext
            get() = checkNotNull(currentContext) { "SDKContext not set" }

        fun setCurrent(context: SDKContext) {
            currentContext = context
        }
    }
}
