/*
 * Each test starts from host logged in and a room freshly created and joined from the Dart side,
 * and ends that room and stops the server afterwards. The RTC engine singleton is shared, and its
 * fields are read after calls to see what the plugin set. rtc() sends a RoomRtcControllerApi call
 * with the room id first, and fields() splits the reply so [0] is the code. The screen-share test
 * answers the activity's capture prompt itself through Robolectric's shadows while the Dart reply
 * is still pending. The last test bypasses Dart and calls the room's rtcController directly.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import android.app.Activity
import android.content.Intent
import com.alnetra.infinitechain.DartApp
import com.alnetra.infinitechain.DartObject
import com.alnetra.infinitechain.fields
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomVideoFrame
import com.netease.yunxin.kit.roomkit.api.model.NERoomCreateAudioEffectOption
import com.netease.yunxin.kit.roomkit.api.model.NERoomCreateAudioMixingOption
import com.netease.yunxin.kit.roomkit.api.model.NERoomReverbParam
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioStreamType
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import roomserver.RoomServer

/**
 * The room's media from Dart (RoomRtcControllerApi) after the app's start, in a room of the room server stand-in
 * with RTC on, the engine being the RTC stand-in; the RTC extras that the plugin doesn't route, through NERoomKit.
 */
@RunWith(RobolectricTestRunner::class)
class RtcMediaJobsTest {
    private val server = RoomServer("media-key").start()
    private lateinit var dart: DartApp
    private val room = "media-room"
    /**
     * A process-wide singleton, so values set by one call stay readable until a later call changes
     * them.
     */
    private val engine = NERtcEx.getInstance()
    /**
     * Sixty-four bytes on disk give the audio calls an existing path; deleteOnExit removes the
     * file when the JVM ends.
     */
    private val audioFile = File.createTempFile("audio", ".mp3").apply { writeBytes(ByteArray(64)); deleteOnExit() }

    @Before
    fun setUp() {
        server.addAccount("host", "pw1")
        dart = DartApp()
        dart.loginAt(server, "host", "pw1")
        // Done before every test, so each test begins already inside the room.
        dart.createAndJoin(room, listOf(false, false, true, false, false, false))
    }

    @After
    fun tearDown() {
        dart.pigeon("RoomContextApi", "endRoom", room, true)
        server.stop()
    }

    /**
     * Prepends the room id, so callers pass only the method's own arguments.
     */
    private fun rtc(method: String, vararg args: Any?) = dart.pigeon("RoomRtcControllerApi", method, room, *args)

    /** R15: an effect and the mixing start with Dart's options; an unknown effect is refused, an unreadable file reported. */
    @Test
    fun effectsAndMixing() {
        dart.listen("RoomEventSink", "onAudioMixingStateChanged")
        // CreateAudioEffectOption (128): path, loops, send on and volume, playback on and volume, start, interval, stream type.
        assertEquals(0L, fields(rtc("playEffect", 7L, DartObject(128, listOf(audioFile.path, 2L, true, 80L, true, 60L, 0L, 100L, null))))[0])
        assertEquals(0L, fields(rtc("setEffectPlaybackVolume", 7L, 30L))[0])
        val effect = engine.effects[7]!!
        // The send volume stays at Dart's 80, while the playback volume shows the later update to
        // 30 rather than the option's 60.
        assertEquals(listOf(2, 80, 30, NERtcAudioStreamType.kNERtcAudioStreamTypeSub),
            listOf(effect.option.loopCount, effect.sendVolume, effect.playbackVolume, effect.option.sendWithAudioType))
        // No effect 8 was played, so stopping it is refused with 30005.
        assertEquals(30005L, fields(rtc("stopEffect", 8L))[0])
        assertEquals(0L, fields(rtc("stopAllEffects"))[0])

        // CreateAudioMixingOption (129): the same without the interval; stream type 0 (an enum, as Dart sends it) is the main one.
        assertEquals(0L, fields(rtc("startAudioMixing", DartObject(129, listOf(audioFile.path + ".gone", 1L, true, 100L, true, 100L, 0L, 0))))[0])
        // The event for the missing file carries the room and 100, with its other two fields null.
        assertEquals(listOf(listOf(room, 100L, null, null)), dart.event("onAudioMixingStateChanged"))
        // The same options with the real file start mixing, replacing nothing since the failed one
        // never began.
        assertEquals(0L, fields(rtc("startAudioMixing", DartObject(129, listOf(audioFile.path, 1L, true, 100L, true, 100L, 0L, 0))))[0])
        // Stream type 0, sent as a plain int, maps to the main stream.
        assertEquals(NERtcAudioStreamType.kNERtcAudioStreamTypeMain, engine.mixingOption!!.sendWithAudioType)
        assertEquals(0L, fields(rtc("pauseAudioMixing"))[0])
        // Pausing is seen on the engine's flag, while the option it holds stays set.
        assertEquals(true, engine.mixingPaused)
        assertEquals(0L, fields(rtc("stopAudioMixing"))[0])
        // Stopping clears the engine's mixing option.
        assertNull(engine.mixingOption)
    }

