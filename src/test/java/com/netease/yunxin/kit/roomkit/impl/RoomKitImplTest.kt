package com.netease.yunxin.kit.roomkit.impl

import android.os.Looper
import com.netease.yunxin.kit.corekit.im.IMKitClient
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomKitOptions
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import roomserver.RoomServer

@RunWith(RobolectricTestRunner::class)
class RoomKitImplTest {

    @Test
    fun initializeSwitchesTheServicesOn() {
        val kit = NERoomKit.instance
        assertFalse(kit.isInitialized)
        val results = mutableListOf<Pair<Int, String?>>()
        kit.initialize(RuntimeEnvironment.getApplication(), NERoomKitOptions(appKey = "app-key", extras = mapOf("serverUrl" to "http://127.0.0.1:1/"))) { code, msg, _ ->
            results += code to msg
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, results.single().first)
        assertTrue(kit.isInitialized)
        assertSame(kit.authService, kit.getService(NEAuthService::class.java))
        assertEquals("1.31.0", kit.sdkVersions.roomKitVersion)
    }

    /** Runs a kit call and idles the main looper until its callback answers; returns the code and data. */
    private fun <T> await(call: (NECallback<T>) -> Unit): Pair<Int, T?> {
        var result: Pair<Int, T?>? = null
        call { code, _, data -> result = code to data }
        return waitFor { result }
    }

    private fun <T> waitFor(value: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no answer")
    }

    @Test
    fun loginCreateJoinAndLeaveAgainstTheRoomServer() {
        IMKitClient.logoutIM(null)
        val server = RoomServer("app-key").start()
        server.addAccount("host", "pw1")
        server.addAccount("guest", "pw2")
        val kit = NERoomKit.instance
        val app = RuntimeEnvironment.getApplication()
        assertEquals(0, await<Unit> { kit.initialize(app, NERoomKitOptions(appKey = "app-key", serverUrl = server.baseUrl), it) }.first)
        assertEquals(0, await<Unit> { kit.authService.login("host", "pw1", it) }.first)
        val rooms = kit.getService(NERoomService::class.java)
        val params = NECreateRoomParams("r1", "Room", 10, 1, null, null, mapOf("topic" to "x"))
        assertEquals(0, await<Unit> { rooms.createRoom(params, NECreateRoomOptions(false, false, true, true, false, false), it) }.first)
        val (code, context) = await<NERoomContext> {
            rooms.joinRoom(NEJoinRoomParams("r1", "Host", null, "host", null, null, emptyMap()), NEJoinRoomOptions(), it)
        }
        assertEquals(0, code)
        assertEquals("host", context!!.localMember.uuid)

        val guest = runBlocking {
            val account = RepositoryCenter.ofRepo(com.netease.yunxin.kit.roomkit.impl.repository.AuthRepository::class.java,
                ValuedAuthorizationProvider("app-key", emptyMap())).login("guest", "pw2").data!!
            RepositoryCenter.ofRepo(RoomRepository::class.java,
                ValuedAuthorizationProvider("app-key", mapOf("user" to account.userUuid, "token" to account.userToken)))
        }
        runBlocking { guest.joinRoomV2(NEJoinRoomParams("r1", "Guest", null, "member", null, null, emptyMap()), NEJoinRoomOptions()) }
        assertEquals("Guest", waitFor { context.remoteMembers.firstOrNull() }.name)
        runBlocking { guest.deleteMember("r1", "guest", false) }
        waitFor { context.remoteMembers.isEmpty().takeIf { it } }

        assertEquals(0, await<Unit> { context.leaveRoom(it) }.first)
        assertEquals(0, await<Unit> { kit.authService.logout(it) }.first)
        server.stop()
    }
}
