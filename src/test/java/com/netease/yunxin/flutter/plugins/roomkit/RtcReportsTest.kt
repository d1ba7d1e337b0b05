/*
 * Each test listens for one RoomEventSink event first, so nothing is missed. It then calls
 * inChannel, which logs in, creates and joins the room and its RTC channel. It triggers the report
 * and reads it back with dart.event. inChannel stores the room name so end() can end that room,
 * log out and stop the server. Each event payload is a list that starts with the room id.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import com.alnetra.infinitechain.DartApp
import com.alnetra.infinitechain.DartObject
import com.alnetra.infinitechain.fields
import io.flutter.plugin.common.StandardMethodCodec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import roomserver.RoomServer

/** The RTC engine's reports reach Dart from a room on the room server stand-in, joined from Dart after the app's start. */
@RunWith(RobolectricTestRunner::class)
class RtcReportsTest {
    /**
     * One server per test instance, with the host account already added.
     */
    private val server = RoomServer("reports-app").start().apply { addAccount("host", "pw") }
    private val dart = DartApp()
    private val rtc = "RoomRtcControllerApi"
    /**
     * Set only by inChannel and read by end(), so every test must call inChannel.
     */
    private lateinit var room: String

    /** Logs in from Dart, creates and joins this room with RTC on, and joins its RTC channel. */
    private fun inChannel(room: String) {
        this.room = room
        dart.loginAt(server, "host", "pw")
        dart.createAndJoin(room, listOf(false, false, true, true, false, false))
        dart.pigeon(rtc, "joinRtcChannel", room, room)
    }

    @After
    fun end() {
        dart.pigeon("RoomContextApi", "endRoom", room, true)
        dart.pigeon("AuthServiceApi", "logout")
        server.stop()
    }

    /** R13: joining the room's RTC channel, then leaving it, is told to Dart for the local member. */
    @Test
    fun joiningAndLeavingTheChannelReachDart() {
        // Listening starts before the join, so the join event is caught.
        dart.listen("RoomEventSink", "onMemberJoinRtcChannel", "onMemberLeaveRtcChannel")
        inChannel("reports-rtc")
        // The event's second field is null, and the third lists the local member, host.
        assertEquals(listOf(listOf("reports-rtc", null, listOf("host"))), dart.event("onMemberJoinRtcChannel"))
        dart.pigeon(rtc, "leaveRtcChannel", room, room)
        assertEquals(listOf(listOf("reports-rtc", null, listOf("host"))), dart.event("onMemberLeaveRtcChannel"))
    }

    /** R14: with volume indication on, the local volume (silence, no voice) comes to Dart for the main channel. */
    @Test
    fun localVolumeReachesDart() {
        dart.listen("RoomEventSink", "onLocalAudioVolumeIndicationwithVad")
        inChannel("reports-vol")
        // With the two true flags and 200, the report comes back with volume 0 and no voice.
        dart.pigeon(rtc, "enableAudioVolumeIndication", room, room, true, 200L, true)
        assertEquals(listOf(listOf("reports-vol", 0L, null, false)), dart.event("onLocalAudioVolumeIndicationwithVad"))
    }

    /** R18: enabling captions brings the caption state: on, success. */
    @Test
    fun captionStateReachesDart() {
        dart.listen("RoomEventSink", "onCaptionStateChanged")
        inChannel("reports-cap")
        dart.pigeon(rtc, "enableCaption", room, true)
        assertEquals(listOf(listOf("reports-cap", 1L, 200L, null)), dart.event("onCaptionStateChanged"))
    }

    /** R20: a local renderer set up while the local video is on reports its first frame at the configured size. */
    @Test
    fun localRendererReportsFirstFrameAndSize() {
        inChannel("reports-video")
        // The 320 by 240 set here is the size the renderer reports below.
        dart.pigeon(rtc, "setLocalVideoConfig", room, DartObject(131, listOf(320L, 240L, 15L)))
        dart.pigeon(rtc, "unmuteMyVideo", room)
        // The id returned names the renderer's own texture channel, built next.
        val id = fields(dart.pigeon("RoomRtcVideoRender", "createVideoRenderer", room))[0] as Long
        val heard = mutableListOf<Any?>()
        val channel = "NERoomKitFlutterVideoRenderer/Texture$id"
        // Each message on the texture channel is decoded as a method-call envelope and answered
        // with a null reply.
        dart.messenger.setMessageHandler(channel) { message, reply ->
            heard += StandardMethodCodec.INSTANCE.decodeEnvelope(message!!)
            reply.reply(null)
        }
        // listen is sent before setup, so both events that setup causes are heard.
        dart.method(channel, "listen", null)
        dart.pigeon("RoomRtcVideoRender", "setupLocalVideoRenderer", id)
        // Two events are expected, so the test idles until both have been decoded.
        dart.idleUntil { heard.size >= 2 }
        assertEquals(listOf(mapOf("id" to id, "event" to "onFrameResolutionChanged", "width" to 320, "height" to 240, "rotation" to 0),
            mapOf("id" to id, "event" to "onFirstFrameRendered")), heard)
    }
}
