package com.netease.nimflutter

/**
 * What an IM call answers to Dart: code 0 with the data on success, else the failure code (the SDK's, or -1) with
 * errorDetails saying why. convert turns the data into what the channel's message codec carries.
 */
class NimResult<T>(
    val code: Int,
    val data: T? = null,
    val errorDetails: String? = null,
    private val convert: (T?) -> Any? = { it },
) {
    fun toMap(): Map<String, Any?> = mapOf("code" to code, "data" to convert(data), "errorDetails" to errorDetails)
}
