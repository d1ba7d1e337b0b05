/*
 * Adapts callback-style results to coroutines by resuming a suspended continuation with an
 * NEResult.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import kotlin.coroutines.Continuation

internal class ContinuationResultCallback<T>(private val continuation: Continuation<NEResult<T>>) :
    NECallback<T> {
    override fun onResult(code: Int, message: String?, data: T?) {
        // Resumes with success even for failure codes, so the awaiting caller must check the
        // NEResult code itself.
        continuation.resumeWith(
            Result.success(
                NEResult(
                    code = code,
                    msg = message,
                    data = data
                )
            )
        )
    }
}
