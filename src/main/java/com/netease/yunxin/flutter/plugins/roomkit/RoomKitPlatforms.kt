package com.netease.yunxin.flutter.plugins.roomkit

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon

/**
 * Shared response with code -1 for calls that need a room context that does not exist.
 */
val roomContextNotFound = Pigeon.SimpleResponse.Builder()
    .setCode(-1)
    .setMsg("Room context not found")
    .build()

/**
 * With no arguments this gives code 0 and a null msg.
 */
fun consequence(code: Int = 0, msg: String? = null): Pigeon.SimpleResponse {
    return Pigeon.SimpleResponse.Builder()
        .setCode(code.toLong())
        .setMsg(msg)
        .build()
}

fun Pigeon.Result<Pigeon.SimpleResponse>.simpleCallback(
    onSuccess: (() -> Unit)? = null
): FlutterResultCallback<Pigeon.SimpleResponse, Unit> {
    return FlutterResultCallback(this) { code, msg, _ ->
        if (code == 0) {
            // Runs only when code is 0, before the response is built.
            onSuccess?.invoke()
        }
        Pigeon.SimpleResponse.Builder()
            .setCode(code.toLong())
            .setMsg(msg)
            .build()
    }
}
