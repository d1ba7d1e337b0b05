/*
 * A single-field bean kept from shrinking; roomServer stays null until set.
 */
package com.netease.yunxin.kit.roomkit.api.model

import androidx.annotation.Keep

/**
 * Address of the room server, for a private deployment.
 */
@Keep
class NERoomKitServerConfig {
    var roomServer: String? = null
}
