/*
 * Checks that RTCRepository gives every room the same instance and keeps the engine up while any
 * room that initialized it has not released it. Releasing room a leaves the channel usable for
 * room b. Releasing room b, the last holder, shuts the engine down, and a later room c initializes
 * it again.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.lava.nertc.sdk.NERtcOption
import com.netease.yunxin.kit.roomkit.impl.SDKContext
import com.netease.yunxin.kit.roomkit.impl.TestSDKContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RTCRepositoryTest {
    private val previousContext = TestSDKContext.install()

    @After
    fun restoreContext() {
        SDKContext.setCurrent(previousContext)
    }

    @Test
    fun engineIsSharedAndReleasedWithItsLastRoom() {
        val app = RuntimeEnvironment.getApplication()
        val rtc = RTCRepository.getInstance("room-a")
        assertEquals(rtc, RTCRepository.getInstance("room-b"))
        rtc.initialize(app, "room-a", "rtc-key", NERtcOption(), true)
        // A second room, with another key, becomes a further holder of the one engine.
        rtc.initialize(app, "room-b", "other-key", NERtcOption(), true)
        assertEquals(0, rtc.joinChannel(null, "room-a", 1L))

        // room-b still holds the engine: it stays initialized and in its channel.
        rtc.release("room-a")
        assertEquals(0, rtc.leaveChannel())

        rtc.release("room-b")
        // No holder is left, so the join is refused with NERtcEx.ERR_INVALID_STATE instead of 0.
        assertEquals(NERtcEx.ERR_INVALID_STATE, rtc.joinChannel(null, "room-b", 2L))

        // A new holder brings the engine up again.
        RTCRepository.getInstance("room-c")
        rtc.initialize(app, "room-c", "rtc-key", NERtcOption(), false)
        assertEquals(0, rtc.joinChannel(null, "room-c", 3L))
        rtc.release("room-c")
    }
}
