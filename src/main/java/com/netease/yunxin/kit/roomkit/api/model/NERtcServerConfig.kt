/*
 * Mutable holder of optional RTC server addresses, filled field by field instead of through a
 * constructor; every address starts null and useIPv6 starts false, and @Keep stops code shrinking
 * from removing or renaming the class.
 */
package com.netease.yunxin.kit.roomkit.api.model

import androidx.annotation.Keep

/**
 * RTC server addresses, for a private deployment.
 */
@Keep
class NERtcServerConfig {
    var lbsServer: String? = null
    var channelServer: String? = null
    var statisticsServer: String? = null
    var statisticsDispatchServer: String? = null
    var statisticsBackupServer: String? = null
    var roomServer: String? = null
    var compatServer: String? = null
    var nosLbsServer: String? = null
    var nosUploadSever: String? = null
    var nosTokenServer: String? = null
    var sdkConfigServer: String? = null
    var cloudProxyServer: String? = null
    var webSocketProxyServer: String? = null
    var quicProxyServer: String? = null
    var mediaProxyServer: String? = null
    var useIPv6: Boolean = false
}
