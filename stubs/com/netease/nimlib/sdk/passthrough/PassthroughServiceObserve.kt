// Stand-in for the IM SDK's pass-through observer: data the app's server pushes to the logged-in account.
package com.netease.nimlib.sdk.passthrough

import com.netease.nimlib.sdk.IMServer
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.passthrough.model.PassthroughNotifyData

class PassthroughServiceObserve {
    fun observePassthroughNotify(observer: Observer<in PassthroughNotifyData>, register: Boolean) =
        IMServer.passthroughObservers.register(observer, register)
}
