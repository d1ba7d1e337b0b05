// Stand-in for the vendor kit's login callback.
package com.netease.yunxin.kit.corekit.im.login

interface LoginCallback<T> {
    fun onSuccess(data: T?)

    fun onError(errorCode: Int, errorMsg: String)
}
