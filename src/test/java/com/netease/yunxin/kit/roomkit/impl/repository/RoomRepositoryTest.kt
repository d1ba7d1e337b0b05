package com.netease.yunxin.kit.roomkit.impl.repository

import android.os.Looper
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.impl.SDKContext
import com.netease.yunxin.kit.roomkit.impl.TestSDKContext
import com.netease.yunxin.kit.roomkit.impl.ValuedAuthorizationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import roomserver.RoomServer

/** The room repositories against the room server stand-in on this machine, named through ServerConfig. */
@RunWith(RobolectricTestRunner::class)
class RoomRepositoryTest {
    private val server = RoomServer("key").start()
    private val previousContext = TestSDKContext.install()

    @Before
    fun setUp() {
        RepositoryCenter.setServerConfig(ServerConfig.selectServer("key", server.baseUrl))
        server.addAccount("host", "pw1")
        server.addAccount("guest", "pw2")
    }

    /** The kit's own listeners (an earlier test may have started it) take what was published before the main queue is cleared. */
    @After
    fun tearDown() {
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
        SDKContext.setCurrent(previousContext)
    }

    private fun rooms(user: String, password: String) = runBlocking {
        val auth = RepositoryCenter.ofRepo(AuthRepository::class.java, ValuedAuthorizationProvider("key", emptyMap()))
        val account = auth.login(user, password).data!!
        RepositoryCenter.ofRepo(RoomRepository::class.java,
            ValuedAuthorizationProvider("key", mapOf("user" to account.userUuid, "token" to account.userToken)))
    }

    private fun join(role: String, password: String? = null) =
        NEJoinRoomParams("r1", role, null, role, password, null, mapOf("seat" to "1"))

    private val options = NECreateRoomOptions(false, false, true, true, false, false)

    @Test
    fun createJoinSnapshotAndLeave() = runBlocking {
        val host = rooms("host", "pw1")
        val guest = rooms("guest", "pw2")
        assertEquals(0, host.createRoom(NECreateRoomParams("r1", "Room", 10, 1, null, null, mapOf("topic" to "x")), options).code)
        assertEquals(1, host.joinRoomV2(join("host"), NEJoinRoomOptions()).data!!.members.size)
        val joined = guest.joinRoomV2(join("member"), NEJoinRoomOptions()).data!!
        assertEquals(listOf("host", "guest"), joined.members.map { it.userUuid })
        assertEquals("1", joined.member.properties.extraProperties!!["seat"]!!.value)
        assertEquals(0, host.updateRoomProperty("r1", "topic", mapOf("value" to "y")).code)
        assertEquals(0, guest.deleteMember("r1", "guest", false).code)

        val snapshot = host.fetchRoomSnapshot("r1").data!!
        assertEquals(listOf("host"), snapshot.snapshot.members.map { it.userUuid })
        assertEquals("y", snapshot.snapshot.room.properties.extraProperties!!["topic"]!!.value)
        val replay = host.fetchRoomSnapshotIncremental("r1", 2, snapshot.sequence).data!!.replayEvents
        assertEquals(listOf(30, 10, 33), replay.map { it.cmd })
        assertEquals(1021, guest.fetchRoomSnapshot("r1").code)
    }

    @Test
    fun joinRulesAndAnEndedRoomAnswers1004() = runBlocking {
        val host = rooms("host", "pw1")
        val guest = rooms("guest", "pw2")
        host.createRoom(NECreateRoomParams("r1", "Room", 10, 1, "secret", null, emptyMap()), options)
        assertEquals(1020, guest.joinRoomV2(join("member", "wrong"), NEJoinRoomOptions()).code)
        host.joinRoomV2(join("host", "secret"), NEJoinRoomOptions())
        host.updateRoomProperty("r1", "lock", mapOf("value" to 1))
        assertEquals(1019, guest.joinRoomV2(join("member", "secret"), NEJoinRoomOptions()).code)
        host.deleteRoomProperty("r1", "lock")
        guest.joinRoomV2(join("member", "secret"), NEJoinRoomOptions())
        assertEquals(0, host.deleteMember("r1", "guest", true).code)
        assertEquals(1022, guest.joinRoomV2(join("member", "secret"), NEJoinRoomOptions()).code)

        assertEquals(0, host.endRoom("r1").code)
        assertEquals(1004, host.fetchRoomSnapshot("r1").code)
        assertEquals(1004, host.updateRoomProperty("r1", "topic", mapOf("value" to "z")).code)
    }

    @Test
    fun staleStreamOperationsAreIgnoredAndBansReachTheMember() = runBlocking {
        val host = rooms("host", "pw1")
        val guest = rooms("guest", "pw2")
        host.createRoom(NECreateRoomParams("r1", "Room", 10, 1, null, null, emptyMap()), options)
        host.joinRoomV2(join("host"), NEJoinRoomOptions())
        guest.joinRoomV2(join("member"), NEJoinRoomOptions())
        assertEquals(0, guest.updateMemberStream("r1", "guest", "audio", mapOf("value" to 1), 2).code)
        assertEquals(1501, guest.updateMemberStream("r1", "guest", "audio", mapOf("value" to 1), 2).code)
        assertEquals(403, guest.muteMember("r1", "host", null, true, null, null, null).code)
        assertEquals(0, host.muteMember("r1", "guest", null, true, null, 60, "why").code)
        assertEquals(0, host.deleteMemberStream("r1", "guest", "audio", 3).code)

        val guestNow = host.fetchRoomSnapshot("r1").data!!.snapshot.members.single { it.userUuid == "guest" }
        assertEquals(false, guestNow.streams.isAudioOn)
        assertEquals(true, guestNow.properties.mute!!.audio!!.mute)
        assertEquals(null, guestNow.properties.mute!!.chat)
    }
}
