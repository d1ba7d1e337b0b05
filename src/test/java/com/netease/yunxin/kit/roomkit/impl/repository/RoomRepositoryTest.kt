/*
 * Runs the auth and room repositories against a local RoomServer as two users, host and guest.
 * setUp points RepositoryCenter's shared ServerConfig at this instance's server and registers both
 * accounts. The rooms helper then logs a user in and builds a room repository that carries that
 * user's uuid and token. JUnit makes a new instance for each test, so each test gets its own
 * server and installed SDK context, which tearDown stops and restores.
 */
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
    /**
     * Kept so tearDown can put the earlier context back, leaving later test classes with the
     * context they had.
     */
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

    /**
     * Logging in needs no user headers, so the auth provider gets an empty map. A failed login
     * leaves data null, and the !! fails the test right there.
     */
    private fun rooms(user: String, password: String) = runBlocking {
        val auth = RepositoryCenter.ofRepo(AuthRepository::class.java, ValuedAuthorizationProvider("key", emptyMap()))
        val account = auth.login(user, password).data!!
        RepositoryCenter.ofRepo(RoomRepository::class.java,
            ValuedAuthorizationProvider("key", mapOf("user" to account.userUuid, "token" to account.userToken)))
    }

    /**
     * The role doubles as the nick, and seat=1 goes into the member's properties, which the
     * guest's join reads back.
     */
    private fun join(role: String) = NEJoinRoomParams("r1", role, null, role, null, null, mapOf("seat" to "1"))

    private val options = NECreateRoomOptions(false, false, true, true, false, false)

    /**
     * The repositories read the server's answers: the members and properties of a join and a snapshot, and the missed
     * events that a snapshot by sequence replays (the rule R10's events rest on when one was missed, SnapshotOrEvents).
     */
    @Test
    fun createJoinSnapshotAndLeave() = runBlocking {
        val host = rooms("host", "pw1")
        val guest = rooms("guest", "pw2")
        // Code 0 is success. topic=x starts in the room's properties and is changed to y below.
        assertEquals(0, host.createRoom(NECreateRoomParams("r1", "Room", 10, 1, null, null, mapOf("topic" to "x")), options).code)
        assertEquals(1, host.joinRoomV2(join("host"), NEJoinRoomOptions()).data!!.members.size)
        val joined = guest.joinRoomV2(join("member"), NEJoinRoomOptions()).data!!
        assertEquals(listOf("host", "guest"), joined.members.map { it.userUuid })
        assertEquals("1", joined.member.properties.extraProperties!!["seat"]!!.value)
        assertEquals(0, host.updateRoomProperty("r1", "topic", mapOf("value" to "y")).code)
        // The guest removes itself, so the snapshot holds only the host.
        assertEquals(0, guest.deleteMember("r1", "guest", false).code)

        val snapshot = host.fetchRoomSnapshot("r1").data!!
        assertEquals(listOf("host"), snapshot.snapshot.members.map { it.userUuid })
        assertEquals("y", snapshot.snapshot.room.properties.extraProperties!!["topic"]!!.value)
        // Called with 2 and the snapshot's own sequence. Exactly three events must come back, with
        // cmds in the order 30, 10, 33.
        val replay = host.fetchRoomSnapshotIncremental("r1", 2, snapshot.sequence).data!!.replayEvents
        assertEquals(listOf(30, 10, 33), replay.map { it.cmd })
    }
}
