package com.netease.yunxin.flutter.plugins.roomkit

import com.alnetra.infinitechain.DartApp
import com.alnetra.infinitechain.DartObject
import com.alnetra.infinitechain.fields
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import roomserver.RoomServer

@RunWith(RobolectricTestRunner::class)
class RoomKitPluginTest {

    /** R5: leaving a room the SDK doesn't hold is answered "Room context not found", as every room call is. */
    @Test
    fun aCallAboutAMissingRoomIsAnsweredRoomContextNotFound() {
        assertEquals(listOf(listOf(-1L, "Room context not found", null)), DartApp().pigeon("RoomContextApi", "leaveRoom", "no-such-room"))
    }

    /** R1: re-initialize with a server config the SDK refuses and no server URL answers; a later login then fails at the server. */
    @Test
    fun initializeWithoutAServerAnswersAndALaterLoginFails() {
        val server = RoomServer("plugin-key").start()
        server.addAccount("host", "pw1")
        val dart = DartApp()
        dart.loginAt(server, "host", "pw1")
        dart.pigeon("AuthServiceApi", "logout")
        // InitializeRequest (type 128): appKey, useAssetServerConfig, serverConfigJson, serverUrl, extras, mixPushConfigJson.
        val request = DartObject(128, listOf("plugin-key", false, "not json", null, null, null))
        assertEquals(listOf(listOf(0L, "Success", null)), dart.pigeon("RoomKitApi", "initialize", request))
        val (code, msg) = fields(dart.pigeon("AuthServiceApi", "login", "host", "pw1"))
        assertEquals(-1L, code)
        assertTrue((msg as String).startsWith("server.invalid")) // the call went out and failed
        server.stop()
    }

    /** R26: a session's history asked for when logged out answers the failure's code, with no messages. */
    @Test
    fun sessionHistoryWhenLoggedOutAnswersItsFailure() {
        val server = RoomServer("history-key").start()
        server.addAccount("host", "pw1")
        val dart = DartApp()
        dart.loginAt(server, "host", "pw1")
        dart.pigeon("AuthServiceApi", "logout")
        // GetMessagesHistoryParamRequest (type 130): sessionId, sessionType, fromTime, toTime, limit, order.
        val (code, _, messages) = fields(dart.pigeon("MessageServiceApi", "getSessionMessagesHistory",
            DartObject(130, listOf("guest", 0L, null, null, 10L, 0L))))
        assertNotEquals(0L, code)
        assertEquals(listOf<Any>(), messages)
        server.stop()
    }
}
