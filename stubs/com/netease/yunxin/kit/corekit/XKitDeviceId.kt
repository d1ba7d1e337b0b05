// Stand-in for the vendor kit's XKitDeviceId: a random id made on first use and kept in the app's
// preferences, so it stays the same across starts.
package com.netease.yunxin.kit.corekit

import android.content.Context
import com.netease.yunxin.kit.common.utils.XKitUtils
import java.util.UUID

object XKitDeviceId {
    val value: String by lazy {
        val prefs = XKitUtils.getApplicationContext()?.getSharedPreferences("xkit_device", Context.MODE_PRIVATE)
        prefs?.getString("deviceId", null) ?: UUID.randomUUID().toString().replace("-", "").also {
            prefs?.edit()?.putString("deviceId", it)?.apply()
        }
    }
}