    /** R16: camera position, video config, beauty and virtual background in the room; an out-of-range beauty level is refused. */
    @Test
    fun cameraVideoConfigBeautyAndVirtualBackground() {
        dart.listen("RoomEventSink", "onRtcVirtualBackgroundSourceEnabled")
        assertEquals(0L, fields(rtc("startPreview"))[0])
        assertEquals(0L, fields(rtc("switchCameraWithPosition", 0L))[0])
        // Position 0 from Dart is set unchanged, and switchCamera then flips it to 1.
        assertEquals(0, engine.cameraPosition)
        assertEquals(0L, fields(rtc("switchCamera"))[0])
        assertEquals(1, engine.cameraPosition)
        // The video config's type id here is 131, where the preview controller uses 130 for the
        // same three fields.
        assertEquals(0L, fields(rtc("setLocalVideoConfig", DartObject(131, listOf(640L, 360L, 15L))))[0])

        assertEquals(0L, fields(rtc("startBeauty"))[0])
        // Level 1.5 is refused with 30003; beauty stays started for the filter calls.
        assertEquals(30003L, fields(rtc("setBeautyEffect", 0L, 1.5))[0])
        assertEquals(0L, fields(rtc("addBeautyFilter", "filters/warm"))[0])
        assertEquals(0L, fields(rtc("setBeautyFilterLevel", 0.5))[0])
        // The filter path reaches the engine exactly as Dart gave it.
        assertEquals("filters/warm", engine.beautyFilter)
        assertEquals(0L, fields(rtc("stopBeauty"))[0])

        // NERoomVirtualBackgroundSource (130): type, colour, source, blur degree.
        assertEquals(0L, fields(rtc("enableVirtualBackground", true, DartObject(130, listOf(1L, 0L, null, 2L))))[0])
        // Inside a room, the event's first field is the room id.
        assertEquals(listOf(listOf(room, true, 0L)), dart.event("onRtcVirtualBackgroundSourceEnabled"))
        assertEquals(0L, fields(rtc("stopPreview", false))[0])
    }

