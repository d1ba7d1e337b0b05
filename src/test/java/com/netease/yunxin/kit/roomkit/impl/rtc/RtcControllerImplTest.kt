package com.netease.yunxin.kit.roomkit.impl.rtc

import android.os.Looper
import com.google.gson.Gson
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.common.utils.XKitUtils
import com.netease.yunxin.kit.roomkit.api.NEClientType
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NESDKVersions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.impl.ContextRegistry
import com.netease.yunxin.kit.roomkit.impl.SDKContext
import com.netease.yunxin.kit.roomkit.impl.ValuedAuthorizationProvider
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.LocalRoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.MemberMuteInfo
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomProperties
import com.netease.yunxin.kit.roomkit.impl.model.RoomRole
import com.netease.yunxin.kit.roomkit.impl.model.RoomTemplateResult
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RtcRepository
import com.netease.yunxin.kit.roomkit.impl.repository.ServerConfig
import com.netease.yunxin.kit.roomkit.impl.utils.InRoomReporter
import com.sun.net.httpserver.HttpServer
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.util.Collections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The room's RTC controller joins the channel with the server's token and mutes through the server. */
@RunWith(RobolectricTestRunner::class)
class RtcControllerImplTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val requests = Collections.synchronizedList(mutableListOf<String>())

    @After
    fun tearDown() = server.stop(0)

    private fun await(results: List<*>, count: Int = 1) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (results.size >= count) return
            Thread.sleep(20)
        }
    }

    @Test
    fun joinsTheChannelAndMutesMyAudio() {
        server.createContext("/") { exchange ->
            requests += "${exchange.requestMethod} ${exchange.requestURI.path} seq=${exchange.requestHeaders.getFirst("x-operation-number")}"
            val body = """{"code":0,"data":"token-1"}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val app = RuntimeEnvironment.getApplication()
        val versions = NESDKVersions("im", "rtc", "wb", "room")
        SDKContext.setCurrent(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SDKContext::class.java)) { _, m, _ ->
            when (m.name) {
                "getContext" -> app
                "getAcceptLanguage" -> "en-US"
                "getSdkVersions" -> versions
                "getGlobalEventListeners" -> ListenerRegistry<Any>()
                else -> null
            }
        } as SDKContext)
        ContextRegistry.setContext(app)
        XKitUtils.init(app)
        RepositoryCenter.setServerConfig(ServerConfig.selectServer("key", "http://127.0.0.1:${server.address.port}/"))
        val auth = ValuedAuthorizationProvider("key", emptyMap())

        val joinResult = Gson().fromJson(
            """{"member":{"userUuid":"u1","rtcUid":"11","role":"host","rtcKey":"rtc-key"},"room":{"roomUuid":"r1","roomArchiveId":"a1"}}""",
            JoinRoomResult::class.java)
        val roomData = RoomData("a1", "r1", "room", 10, null, null, -1, 0, RoomProperties(), null)
        val noMute = MemberMuteInfo()
        roomData.localMember = LocalRoomMemberImpl("u1", "me", null, RoomRole("host", "broadcaster"),
            rtcUid = "11", rtcKey = "rtc-key", chatMute = noMute, audioMute = noMute, videoMute = noMute,
            clientType = NEClientType.ANDROID, ext = null, isInWaitingRoomInitial = false)
        val rtc = RtcControllerImpl(null, NEJoinRoomOptions(), null, RoomTemplateResult(), joinResult, roomData,
            ListenerRegistry<NERoomListener>(), {}, RepositoryCenter.ofRepo(RoomRepository::class.java, auth),
            RepositoryCenter.ofRepo(RtcRepository::class.java, auth), {}, InRoomReporter("r1", "a1"))

        val joined = mutableListOf<Int>()
        rtc.joinRtcChannel { code, _, _ -> joined += code }
        await(joined)
        assertEquals(listOf(0), joined)
        assertTrue(roomData.localMember.isInRtcChannelOnClientSide)
        assertEquals("r1" to "token-1", NERtcEx.getInstance().channelName to NERtcEx.getInstance().token)

        val muted = mutableListOf<Int>()
        rtc.muteMyAudio { code, _, _ -> muted += code }
        await(muted)
        assertEquals(listOf(0), muted)
        assertEquals(0, NERtcEx.getInstance().recordingSignalVolume)
        await(requests, 2)
        assertEquals(listOf("POST /scene/apps/key/v1/rooms/r1/members/joinRtc seq=null",
            "DELETE /scene/apps/key/v1/rooms/r1/members/u1/streams/audio seq=1"), requests)
        rtc.destroy()
    }
}
