package com.netease.yunxin.kit.roomkit.impl.rtc

import android.content.Context
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.lava.nertc.sdk.NERtcOption
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NEGlobalEventListener
import com.netease.yunxin.kit.roomkit.impl.SDKContext
import com.netease.yunxin.kit.roomkit.impl.UserAuthorization
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RTCRepositoryTest {

    @Test
    fun engineIsSharedAndReleasedWithItsLastRoom() {
        val app = RuntimeEnvironment.getApplication()
        SDKContext.setCurrent(object : SDKContext {
            override val context: Context = app
            override val localizationContext: Context = app
            override val currentUserId: String? = null
            override val options get() = throw UnsupportedOperationException()
            override val isInitialized = true
            override val currentUserAuthorization = UserAuthorization(null, null, null)
            override val globalEventListeners = ListenerRegistry<NEGlobalEventListener>()
            override val acceptLanguage = "en"
            override val authorizationProvider get() = throw UnsupportedOperationException()
            override val framework: String? = null
            override val sdkLogPath: String? = null
            override val deviceId = ""
            override val sdkVersions get() = throw UnsupportedOperationException()
        })
        val rtc = RTCRepository.getInstance("room-a")
        assertEquals(rtc, RTCRepository.getInstance("room-b"))
        rtc.initialize(app, "room-a", "rtc-key", NERtcOption(), true)
        rtc.initialize(app, "room-b", "other-key", NERtcOption(), true)
        assertEquals(0, rtc.joinChannel(null, "room-a", 1L))

        // room-b still holds the engine: it stays initialized and in its channel.
        rtc.release("room-a")
        assertEquals(0, rtc.leaveChannel())

        rtc.release("room-b")
        assertEquals(NERtcEx.ERR_INVALID_STATE, rtc.joinChannel(null, "room-b", 2L))

        // A new holder brings the engine up again.
        RTCRepository.getInstance("room-c")
        rtc.initialize(app, "room-c", "rtc-key", NERtcOption(), false)
        assertEquals(0, rtc.joinChannel(null, "room-c", 3L))
        rtc.release("room-c")
    }
}
