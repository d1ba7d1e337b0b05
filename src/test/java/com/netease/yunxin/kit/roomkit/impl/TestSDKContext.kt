/*
 * Supplies an SDKContext with fixed values to tests that use SDK parts without initializing the
 * kit: the Robolectric application as context, an en-US accept language, no current user and an
 * empty authorization. options and authorizationProvider throw when read, so the code under test
 * must not need them. install swaps a new instance in as SDKContext.current and returns the
 * previous context, which the caller puts back afterward, as RepositoryCenterTest does in
 * tearDown.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.content.Context
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NEGlobalEventListener
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import org.robolectric.RuntimeEnvironment

/**
 * The SDK context of tests that run parts of the SDK without initializing the kit. Its versions are the kit's: the
 * first request of a run fixes the version headers, whichever test sends it.
 */
internal class TestSDKContext : SDKContext {
    override val context: Context = RuntimeEnvironment.getApplication()
    override val localizationContext: Context = context
    override val currentUserId: String? = null
    /**
     * A getter that throws, so any path that reads options fails loudly instead of running with
     * defaults.
     */
    override val options get() = throw UnsupportedOperationException()
    override val isInitialized = true
    override val currentUserAuthorization = UserAuthorization(null, null, null)
    override val globalEventListeners = ListenerRegistry<NEGlobalEventListener>()
    override val acceptLanguage = "en-US"
    override val authorizationProvider get() = throw UnsupportedOperationException()
    override val framework: String? = null
    override val sdkLogPath: String? = null
    override val deviceId = ""
    /**
     * Read when the object is built, so building one creates NERoomKit.instance first.
     */
    override val sdkVersions = NERoomKit.instance.sdkVersions

    companion object {
        /** Makes a new one current; returns the context it replaced, to be put back: the kit's, current from its creation. */
        fun install(): SDKContext {
            val context = TestSDKContext() // reading the kit's versions creates the kit, which makes itself current
            // SDKContext.current is read before setCurrent runs inside also, so the value returned
            // is the kit's context, not the new one.
            return SDKContext.current.also { SDKContext.setCurrent(context) }
        }
    }
}
