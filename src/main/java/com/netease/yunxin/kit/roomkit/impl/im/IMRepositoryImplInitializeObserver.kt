/*
 * Handles a single init-complete result from the IM SDK: it unregisters itself, records the
 * outcome on the repository, and reports it through the callback.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.Observer
import com.netease.yunxin.kit.corekit.im.IMKitClient
import com.netease.yunxin.kit.roomkit.api.NECallback

class IMRepositoryImplInitializeObserver(private val callback: NECallback<Unit>) :
    Observer<Boolean> {

    override fun onEvent(success: Boolean) {
        // Passing false unregisters this observer, so it fires at most once.
        IMKitClient.getSDKLifecycleObserver()
            .observeMainProcessInitCompleteResult(this, false)
        IMRepositoryImpl.hasInitialized = success
        // Success maps to code 0, failure to -1.
        callback.onResult(
            if (success) 0 else -1,
            if (success) "Success" else "IM initialize error",
            Unit
        )
    }
}
