// Stand-in for the IM SDK's start observer: tells whether the SDK's start in the main process succeeded.
package com.netease.nimlib.sdk.lifecycle

import com.netease.nimlib.sdk.IMServer
import com.netease.nimlib.sdk.Observer

class SdkLifecycleObserver {
    fun observeMainProcessInitCompleteResult(observer: Observer<Boolean>, register: Boolean) =
        IMServer.observeInitResult(observer, register)
}
