package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.yunxin.kit.corekit.im.IMKitClient
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomKitOptions
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.impl.await
import com.netease.yunxin.kit.roomkit.impl.model.LocalRoomMemberImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import roomserver.RoomServer

/** A joined room's RTC controller joins the channel with the server's token and mutes through the server. */
@RunWith(RobolectricTestRunner::class)
class RtcControllerImplTest {
    /** R12: my audio muted in the RTC channel, the stream's operation number reaching the server; out of it, refused. */
    @Test
    fun joinsTheChannelAndMutesMyAudio() {
        val server = RoomServer("key").start()
        server.addAccount("host", "pw")
        val kit = NERoomKit.instance
        if (kit.authService.isLoggedIn) await<Unit> { kit.authService.logout(it) }
        IMKitClient.logoutIM(null) // the IM stand-in is one client for the whole process
        val app = RuntimeEnvironment.getApplication()
        assertEquals(0, await<Unit> { kit.initialize(app, NERoomKitOptions(appKey = "key", serverUrl = server.baseUrl), it) }.first)
        assertEquals(0, await<Unit> { kit.authService.login("host", "pw", it) }.first)
        val options = NECreateRoomOptions(false, false, true, true, false, false)
        assertEquals(0, await<Unit> { kit.roomService.createRoom(NECreateRoomParams("r1", "Room", 10, 1, null, null, emptyMap()), options, it) }.first)
        val room = await<NERoomContext> {
            kit.roomService.joinRoom(NEJoinRoomParams("r1", "Host", null, "host", null, null, emptyMap()), NEJoinRoomOptions(), it)
        }.second!!
        val onServer = server.rooms["r1"]!!.members["host"]!!
        // Out of the channel, disconnecting or reconnecting my audio is refused.
        assertEquals(-1, await<Unit> { room.rtcController.disconnectMyAudio(it) }.first)
        assertEquals(-1, await<Unit> { room.rtcController.reconnectMyAudio(it) }.first)

        // The first join uses the token that came with the room's join; a join after leaving asks the server for one.
        val token = "rtc-${server.rooms["r1"]!!.archiveId}-host"
        for (round in 1..2) {
            assertEquals(0, await<Unit> { room.rtcController.joinRtcChannel(it) }.first)
            assertTrue((room.localMember as LocalRoomMemberImpl).isInRtcChannelOnClientSide)
            assertEquals("r1" to token, NERtcEx.getInstance().channelName to NERtcEx.getInstance().token)
            if (round == 1) assertEquals(0, await<Unit> { room.rtcController.leaveRtcChannel(it) }.first)
        }
        assertEquals(true, synchronized(server) { onServer.properties.getAsJsonObject("states")["isInRtcChannel"]?.asBoolean })
        assertEquals(0, await<Unit> { room.rtcController.muteMyAudio(it) }.first)
        assertEquals(0, NERtcEx.getInstance().recordingSignalVolume)
        assertEquals(mapOf("audio" to 1), synchronized(server) { onServer.opNums.toMap() }) // the stream's first operation number reached the server

        assertEquals(0, await<Unit> { room.leaveRoom(it) }.first)
        assertEquals(0, await<Unit> { kit.authService.logout(it) }.first)
        server.stop()
    }
}
