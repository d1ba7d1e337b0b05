/*
 * Adapts an SDK upload request callback to an optional NECallback and logs every outcome: success
 * forwards the returned url with code 0, failure forwards the SDK code, and an exception maps to
 * -1.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.RequestCallback
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

class IMRepositoryImplUploadFileCallback(private val callback: NECallback<String>?) :
    RequestCallback<String?> {

    override fun onSuccess(url: String?) {
        RoomLog.i("IMRepositoryImpl", "Upload file success: $url")
        // The url may be null and is forwarded as is; with no callback, the result is only logged.
        callback?.onResult(0, "Success", url)
    }

    override fun onFailed(code: Int) {
        val msg = "Upload file failed, code: $code"
        RoomLog.e("IMRepositoryImpl", msg)
        callback?.onResult(code, msg)
    }

    override fun onException(exception: Throwable?) {
        val msg = "Upload file exception: ${exception?.message}"
        RoomLog.e("IMRepositoryImpl", msg)
        callback?.onResult(-1, msg)
    }
}
