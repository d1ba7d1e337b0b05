/*
 * Checks the preview controller from the Dart side with no room joined. After login, previewRoom
 * is called with empty params and options. Each PreviewRoomRtcControllerApi call is then judged by
 * its reply code alone. The RTC engine singleton is read afterwards for the camera position and
 * the last-mile probe config. The preview is started before the camera, beauty and background
 * calls, and the final stopPreview(true) leaves the engine refusing a new preview.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import com.alnetra.infinitechain.DartApp
import com.alnetra.infinitechain.DartObject
import com.alnetra.infinitechain.fields
import com.netease.lava.nertc.sdk.NERtcEx
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import roomserver.RoomServer

@RunWith(RobolectricTestRunner::class)
class PreviewRoomJobsTest {

    /**
     * R19: from Dart after the app's start and a login, a preview room before any join: its controller starts the
     * camera preview, switches the camera, applies beauty (refusing an out-of-range level) and a virtual background,
     * whose event reaches PreviewRoomEventSink, and runs a last-mile probe with the bitrates Dart left out defaulted.
     */
    @Test
    fun previewRoomAndItsController() {
        val server = RoomServer("preview-key").start()
        server.addAccount("host", "pw1")
        val dart = DartApp()
        dart.loginAt(server, "host", "pw1")
        dart.listen("PreviewRoomEventSink", "onRtcVirtualBackgroundSourceEnabled")
        // Unlike the room controllers, this API takes no room id, and only the first field of the
        // reply, the code, is kept.
        fun preview(method: String, vararg args: Any?) =
            fields(dart.pigeon("PreviewRoomRtcControllerApi", method, *args))[0]
        val engine = NERtcEx.getInstance()

        // PreviewRoomParams (137) and PreviewRoomOptions (136) carry no field.
        assertEquals(listOf(listOf(0L, "previewRoom success", null)),
            dart.pigeon("RoomServiceApi", "previewRoom", DartObject(137, listOf()), DartObject(136, listOf())))
        assertEquals(0L, preview("startPreview"))
        assertEquals(0L, preview("switchCameraWithPosition", 0L))
        // Position 0 from Dart reaches the engine unchanged.
        assertEquals(0, engine.cameraPosition)
        assertEquals(0L, preview("setLocalVideoConfig", DartObject(130, listOf(1280L, 720L, 30L))))
        assertEquals(0L, preview("startBeauty"))
        // A level of 2.0 is refused with 30003; beauty stays started, so stopBeauty still answers
        // 0.
        assertEquals(30003L, preview("setBeautyEffect", 1L, 2.0))
        assertEquals(0L, preview("stopBeauty"))
        // NERoomVirtualBackgroundSource (128): type, colour, source, blur degree.
        assertEquals(0L, preview("enableVirtualBackground", true, DartObject(128, listOf(1L, 0xFF00FF00L, null, 2L))))
        // With no room, the event's first field is empty where the in-room event carries the room
        // id.
        assertEquals(listOf(listOf("", true, 0L)), dart.event("onRtcVirtualBackgroundSourceEnabled"))
        // This call passes false; the final call passes true, after which the engine refuses
        // startVideoPreview.
        assertEquals(0L, preview("stopPreview", false))

        // RoomRtcLastmileProbeConfig (129): uplink, downlink, expected bitrates (none given).
        assertEquals(0L, preview("startLastmileProbeTest", DartObject(129, listOf(true, false, null, null))))
        val probe = engine.lastmileProbe!!
        // The two bitrates Dart left null come back as 2000000 each on the engine's probe config.
        assertEquals(listOf(true, false, 2000000, 2000000),
            listOf(probe.probeUplink, probe.probeDownlink, probe.expectedUplinkBitrate, probe.expectedDownlinkBitrate))
        assertEquals(0L, preview("stopLastmileProbeTest"))
        assertEquals(0L, preview("stopPreview", true))
        assertEquals(NERtcEx.ERR_INVALID_STATE, engine.startVideoPreview())
        server.stop()
    }
}
