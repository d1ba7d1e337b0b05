/*
 * Bridges the login result to an NECallback. Errors are logged and passed through with their code
 * and message, while success is reported to the caller and then installs the repository's
 * observers.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.yunxin.kit.corekit.im.login.LoginCallback
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.successWith
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class IMRepositoryImplLoginCallback(
    private val callback: NECallback<Unit>,
    private val repository: IMRepositoryImpl
) : LoginCallback<LoginInfo?> {

    override fun onError(code: Int, errorMsg: String) {
        RoomLog.i("IMRepositoryImpl", "login failure code=$code msg=$errorMsg")
        callback.onResult(code, errorMsg)
    }

    override fun onSuccess(data: LoginInfo?) {
        // The caller hears of success before setupObservers(true) runs, and the LoginInfo payload
        // is not forwarded.
        callback.successWith(Unit)
        repository.setupObservers(true)
    }

}
