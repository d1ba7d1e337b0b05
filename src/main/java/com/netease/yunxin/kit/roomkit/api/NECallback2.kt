package com.netease.yunxin.kit.roomkit.api

/**
 * 请求结果回调。
 */
abstract class NECallback2<T> : NECallback<T> {

    /**
     * 操作结果回调。
     *
     * @param code 如果成功，code为0。
     * @param message 异常信息。
     * @param data 返回值。
     */
    final override fun onResult(code: Int, message: String?, data: T?) {
        // Only code 0 counts as success; any other code, negative too, goes to onError and data is
        // dropped.
        if (code == 0) {
            onSuccess(data)
        } else {
            onError(code, message)
        }
    }

    /**
     * 请求成功回调。
     *
     * @param data 返回值。
     */
    open fun onSuccess(data: T?) {}

    /**
     * 请求失败回调。
     *
     * @param code 错误码。
     * @param message 异常信息。
     */
    open fun onError(code: Int, message: String?) {}
}
