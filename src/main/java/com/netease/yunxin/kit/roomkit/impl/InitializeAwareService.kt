package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NEErrorMsg

internal interface InitializeAwareService {
    /**
     * Throws IllegalStateException when the SDK is not initialized.
     */
    fun ensureInitialized() {
        if (!isInitialized()) {
            throw IllegalStateException(NEErrorMsg.SDK_UNINITIALIZED)
        }
    }

    /**
     * Determine whether SDK is initialized or not.
     */
    fun isInitialized(): Boolean {
        return SDKContext.current.isInitialized
    }

    /**
     * Perform [action] if SDK is initialized, returns -1 indicating
     * SDK is uninitialized if otherwise.
     * @param action Action to be performed if SDK is initialized
     */
    fun <T> performActionIfInitializedOrFail(
        callback: NECallback<T>,
        action: () -> Unit
    ) {
        if (isInitialized()) {
            action()
        } else {
            // When uninitialized, action never runs and the callback gets -1. Otherwise action
            // itself must invoke the callback.
            callback.onResult(-1, NEErrorMsg.SDK_UNINITIALIZED, null)
        }
    }

    fun onInitializeComplete(complete: Boolean) {
        // default do nothing
    }
}
