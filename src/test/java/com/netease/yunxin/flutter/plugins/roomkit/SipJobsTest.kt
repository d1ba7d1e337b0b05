/*
 * Calls RoomSipControllerApi from the Dart side in a joined room. callByNumber answers code,
 * message, a flag, the number and the member id, and that id is what hangUpCall and cancelCall
 * take. Each of the two calls is placed separately.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import com.alnetra.infinitechain.DartApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import roomserver.RoomServer

@RunWith(RobolectricTestRunner::class)
class SipJobsTest {

    /** R28: a SIP call to a number with a country code answers its member id, by which it is hung up or cancelled. */
    @Test
    fun aCallByNumberWithACountryCodeIsHungUpAndCancelledByTheAnsweredId() {
        val server = RoomServer("sip-key").start()
        server.addAccount("host", "pw1")
        val dart = DartApp()
        dart.loginAt(server, "host", "pw1")
        dart.createAndJoin("sip-room", listOf(false, false, true, true, false, false))

        // The member id the call answers is "sip-" followed by the country code and the number.
        val user = "sip-+8613800001111"
        assertEquals(listOf(listOf(0L, "success", false, "13800001111", user)),
            dart.pigeon("RoomSipControllerApi", "callByNumber", "sip-room", "13800001111", "+86", null))
        assertEquals(listOf(listOf(0L, "success", null)), dart.pigeon("RoomSipControllerApi", "hangUpCall", "sip-room", user))
        // A second call is placed because the hang-up ended the first; its reply isn't checked.
        dart.pigeon("RoomSipControllerApi", "callByNumber", "sip-room", "13800001111", "+86", null)
        assertEquals(listOf(listOf(0L, "success", null)), dart.pigeon("RoomSipControllerApi", "cancelCall", "sip-room", user))

        dart.pigeon("RoomContextApi", "endRoom", "sip-room", true)
        server.stop()
    }
}