    /**
     * R17: loopback is refused until the screen is shared; the share asks the activity for capture, fails when it is
     * denied and starts with the granted result, after which loopback is on; stopping the share ends the capture.
     */
    @Test
    fun screenShareWithTheActivitysCaptureResultAndLoopback() {
        assertEquals(0L, fields(rtc("joinRtcChannel", room))[0])
        // Before any share, the refusal comes as the single list of the reply, with code -1 and
        // this message.
        assertEquals(listOf(-1L, "Loopback recording is only supported when screen sharing", null),
            (rtc("enableLoopbackRecording", true) as List<*>).single())
        // StartScreenShareRequest (133): the room. A denied prompt is answered as a failure.
        val denied = dart.send("RoomRtcControllerApi", "startScreenShare", DartObject(133, listOf(room)))
        // The plugin starts the capture prompt for a result on the activity, and the test waits
        // until it is queued.
        dart.idleUntil { shadowOf(dart.activity).peekNextStartedActivityForResult() != null }
        // RESULT_CANCELED answers the prompt as denied.
        shadowOf(dart.activity).receiveResult(shadowOf(dart.activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        dart.idleUntil { denied.done }
        assertEquals(listOf(-1L, "request screen capture intent error"), fields(denied.value).take(2))
        val heard = mutableListOf<String>()
        // Registered only for the granted attempt, so the denied one adds nothing to heard.
        val listener = object : RoomKitEventListener {
            override fun onBeforeStartScreenCapture() { heard += "before" }
            override fun onStartScreenShare() { heard += "start" }
        }
        RoomKitEventDispatcher.addListener(listener)
        // Asked again, the user grants capture: the activity hands the result to the plugin.
        val reply = dart.send("RoomRtcControllerApi", "startScreenShare", DartObject(133, listOf(room)))
        dart.idleUntil { shadowOf(dart.activity).peekNextStartedActivityForResult() != null }
        val prompt = shadowOf(dart.activity).nextStartedActivityForResult
        // RESULT_OK with an empty Intent is taken as granted capture.
        shadowOf(dart.activity).receiveResult(prompt.intent, Activity.RESULT_OK, Intent())
        dart.idleUntil { reply.done }
        // The dispatcher is reached statically, so the listener is removed before the assertions.
        RoomKitEventDispatcher.removeListener(listener)
        assertEquals(0L, fields(reply.value)[0])
        // The hook before capture fires ahead of the one for the started share.
        assertEquals(listOf("before", "start"), heard)
        assertNotNull(engine.screenConfig)
        // The server now lists a subVideo stream for host, read while holding the server's
        // monitor.
        assertEquals(true, synchronized(server) { server.rooms[room]!!.members["host"]!!.streams.has("subVideo") })

        // With the share running, the same loopback request that was refused is now accepted.
        assertEquals(0L, fields(rtc("enableLoopbackRecording", true))[0])
        assertEquals(0L, fields(rtc("stopScreenShare"))[0])
        // Stopping the share clears the engine's screen config.
        assertNull(engine.screenConfig)
        assertEquals(0L, fields(rtc("leaveRtcChannel", room))[0])
    }

    /**
     * S1: the RTC extras through NERoomKit.instance in the joined room: video frames pushed from an external source
     * reach the frame callback (and none before the source is on), effect and mixing positions and pitch, voice
     * pitch, reverb and equalization (a band gain out of range is refused), raw audio frames, stream alignment, NTP offset.
     */
    @Test
    fun rtcExtrasThroughTheKit() {
        val rtc = NERoomKit.instance.roomService.getRoomContext(room)!!.rtcController
        val frame = NERoomVideoFrame().apply { width = 320; height = 180; rotation = 90; format = NERoomVideoFrame.Format.I420 }
        // Without an external source set, the push is refused with -1, before any callback exists.
        assertEquals(-1, rtc.pushExternalVideoFrame(frame))
        val seen = mutableListOf<String>()
        // Records each frame's size, rotation and format, so seen shows the one push arriving
        // intact.
        rtc.setVideoFrameCallback(true) { it.apply { seen += "$width x $height, $rotation, $format" } }
        assertEquals(0, rtc.setExternalVideoSource(true))
        assertEquals(0, rtc.pushExternalVideoFrame(frame))
        assertEquals(listOf("320 x 180, 90, I420"), seen)
        assertEquals(0, rtc.setExternalVideoSource(false))

        assertEquals(0, rtc.playEffect(3, NERoomCreateAudioEffectOption(
            audioFile.path, 1, true, 100, true, 100, 0, 0, NERoomRtcAudioStreamType.NERtcAudioStreamTypeMain)))
        assertEquals(0, rtc.setEffectPitch(3, 4))
        assertEquals(0, rtc.setEffectPositionWithId(3, 250))
        // The pitch and position set on effect 3 are read back from that effect.
        assertEquals(4 to 250L, rtc.getEffectPitch(3) to rtc.getEffectCurrentPositionWithId(3))
        assertEquals(0, rtc.stopAllEffects())
        assertEquals(0, rtc.startAudioMixing(NERoomCreateAudioMixingOption(
            audioFile.path, 1, true, 100, true, 100, 0, NERoomRtcAudioStreamType.NERtcAudioStreamTypeMain)))
        assertEquals(0, rtc.setAudioMixingPitch(-3))
        // A negative pitch is kept and read back as -3.
        assertEquals(-3, rtc.audioMixingPitch)
        assertEquals(0, rtc.stopAudioMixing())

        assertEquals(0, rtc.setLocalVoicePitch(1.5))
        assertEquals(0, rtc.setLocalVoiceReverbParam(NERoomReverbParam(0.5f, 1f, 0.5f, 0.5f, 1f, 0f)))
        // Band 3 with gain 20 is refused with 30003.
        assertEquals(30003, rtc.setLocalVoiceEqualization(3, 20))
        assertEquals(0, rtc.setAudioFrameObserver(null))
        rtc.setStreamAlignmentProperty(true)
        assertEquals(0L, rtc.getNtpTimeOffset())
    }
}
