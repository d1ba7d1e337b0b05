/*
 * Mutable holder of whiteboard server addresses that are all null until set one by one; @Keep
 * stops code shrinking from stripping or renaming the class and its members.
 */
package com.netease.yunxin.kit.roomkit.api.model

import androidx.annotation.Keep

/**
 * Whiteboard server addresses, for a private deployment.
 */
@Keep
class NEWhiteboardServerConfig {
    var webServer: String? = null
    var roomServer: String? = null
    var sdkLogNosServer: String? = null
    var dataReportServer: String? = null
    var directNosServer: String? = null
    var mediaUploadServer: String? = null
    var docTransServer: String? = null
    var fontDownloadServer: String? = null
}
