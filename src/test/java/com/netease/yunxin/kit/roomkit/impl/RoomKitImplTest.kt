package com.netease.yunxin.kit.roomkit.impl

import android.os.Looper
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomKitOptions
import com.netease.yunxin.kit.roomkit.api.NERoomListenerAdapter
import com.netease.yunxin.kit.roomkit.api.model.NERoomSessionTypeEnum
import com.netease.yunxin.kit.roomkit.api.service.NEAuthEvent
import com.netease.yunxin.kit.roomkit.api.service.NEAuthListener
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelListener
import com.netease.yunxin.kit.roomkit.api.service.NERoomCustomMessage
import com.netease.yunxin.kit.roomkit.api.service.NERoomRecentSession
import com.netease.yunxin.kit.roomkit.api.service.NERoomSessionMessage
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.nimlib.sdk.IMServer
import com.netease.yunxin.kit.corekit.im.IMKitClient
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Duration
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomParams
import com.netease.yunxin.kit.roomkit.impl.repository.AuthRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import kotlinx.coroutines.runBlocking
import roomserver.RoomServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The SDK from NERoomKit.instance: initialize, log in, join a room and leave it, against a room server on this machine. */
@RunWith(RobolectricTestRunner::class)
class RoomKitImplTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val requests = mutableListOf<String>()
    private val answers = mapOf(
        "/v1/login" to """{"code":0,"requestId":"q","data":{"userUuid":"u1","userToken":"t1","imKey":"k","imToken":"it"}}""",
        "/v2/rooms/r1/entry" to """{"code":0,"requestId":"q","data":{"sequence":3,
            "member":{"userUuid":"u1","userName":"Ann","role":"host","rtcUid":"11","clientType":"android"},
            "room":{"roomUuid":"r1","roomArchiveId":"a1","roomName":"Talk","maxMembers":9,"config":{"roles":[{"name":"host"}]},
              "properties":{"lock":{"value":"1"}}},
            "members":[{"userUuid":"u1","userName":"Ann","role":"host","rtcUid":"11"},
              {"userUuid":"u2","userName":"Bo","role":"guest","rtcUid":"12"}]}}""",
        "/v2/rooms/record/list" to """{"code":1027,"requestId":"q","msg":"bad token"}""",
        "/v1/u2/send" to """{"code":0,"requestId":"q"}""",
        "/v1/rooms/r1/members/u1" to """{"code":0,"requestId":"q"}""",
    )

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun initializeLoginJoinAndLeave() {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path.removePrefix("/scene/apps/app-key")
            requests += "${exchange.requestMethod} $path user=${exchange.requestHeaders.getFirst("user")}"
            val body = (answers[path] ?: """{"code":404,"requestId":"q"}""").toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        IMKitClient.logoutIM(null) // the IM stand-in is one client for the whole process
        val kit = NERoomKit.instance
        assertFalse(kit.isInitialized)
        val results = mutableListOf<Int>()
        val serverUrl = "http://127.0.0.1:${server.address.port}/"
        kit.initialize(RuntimeEnvironment.getApplication(), NERoomKitOptions(appKey = "app-key", extras = mapOf("serverUrl" to serverUrl))) { code, _, _ ->
            results += code
        }
        idle()
        assertEquals(listOf(0), results)
        assertTrue(kit.isInitialized)
        assertSame(kit.authService, kit.getService(NEAuthService::class.java))
        assertEquals("1.31.0", kit.sdkVersions.roomKitVersion)

        kit.authService.login("u1", "pw") { code, _, _ -> results += code }
        waitFor { results.size == 2 }
        assertEquals(listOf(0, 0), results)
        assertTrue(kit.authService.isLoggedIn)

        // Message channel: a custom message to a user outside any room, and one received through IM.
        val received = mutableListOf<NERoomCustomMessage>()
        kit.messageChannelService.addMessageChannelListener(object : NEMessageChannelListener {
            override fun onSessionMessageReceived(neRoomSessionMessage: NERoomSessionMessage?) = Unit
            override fun onSessionMessageDeleted(deleteMsg: NERoomSessionMessage?) = Unit
            override fun onSessionMessageAllDeleted(sessionId: String, sessionType: NERoomSessionTypeEnum) = Unit
            override fun onSessionMessageRecentChanged(recentMessages: List<NERoomRecentSession>?) = Unit
            override fun onCustomMessageReceived(message: NERoomCustomMessage) { received += message }
        })
        kit.messageChannelService.sendCustomMessage(null, "u2", 10001, "hello") { code, _, _ -> results += code }
        IMServer.pushPassthrough("u2", """{"cmd":10002,"type":"RM","senderUuid":"u2","data":"hi"}""")
        waitFor { results.size == 3 && received.isNotEmpty() }
        assertEquals(listOf(NERoomCustomMessage(null, "u2", 10002, "hi")), received)

        // NOS: an existing file uploads to a URL, a missing one is refused at once.
        val uploads = java.util.Collections.synchronizedList(mutableListOf<Pair<Int, String?>>())
        val file = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "a.txt").apply { writeText("abc") }
        kit.nosService.uploadResource(file.path) { code, _, url -> uploads += code to url }
        kit.nosService.uploadResource(file.path + ".gone") { code, msg, _ -> uploads += code to msg }
        waitFor { uploads.size == 2 }
        val (refused, uploaded) = uploads.sortedBy { it.first } // the two answers may come in either order
        assertEquals(-1 to "file not exist", refused)
        assertEquals(0, uploaded.first)
        assertTrue(uploaded.second!!.isNotEmpty())

        var context: NERoomContext? = null
        val params = NEJoinRoomParams("r1", "Ann", null, "host", null, null, emptyMap())
        kit.roomService.joinRoom(params, NEJoinRoomOptions()) { code, _, data -> results += code; context = data }
        waitFor { results.size == 4 }
        val room = context!!
        assertEquals(listOf("Talk", "u1", listOf("u2")), listOf(room.roomName, room.localMember.uuid, room.remoteMembers.map { it.uuid }))
        assertTrue(room.isRoomLocked())
        assertSame(room, kit.roomService.getRoomContext("r1"))

        val ended = mutableListOf<NERoomEndReason>()
        val changed = mutableListOf<String>()
        room.addRoomListener(object : NERoomListenerAdapter() {
            override fun onRoomEnded(reason: NERoomEndReason) { ended += reason }
            override fun onMemberPropertiesChanged(member: NERoomMember, changedProperties: Map<String, String>) {
                changed += "${member.uuid} $changedProperties"
            }
        })
        // The next event of the room's sequence, pushed by the server through IM.
        IMServer.pushPassthrough(null, """{"cmd":20,"type":"R","roomUuid":"r1","sequence":4,
            "data":{"operated":{"userUuid":"u2","rtcUid":"12"},"properties":{"hand":{"value":"up","time":5}}}}""")
        waitFor { changed.isNotEmpty() }
        assertEquals(listOf("u2 {hand=up}"), changed)
        assertEquals("up", room.getMember("u2")!!.properties["hand"])
        room.leaveRoom { code, _, _ -> results += code }
        waitFor { results.size == 5 }
        assertEquals(listOf(0, 0, 0, 0, 0), results)
        assertEquals(listOf(NERoomEndReason.LEAVE_BY_SELF), ended)
        assertEquals(null, kit.roomService.getRoomContext("r1"))

        // A server answer of 1027 (bad token) ends the session: the listeners hear it, then the logout.
        val authEvents = mutableListOf<NEAuthEvent>()
        kit.authService.addAuthListener(object : NEAuthListener {
            override fun onAuthEvent(authEvent: NEAuthEvent) { authEvents += authEvent }
        })
        kit.roomService.getRoomCloudRecordList("a1") { code, _, _ -> results += code }
        waitFor { authEvents.size == 2 }
        assertEquals(1027, results.last())
        assertEquals(listOf(NEAuthEvent.INCORRECT_TOKEN, NEAuthEvent.LOGGED_OUT), authEvents)
        assertFalse(kit.authService.isLoggedIn)
        assertEquals(listOf("POST /v1/login user=u1", "POST /v1/u2/send user=u1", "POST /v2/rooms/r1/entry user=u1", "DELETE /v1/rooms/r1/members/u1 user=u1", "GET /v2/rooms/record/list user=u1"), requests)
    }

    /** The same path against the room server stand-in: create a room, join it, see another member join and leave. */
    @Test
    fun loginCreateJoinAndLeaveAgainstTheRoomServer() {
        val roomServer = RoomServer("app-key").start()
        roomServer.addAccount("host", "pw1")
        roomServer.addAccount("guest", "pw2")
        val kit = NERoomKit.instance
        if (kit.authService.isLoggedIn) await<Unit> { kit.authService.logout(it) }
        IMKitClient.logoutIM(null)
        val app = RuntimeEnvironment.getApplication()
        assertEquals(0, await<Unit> { kit.initialize(app, NERoomKitOptions(appKey = "app-key", serverUrl = roomServer.baseUrl), it) }.first)
        assertEquals(0, await<Unit> { kit.authService.login("host", "pw1", it) }.first)
        val params = NECreateRoomParams("r2", "Room", 10, 1, null, null, mapOf("topic" to "x"))
        val options = NECreateRoomOptions(false, false, true, true, false, false)
        assertEquals(0, await<Unit> { kit.roomService.createRoom(params, options, it) }.first)
        val (code, context) = await<NERoomContext> {
            kit.roomService.joinRoom(NEJoinRoomParams("r2", "Host", null, "host", null, null, emptyMap()), NEJoinRoomOptions(), it)
        }
        assertEquals(listOf(0, "host", "x"), listOf(code, context!!.localMember.uuid, context.getRoomProperties()["topic"]))

        val guest = runBlocking {
            val account = RepositoryCenter.ofRepo(AuthRepository::class.java, ValuedAuthorizationProvider("app-key", emptyMap()))
                .login("guest", "pw2").data!!
            RepositoryCenter.ofRepo(RoomRepository::class.java,
                ValuedAuthorizationProvider("app-key", mapOf("user" to account.userUuid, "token" to account.userToken)))
        }
        runBlocking { guest.joinRoomV2(NEJoinRoomParams("r2", "Guest", null, "member", null, null, emptyMap()), NEJoinRoomOptions()) }
        waitFor { context.remoteMembers.isNotEmpty() }
        assertEquals(listOf("Guest"), context.remoteMembers.map { it.name })
        runBlocking { guest.deleteMember("r2", "guest", false) }
        waitFor { context.remoteMembers.isEmpty() }
        assertEquals(emptyList<NERoomMember>(), context.remoteMembers)

        assertEquals(0, await<Unit> { context.leaveRoom(it) }.first)
        assertEquals(0, await<Unit> { kit.authService.logout(it) }.first)
        roomServer.stop()
    }

    /** Runs a kit call and waits for its callback; returns the code and data. */
    private fun <T> await(call: (NECallback<T>) -> Unit): Pair<Int, T?> {
        var result: Pair<Int, T?>? = null
        call { code, _, data -> result = code to data }
        waitFor { result != null }
        return result!!
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(10)
        }
        idle()
    }
}
