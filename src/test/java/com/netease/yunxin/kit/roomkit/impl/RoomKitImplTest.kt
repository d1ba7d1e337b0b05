package com.netease.yunxin.kit.roomkit.impl

import android.os.Looper
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomKitOptions
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RoomKitImplTest {

    @Test
    fun initializeSwitchesTheServicesOn() {
        val kit = NERoomKit.instance
        assertFalse(kit.isInitialized)
        val results = mutableListOf<Pair<Int, String?>>()
        kit.initialize(RuntimeEnvironment.getApplication(), NERoomKitOptions(appKey = "app-key", extras = mapOf("serverUrl" to "http://127.0.0.1:1/"))) { code, msg, _ ->
            results += code to msg
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, results.single().first)
        assertTrue(kit.isInitialized)
        assertSame(kit.authService, kit.getService(NEAuthService::class.java))
        assertEquals("1.31.0", kit.sdkVersions.roomKitVersion)
    }
}
