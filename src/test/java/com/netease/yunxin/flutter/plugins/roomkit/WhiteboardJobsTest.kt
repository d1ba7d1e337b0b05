/*
 * Checks how the whiteboard and annotation pages are fed. A room is joined from the Dart side, and
 * the platform view is created through flutter/platform_views. Commands are given before the page
 * reports itself loaded. The Page shadow records every script the view evaluates. Once load()
 * posts webPageLoaded through the view's jsBridge, the page gets webLogin first and then the
 * earlier commands in call order. assertLogin checks the login against the credentials the server
 * issued. end() ends the single room on the server and stops it.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import com.alnetra.infinitechain.DartApp
import com.alnetra.infinitechain.fields
import com.google.gson.JsonObject
import com.netease.yunxin.kit.roomkit.api.view.NEWhiteboardView
import com.netease.yunxin.kit.roomkit.impl.whiteboard.bridge.WhiteboardJsBridge
import io.flutter.plugin.common.StandardMessageCodec
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView
import roomserver.RoomServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WhiteboardJobsTest.Page::class])
class WhiteboardJobsTest {
    private val server = RoomServer("wb-app").start().apply { addAccount("wb-host", "pw") }
    private val dart = DartApp()

    /** The web page in a whiteboard view: what the SDK hands it through `WebJSBridge(message)`, in order. */
    @Implements(WebView::class)
    class Page : ShadowWebView() {
        // The parsed scripts, kept in the order they were evaluated.
        val received = mutableListOf<JSONObject>()

        @Implementation
        override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
            // Only the JSON argument of the WebJSBridge call is kept; a script of any other shape
            // would fail to parse here.
            received += JSONObject(script.removePrefix("WebJSBridge(").removeSuffix(")"))
            // The base shadow still handles the call as well.
            super.evaluateJavascript(script, callback)
        }
    }

    /** R21: the shared whiteboard's page logs in to the room's whiteboard channel, then gets the commands given so far. */
    @Test
    fun whiteboardPageLogsInAndGetsTheCommandsGivenBefore() {
        val room = join("wb-room", "onMemberWhiteboardShareStateChanged")
        val api = "RoomWhiteboardControllerApi"
        dart.pigeon(api, "startWhiteboardShare", room)
        // Waits for the share event, so the view is created after the share began.
        dart.idleUntil { dart.events.isNotEmpty() }
        val view = createView(0, room)
        // The view loads the page from the server's base URL.
        assertEquals("${server.baseUrl}whiteboard/webview.html", Shadow.extract<Page>(view).lastLoadedUrl)
        dart.pigeon(api, "setEnableDraw", room, true)
        dart.pigeon(api, "setCanvasBackgroundColor", room, "#336699")
        dart.pigeon(api, "lockCameraWithContent", room, 640L, 480L)
        // The three commands above were given before the page loaded, and arrive only after its
        // login.
        val received = load(view)
        assertLogin(received[0], "whiteboard", "wbAuth", room)
        assertEquals(listOf("""{"action":"enableDraw","param":{"enable":true}}""",
            """{"action":"setBackgroundColor","param":{"color":"#336699"}}""",
            """{"action":"lockCameraWithContent","param":{"width":640,"height":480}}"""), received.drop(1).map { it.toString() })
        dart.pigeon(api, "stopWhiteboardShare", room)
        dart.idleUntil { dart.events.size == 2 }
        // Field 3 of the share events reads true after the start, then false after the stop.
        assertEquals(listOf(true, false), dart.events.map { fields(it.second)[3] })
    }

    /** R22: annotation on, its page logs in to the annotation channel with its own credentials and gets the commands; then off. */
    @Test
    fun annotationPageLogsInWithItsOwnCredentials() {
        val room = join("wb-anno", "onRoomAnnotationEnableChanged")
        val api = "RoomAnnotationControllerApi"
        // Annotation is switched on by setting this room property to "1", not by a controller
        // call.
        dart.pigeon("RoomContextApi", "updateRoomProperty", room, "annotationState", "1", null)
        dart.idleUntil { dart.events.isNotEmpty() }
        assertEquals(listOf(true), dart.pigeon(api, "isAnnotationEnabled", room))
        val view = createView(1, room)
        dart.pigeon(api, "setEnableDraw", room, true)
        dart.pigeon(api, "lockCameraWithContent", room, 800L, 600L)
        val received = load(view)
        assertLogin(received[0], "annotation", "annotationAuth", room)
        // Unlike the whiteboard page, the annotation page first gets a transparent background,
        // then Dart's commands.
        assertEquals(listOf("""{"action":"setBackgroundColor","param":{"color":"rgba(255, 255, 255, 0)"}}""",
            """{"action":"enableDraw","param":{"enable":true}}""",
            """{"action":"lockCameraWithContent","param":{"width":800,"height":600}}"""), received.drop(1).map { it.toString() })
        dart.pigeon(api, "stopAnnotationShare", room)
        dart.idleUntil { dart.events.size == 2 }
        // Here the state is field 2 of the event, where the whiteboard's is field 3.
        assertEquals(listOf(true, false), dart.events.map { fields(it.second)[2] })
        assertEquals(listOf(false), dart.pigeon(api, "isAnnotationEnabled", room))
    }

    @After
    fun end() {
        // Each test creates exactly one room, which single() finds.
        dart.pigeon("RoomContextApi", "endRoom", server.rooms.keys.single(), true)
        server.stop()
    }

    /** From Dart: logs in, creates and joins a room with a whiteboard and listens to the room's event. */
    private fun join(room: String, event: String): String {
        dart.loginAt(server, "wb-host", "pw")
        dart.createAndJoin(room, listOf(false, false, false, false, true, false))
        dart.listen("RoomEventSink", event)
        return room
    }

    /** Dart's platform view of this type (0 whiteboard, 1 annotation) for the room, as shown in the activity's window. */
    private fun createView(type: Int, room: String): NEWhiteboardView {
        // The creation params are the codec's bytes for a map carrying the room id.
        val args = StandardMessageCodec.INSTANCE.encodeMessage(mapOf("roomUuid" to room))!!
        // position is the length written, and rewind lets those bytes be copied out from the
        // start.
        val params = ByteArray(args.position()).also { args.rewind(); args.get(it) }
        dart.method("flutter/platform_views", "create",
            mapOf("id" to type, "viewType" to "com.netease.yunxin.flutter.plugins.roomkit/whiteboardView/$type", "params" to params))
        val content = dart.activity.findViewById<ViewGroup>(android.R.id.content)!!
        // The created view must be the only NEWhiteboardView under the content view, or single()
        // fails.
        return (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<NEWhiteboardView>().single()
    }

    /** The page reports itself loaded to the view's `jsBridge`; what it receives then. */
    private fun load(view: NEWhiteboardView): List<JSONObject> {
        val page = Shadow.extract<Page>(view)
        (page.getJavascriptInterface("jsBridge") as WhiteboardJsBridge).postMessage("""{"action":"webPageLoaded"}""")
        // The shadow's own list is returned, so later scripts still append to it.
        dart.idleUntil { page.received.isNotEmpty() }
        return page.received
    }

    /** The page's webLogin: the channel of the room's whiteboard or annotation, the member and the credentials issued to it. */
    private fun assertLogin(login: JSONObject, channel: String, auth: String, room: String) {
        val member = server.rooms[room]!!.members["wb-host"]!!
        // The credentials stored under this key in the member's auths on the server.
        val issued = member.auths[auth] as JsonObject
        assertEquals("webLogin", login.getString("action"))
        // All eight params are compared at once: key, the channel name from the room's properties,
        // the RTC uid as text, account, user token, then the checksum, time and nonce issued.
        assertEquals(listOf(issued["wbKey"].asString, server.rooms[room]!!.properties.getAsJsonObject(channel)["channelName"].asString,
            "${member.rtcUid}", "wb-host", server.accounts["wb-host"]!!.userToken, issued["checksum"].asString,
            issued["curTime"].asString, issued["nonce"].asString),
            listOf("appKey", "channelName", "uid", "accid", "token", "checksum", "curTime", "nonce").map(login.getJSONObject("param")::getString))
    }
}
