/*
 * Helpers for NECallback: a shared no-op fallback for a null callback, and shorthands that use
 * code -1 or 0 with a fixed message, or leave message and data null.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NECallback

internal object CallbackExt {

    private val EmptyCallback = NECallback<Any> { _, _, _ -> }

    internal fun <T> NECallback<T>?.orEmpty(): NECallback<T> {
        // The no-op ignores its arguments, so it can be cast to any T.
        return this ?: EmptyCallback as NECallback<T>
    }

    internal fun <T> NECallback<T>.failure() {
        onResult(-1, "Failure", null)
    }

    internal fun <T> NECallback<T>.successWith(data: T) {
        onResult(0, "Success", data)
    }

    internal fun <T> NECallback<T>.onResult(code: Int) {
        onResult(code, null)
    }

    internal fun <T> NECallback<T>.onResult(code: Int, message: String?) {
        onResult(code, message, null)
    }
}
