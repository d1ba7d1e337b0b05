package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NEGlobalEventListener

internal object GlobalEventDispatcher {

    /**
     * Captured from SDKContext.current when this object is first accessed, not re-read later.
     */
    private val globalEventListeners = SDKContext.current.globalEventListeners

    /**
     * Notify [NEGlobalEventListener] of NEGlobalEvent
     * @param action action that notifies listeners
     */
    fun notifyEvent(action: (NEGlobalEventListener) -> Unit) {
        globalEventListeners.notifyListeners(action)
    }
}
