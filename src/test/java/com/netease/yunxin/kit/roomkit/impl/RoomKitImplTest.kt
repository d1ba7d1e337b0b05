/*
 * Drives the public SDK end to end against a RoomServer on this machine. The singleton kit is
 * brought to a logged-out state, initialized with the server's base URL and logged in as host. A
 * second account, guest, acts directly through RepositoryCenter repositories with its own
 * ValuedAuthorizationProvider, so its actions reach the host's kit only as pushed events. Kit
 * callbacks are awaited with await and listener-filled lists with waitFor, so events arriving on
 * other threads or on the main looper are seen before asserting. The order matters: the room is
 * created before the join, listeners are attached before the guest acts, and the 402 check runs
 * after leaving.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomKitOptions
import com.netease.yunxin.kit.roomkit.api.NERoomListenerAdapter
import com.netease.yunxin.kit.roomkit.api.model.NERoomRecord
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
import com.netease.yunxin.kit.corekit.im.IMKitClient
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomParams
import com.netease.yunxin.kit.roomkit.impl.repository.AuthRepository
import com.netease.yunxin.kit.roomkit.impl.repository.MessageRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import kotlinx.coroutines.runBlocking
import roomserver.RoomServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The SDK from NERoomKit.instance against the room server stand-in on this machine: initialize, log in, message a
 * user, upload, create and join a room, see another member join, change and leave, leave; a 402 answer ends the session.
 */
