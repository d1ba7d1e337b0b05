/*
 * Caches the XKit device identifier, reading it once on first access.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.corekit.XKitDeviceId

internal object DeviceId {
    val value by lazy {
        XKitDeviceId.value
    }
}
