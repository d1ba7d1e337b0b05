// Stand-in for the vendor kit's other IM calls: uploading the SDK's logs (into the IM server stand-in's file store).
package com.netease.yunxin.kit.corekit.im.provider

import com.netease.nimlib.sdk.IMServer
import com.netease.yunxin.kit.corekit.model.ResultInfo

object MiscProvider {
    suspend fun uploadLogs(): ResultInfo<String> = imCall { IMServer.uploadLogs() }
}