@RunWith(RobolectricTestRunner::class)
class RoomKitImplTest {
    /**
     * Through the SDK that the plugin calls: R2 (login, logout, a 402 ending the session), R3, R4, R5 (leave), R7 and
     * R10 (another member's join, property and leave), R8 (lock), R26 (custom messages), R27 (upload).
     */
    @Test
    fun initializeLoginMessageUploadJoinAndLeave() {
        // The server holds accounts under app-key, and its baseUrl becomes the kit's serverUrl
        // below.
        val roomServer = RoomServer("app-key").start()
        roomServer.addAccount("host", "pw1")
        roomServer.addAccount("guest", "pw2")
        val kit = NERoomKit.instance
        // NERoomKit.instance lives for the whole process, so a login left by an earlier test is
        // undone before initialize and login.
        if (kit.authService.isLoggedIn) await<Unit> { kit.authService.logout(it) }
        IMKitClient.logoutIM(null) // the IM stand-in is one client for the whole process
        val app = RuntimeEnvironment.getApplication()
        // Code 0 means success throughout; .first takes the code from await's pair.
        assertEquals(0, await<Unit> { kit.initialize(app, NERoomKitOptions(appKey = "app-key", serverUrl = roomServer.baseUrl), it) }.first)
        assertTrue(kit.isInitialized)
        // getService for the auth interface must return the very object behind the authService
        // property.
        assertSame(kit.authService, kit.getService(NEAuthService::class.java))
        assertEquals("1.31.0", kit.sdkVersions.roomKitVersion)
        assertEquals(0, await<Unit> { kit.authService.login("host", "pw1", it) }.first)
        assertTrue(kit.authService.isLoggedIn)

        // The guest plays another client through the SDK's own repositories.
        val guestAuth = runBlocking {
            // The guest logs in with an empty header map; its userUuid and userToken then become
            // the user and token values of a second provider that authorizes its room calls.
            val account = RepositoryCenter.ofRepo(AuthRepository::class.java, ValuedAuthorizationProvider("app-key", emptyMap()))
                .login("guest", "pw2").data!!
            ValuedAuthorizationProvider("app-key", mapOf("user" to account.userUuid, "token" to account.userToken))
        }
        val guest = RepositoryCenter.ofRepo(RoomRepository::class.java, guestAuth)

        // Message channel: a custom message to a user outside any room, and one from that user received through IM.
        val received = mutableListOf<NERoomCustomMessage>()
        kit.messageChannelService.addMessageChannelListener(object : NEMessageChannelListener {
            override fun onSessionMessageReceived(neRoomSessionMessage: NERoomSessionMessage?) = Unit
            override fun onSessionMessageDeleted(deleteMsg: NERoomSessionMessage?) = Unit
            override fun onSessionMessageAllDeleted(sessionId: String, sessionType: NERoomSessionTypeEnum) = Unit
            override fun onSessionMessageRecentChanged(recentMessages: List<NERoomRecentSession>?) = Unit
            override fun onCustomMessageReceived(message: NERoomCustomMessage) { received += message }
        })
        // The room argument is null, so the message goes to the guest outside any room.
        assertEquals(0, await<Unit> { kit.messageChannelService.sendCustomMessage(null, "guest", 10001, "hello", it) }.first)
        // The guest's reply is sent with its own authorization; the host's listener gets it
        // through IM later, hence the waitFor.
        assertEquals(0, runBlocking { RepositoryCenter.ofRepo(MessageRepository::class.java, guestAuth).sendMessage(null, "host", 10002, "hi") }.code)
        waitFor { received.isNotEmpty() }
        // Exactly one message arrived, equal to one built from a null room, the guest's uuid,
        // 10002 and "hi".
        assertEquals(listOf(NERoomCustomMessage(null, "guest", 10002, "hi")), received)

        // NOS: an existing file uploads to a URL, a missing one is refused at once.
        val uploads = java.util.Collections.synchronizedList(mutableListOf<Pair<Int, String?>>())
        val file = java.io.File(app.cacheDir, "a.txt").apply { writeText("abc") }
        kit.nosService.uploadResource(file.path) { code, _, url -> uploads += code to url }
        // For the missing path the callback's message is recorded instead of its URL, so the
        // refusal can be compared with its text.
        kit.nosService.uploadResource(file.path + ".gone") { code, msg, _ -> uploads += code to msg }
        waitFor { uploads.size == 2 }
        // Sorting by code puts -1 before 0, so the destructuring always yields the refusal first.
        val (refused, uploaded) = uploads.sortedBy { it.first } // the two answers may come in either order
        assertEquals(-1 to "file not exist", refused)
        assertEquals(0, uploaded.first)
        assertTrue(uploaded.second!!.isNotEmpty())

        // Room uuid r2, named Room, with a topic property of x that is read back from the context
        // after joining.
        val params = NECreateRoomParams("r2", "Room", 10, 1, null, null, mapOf("topic" to "x"))
        val options = NECreateRoomOptions(false, false, true, true, false, false)
        assertEquals(0, await<Unit> { kit.roomService.createRoom(params, options, it) }.first)
        // joinRoom answers with the room context as data, destructured here with its code.
        val (code, context) = await<NERoomContext> {
            kit.roomService.joinRoom(NEJoinRoomParams("r2", "Host", null, "host", null, null, emptyMap()), NEJoinRoomOptions(), it)
        }
        val room = context!!
        // A single list comparison checks the code, room name, local member uuid and topic
        // property together.
        assertEquals(listOf(0, "Room", "host", "x"), listOf(code, room.roomName, room.localMember.uuid, room.getRoomProperties()["topic"]))
        // The room service keeps the joined context under its uuid and returns that same object.
        assertSame(room, kit.roomService.getRoomContext("r2"))

        val ended = mutableListOf<NERoomEndReason>()
        val changed = mutableListOf<String>()
        // The listener is attached before the guest acts, so none of its pushed events can be
        // missed.
        room.addRoomListener(object : NERoomListenerAdapter() {
            override fun onRoomEnded(reason: NERoomEndReason) { ended += reason }
            override fun onMemberPropertiesChanged(member: NERoomMember, changedProperties: Map<String, String>) {
                changed += "${member.uuid} $changedProperties"
            }
        })
        // Another member joins and changes a property of theirs: the room's sequenced events, pushed through IM.
        runBlocking { guest.joinRoomV2(NEJoinRoomParams("r2", "Guest", null, "member", null, null, emptyMap()), NEJoinRoomOptions()) }
        waitFor { room.remoteMembers.isNotEmpty() }
        assertEquals(listOf("Guest"), room.remoteMembers.map { it.name })
        runBlocking { guest.updateMemberProperty("r2", "guest", "hand", mapOf("value" to "up")) }
        waitFor { changed.isNotEmpty() }
        assertEquals(listOf("guest {hand=up}"), changed)
        // The member object's own properties map holds the new value, not just the event.
        assertEquals("up", room.getMember("guest")!!.properties["hand"])
        // The guest's removal from r2 reaches the host as a leave, which empties remoteMembers.
        runBlocking { guest.deleteMember("r2", "guest", false) }
        waitFor { room.remoteMembers.isEmpty() }
        assertEquals(emptyList<NERoomMember>(), room.remoteMembers)
        // The lock callback can come before the pushed property updates local state, so the test
        // waits on isRoomLocked before asserting.
        assertEquals(0, await<Unit> { room.lockRoom(it) }.first)
        waitFor { room.isRoomLocked() }
        assertTrue(room.isRoomLocked())

        // Leaving fires onRoomEnded exactly once with LEAVE_BY_SELF and drops the context from the
        // room service.
        assertEquals(0, await<Unit> { room.leaveRoom(it) }.first)
        assertEquals(listOf(NERoomEndReason.LEAVE_BY_SELF), ended)
        assertEquals(null, kit.roomService.getRoomContext("r2"))

        // An answer of 402 (here the account is gone from the server) ends the session: the listeners hear it, then the logout.
        val authEvents = mutableListOf<NEAuthEvent>()
        kit.authService.addAuthListener(object : NEAuthListener {
            override fun onAuthEvent(authEvent: NEAuthEvent) { authEvents += authEvent }
        })
        // With the account gone, the server answers the host's next authenticated request with
        // 402.
        roomServer.accounts.remove("host")
        // Any authenticated call serves; the cloud record list for a1 is used, and its callback
        // code must be 402.
        assertEquals(402, await<List<NERoomRecord>> { kit.roomService.getRoomCloudRecordList("a1", it) }.first)
        waitFor { authEvents.size == 2 }
        // The events come in this order: INCORRECT_TOKEN first, then LOGGED_OUT.
        assertEquals(listOf(NEAuthEvent.INCORRECT_TOKEN, NEAuthEvent.LOGGED_OUT), authEvents)
        assertFalse(kit.authService.isLoggedIn)
        roomServer.stop()
    }
}
