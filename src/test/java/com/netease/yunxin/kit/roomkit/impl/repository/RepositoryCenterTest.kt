/*
 * Runs repositories from RepositoryCenter against a JDK HttpServer on a free local port. setUp
 * points ServerConfig at it, and the handler records each request's method, URI and chosen headers
 * into requests, then replies with whatever answer holds, so every test sets answer before its
 * call. The TestSDKContext installed at construction supplies the header values, and tearDown
 * stops the server and restores the previous context. The tests check the login request line and
 * headers, that error codes are published on RetrofitServiceRepository's httpErrorEvents, and the
 * order of RTC tokens.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import android.os.Looper
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.impl.SDKContext
import com.netease.yunxin.kit.roomkit.impl.TestSDKContext
import com.netease.yunxin.kit.roomkit.impl.ValuedAuthorizationProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Repositories from RepositoryCenter talk to the server that ServerConfig names, here one on this machine. */
@RunWith(RobolectricTestRunner::class)
class RepositoryCenterTest {
    /**
     * Installed in the field initializer, so before setUp and before any repository reads the
     * current context.
     */
    private val previousContext = TestSDKContext.install()

    /**
     * Port 0 asks the system for a free port, read back from server.address in setUp.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val requests = mutableListOf<String>()
    /**
     * Every response is this body with HTTP 200; the code field inside the body decides the
     * result.
     */
    private var answer = ""

    @Before
    fun setUp() {
        server.createContext("/") { exchange ->
            val h = exchange.requestHeaders
            // Headers that are absent print as null.
            requests += "${exchange.requestMethod} ${exchange.requestURI} user=${h.getFirst("user")} " +
                "token=${h.getFirst("token")} clientType=${h.getFirst("clientType")} roomKitVer=${h.getFirst("roomKitVer")} " +
                "appId=${h.getFirst("appId")} lang=${h.getFirst("Accept-Language")}"
            val body = answer.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // The base URL carries the actual port, so repositories used afterward send to this
        // server.
        RepositoryCenter.setServerConfig(ServerConfig.selectServer("key", "http://127.0.0.1:${server.address.port}/"))
    }

    /** The kit's own listeners (an earlier test may have started it) take what was published before the main queue is cleared. */
    @After
    fun tearDown() {
        shadowOf(Looper.getMainLooper()).idle()
        server.stop(0)
        SDKContext.setCurrent(previousContext)
    }

    @Test
    fun loginGoesToTheSetServerAndEveryResultCodeIsPublished() = runBlocking {
        val auth = RepositoryCenter.ofRepo(AuthRepository::class.java, ValuedAuthorizationProvider("key", emptyMap()))
        answer = """{"code":0,"requestId":"r1","data":{"userUuid":"u1","userToken":"t1","imKey":"k","imToken":"it"}}"""
        val result = auth.login("u1", "pw")
        // The data object maps onto AccountInfo as userUuid, userToken, imKey, imToken.
        assertEquals(AccountInfo("u1", "t1", "k", "it"), result.data)
        // On login the password travels as the token header, and exactly one request is made.
        assertEquals(
            "POST /scene/apps/key/v1/login user=u1 token=pw clientType=android roomKitVer=${NERoomKit.instance.sdkVersions.roomKitVersion} appId=${RuntimeEnvironment.getApplication().packageName} lang=en-US",
            requests.single()
        )
        answer = """{"code":1026,"msg":"token expired"}"""
        // The HTTP status is 200, but the body's code 1026 comes back as the result code.
        assertEquals(1026, auth.checkToken("u1", "pw", "1").code)
        // The same code is also published on httpErrorEvents, whose current value is read after
        // the call.
        assertEquals(1026, RepositoryCenter.ofRepo(RetrofitServiceRepository::class.java).httpErrorEvents.value.code)
    }

    @Test
    fun rtcTokensComeBackInTheOrderOfTheChannelsAsked() = runBlocking {
        val rtc = RepositoryCenter.ofRepo(RtcRepository::class.java, ValuedAuthorizationProvider("key", emptyMap()))
        answer = """{"code":0,"requestId":"r2","data":{"tokens":{"b":{"token":"tb"},"a":{"token":"ta"}}}}"""
        // Tokens follow the asked order a, c, b: c is absent from the answer and gets "", and the
        // answer listing b before a has no effect.
        assertEquals(listOf("ta", "", "tb"), rtc.getRtcToken("arch", listOf("a", "c", "b")).data)
        // channelNames are joined with ", " and URL-encoded as %2C%20; only the part before the
        // header values is compared.
        assertEquals("GET /scene/apps/key/v2/rtc-tokens?roomArchiveId=arch&channelNames=a%2C%20c%2C%20b", requests.single().substringBefore(" user="))
    }
}
