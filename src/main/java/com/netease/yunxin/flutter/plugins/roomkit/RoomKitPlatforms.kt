package com.netease.yunxin.flutter.plugins.roomkit

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.kit.roomkit.api.NECallback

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

internal fun Pigeon.Result<Pigeon.SimpleResponse>.simpleCallback(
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

/**
 * The names the platform files call the members above by: the not-found response as
 * getRoomContextNotFound() and RoomContextNotFound, and simpleCallback(result), which answers
 * results of SimpleResponse or SimpleResponse? for SDK callbacks of any data type.
 */
@JvmName("roomContextNotFoundResponse")
fun getRoomContextNotFound(): Pigeon.SimpleResponse = roomContextNotFound

val RoomContextNotFound: Pigeon.SimpleResponse
    @JvmName("roomContextNotFoundValue") get() = roomContextNotFound

internal fun simpleCallback(result: Pigeon.Result<in Pigeon.SimpleResponse>): NECallback<Any?> =
    FlutterResultCallback<Pigeon.SimpleResponse, Any?>(
        @Suppress("UNCHECKED_CAST") (result as Pigeon.Result<Pigeon.SimpleResponse>)
    ) { code, msg, _ -> consequence(code, msg) }
