/*
 * Drives the live controller from the Dart side, and the calls must run in this order. The test
 * logs in, creates and joins a room, and joins its RTC channel. It then starts, updates and stops
 * a live and adds and removes a push task, reading each pigeon reply through the local live
 * helper. After each step the RTC engine singleton and the events queued on the Dart side are
 * checked against what Dart sent. The room is ended and the server stopped last.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import com.alnetra.infinitechain.DartApp
import com.alnetra.infinitechain.DartObject
import com.alnetra.infinitechain.fields
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.lava.nertc.sdk.live.NERtcLiveConfig
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import roomserver.RoomServer

@RunWith(RobolectricTestRunner::class)
class LiveJobsTest {

    /**
     * R23: from Dart after the app's start, in a room created with live on: the live starts with Dart's title, layout
     * and members (who travel to the server as RTC uids and come back as members), is updated and stopped, with its
     * states on RoomEventSink; a push task reaches the engine in the mode and audio config Dart asked for, and
     * removing a task that doesn't exist is refused.
     */
    @Test
    fun liveStartUpdateStopWithAPushTask() {
        val server = RoomServer("live-key").start()
        server.addAccount("host", "pw1")
        val dart = DartApp()
        dart.loginAt(server, "host", "pw1")
        val room = "live-room"
        dart.createAndJoin(room, listOf(false, true, true, true, false, false))
        dart.listen("RoomEventSink", "onRoomLiveStateChanged")
        // Sends a RoomLiveControllerApi call for this room and splits its reply, so [0] is the
        // code and [2] the live info list.
        fun live(method: String, vararg args: Any?) = fields(dart.pigeon("RoomLiveControllerApi", method, room, *args))
        // The RTC channel is joined before startLive; its reply is a single list whose first
        // field, the code, must be 0.
        assertEquals(0L, (dart.pigeon("RoomRtcControllerApi", "joinRtcChannel", room, room) as List<*>).single().let { (it as List<*>)[0] })

        // RoomLiveRequest (129): title, layout, password, members, extension. The reply's live info: its layout (4),
        // members (6), push URL (8), task id (9), state (10) and title (11).
        val started = live("startLive", DartObject(129, listOf("Talk", 1L, null, listOf("host"), null)))
        val info = started[2] as List<*>
        // The push URL is built from the task id the server issued, so info[9] is read back rather
        // than fixed.
        assertEquals(listOf(0L, 1L, listOf("host"), "rtmp://127.0.0.1/live/${info[9]}", 1L, "Talk"),
            listOf(started[0], info[4], info[6], info[8], info[10], info[11]))
        val updated = live("updateLive", DartObject(129, listOf("Talk 2", 1L, null, listOf("host"), null)))[2] as List<*>
        // The update keeps the task id the start issued and carries only the new title.
        assertEquals(listOf(info[9], "Talk 2"), listOf(updated[9], updated[11]))

        // RoomLiveStreamTaskInfo (134): config (HE-AAC, 2 channels, bitrate, passthrough), layout, mode 1 (audio),
        // extra info, server recording, task id, URL.
        val task = DartObject(134, listOf(listOf(1L, 2L, 64L, false), null, 1L, null, true, "t1", "rtmp://127.0.0.1/push/t1"))
        assertEquals(0L, live("addLiveStreamTask", task)[0])
        // The engine keeps push tasks keyed by task id, so "t1" finds the added one; !! fails the
        // test if it never got there.
        val pushed = NERtcEx.getInstance().liveTasks["t1"]!!
        // The sample rate is checked although Dart's config list carries none; profile and mode
        // follow the 1 values Dart sent.
        assertEquals(listOf("rtmp://127.0.0.1/push/t1", NERtcLiveStreamTaskInfo.NERtcLiveStreamMode.kNERtcLsModeAudio, true,
            NERtcLiveConfig.NERtcLiveStreamAudioSampleRate.NERtcLiveStreamAudioSampleRate44100,
            NERtcLiveConfig.NERtcLiveStreamAudioCodecProfile.NERtcLiveStreamAudioCodecProfileHEAAC),
            listOf(pushed.url, pushed.liveMode, pushed.serverRecordEnabled, pushed.config!!.sampleRate, pushed.config!!.audioCodecProfile))
        // Only "t1" was added, so removing "t2" is answered 30003 while removing "t1" then answers
        // 0.
        assertEquals(30003L, live("removeLiveStreamTask", "t2")[0])
        assertEquals(0L, live("removeLiveStreamTask", "t1")[0])

        assertEquals(0L, live("stopLive")[0])
        // State events arrive asynchronously, so the test idles until three are queued.
        dart.idleUntil { dart.events.size >= 3 }
        // The second field of each event reads 1 after start and update, then 3 after the stop.
        assertEquals(listOf(1L, 1L, 3L), dart.events.map { fields(it.second)[1] })
        // After the stop, the room's live info also reports state 3.
        assertEquals(3L, (live("getLiveInfo")[2] as List<*>)[10])
        dart.pigeon("RoomContextApi", "endRoom", room, true)
        server.stop()
    }
}
