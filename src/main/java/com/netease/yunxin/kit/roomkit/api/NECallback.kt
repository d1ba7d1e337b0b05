package com.netease.yunxin.kit.roomkit.api

/**
 * 回调函数。
 */
fun interface NECallback<in T> {
    /**
     * 操作结果回调。
     *
     * @param code 如果成功，code为0。
     * @param message 异常信息。
     * @param data 返回值。
     */
    fun onResult(code: Int, message: String?, data: T?)
}
