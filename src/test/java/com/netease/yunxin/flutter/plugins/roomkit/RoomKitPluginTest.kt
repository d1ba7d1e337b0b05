package com.netease.yunxin.flutter.plugins.roomkit

import com.alnetra.infinitechain.DartApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoomKitPluginTest {

    /** R5: leaving a room the SDK doesn't hold is answered "Room context not found", as every room call is. */
    @Test
    fun aCallAboutAMissingRoomIsAnsweredRoomContextNotFound() {
        assertEquals(listOf(listOf(-1L, "Room context not found", null)), DartApp().pigeon("RoomContextApi", "leaveRoom", "no-such-room"))
    }
}
