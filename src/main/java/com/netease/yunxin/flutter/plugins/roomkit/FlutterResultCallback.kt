/*
 * Adapts a room-kit NECallback to a Pigeon result. The mapper turns the code, message and data
 * into the reply type, and any exception thrown while mapping is sent back as an error.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.kit.roomkit.api.NECallback

internal class FlutterResultCallback<U, T>(private val flutterResult: Pigeon.Result<U>, private val mapper: (code: Int, message: String?, data: T?) -> U)
    : NECallback<T> {
    override fun onResult(code: Int, message: String?, data: T?) {
        runCatching {
            mapper(code, message, data)
        }.onSuccess {
            flutterResult.success(it)
        }.onFailure {
            flutterResult.error(it)
        }
    }
}
