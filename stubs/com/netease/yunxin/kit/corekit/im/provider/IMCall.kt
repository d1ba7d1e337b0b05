// Part of the vendor kit stand-in: runs an IM server call off the main thread and wraps its answer or refusal in a
// ResultInfo, as the kit's providers answer.
package com.netease.yunxin.kit.corekit.im.provider

import com.netease.nimlib.sdk.IMServer
import com.netease.yunxin.kit.corekit.model.ErrorMsg
import com.netease.yunxin.kit.corekit.model.ResultInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun <T> imCall(call: () -> T): ResultInfo<T> = withContext(Dispatchers.IO) {
    try {
        ResultInfo(call())
    } catch (e: IMServer.Failure) {
        ResultInfo(null, false, ErrorMsg(e.code, e.message))
    }
}
