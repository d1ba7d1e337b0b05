// Stand-in for the vendor kit's result of an IM call: the value, or the server's code and message.
package com.netease.yunxin.kit.corekit.model

class ErrorMsg(val code: Int, val message: String?) {
    override fun toString() = "ErrorMsg(code=$code, message=$message)"
}

class ResultInfo<T>(val value: T? = null, val success: Boolean = true, val msg: ErrorMsg? = null)
