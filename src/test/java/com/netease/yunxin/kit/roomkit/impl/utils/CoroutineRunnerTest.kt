/*
 * Checks how CoroutineRunner.executeCatching turns a block's outcome into an NEResult. A returned
 * result passes through unchanged. An NEResultException keeps its code and message. Socket
 * timeouts and unknown hosts become code 100003 with a fixed network message. Any other exception
 * becomes -1 with its own message. A CancellationException is rethrown instead of becoming a
 * result.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import com.netease.yunxin.kit.roomkit.impl.SDKContext
import com.netease.yunxin.kit.roomkit.impl.TestSDKContext
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.NEResultException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoroutineRunnerTest {
    private val previousContext = TestSDKContext.install()

    @After
    fun restoreContext() {
        SDKContext.setCurrent(previousContext)
    }

    /**
     * CoroutineRunner is created through an empty subclass, since only executeCatching is needed.
     */
    private val runner = object : CoroutineRunner() {}

    private fun failWith(t: Throwable): NEResult<String> = runBlocking { runner.executeCatching<String> { throw t } }

    @Test
    fun failuresBecomeResultCodes() {
        val ok = runBlocking { runner.executeCatching { NEResult(0, data = "done") } }
        assertEquals("done", ok.data)

        val server = failWith(NEResultException(1004, "no permission"))
        assertEquals(1004 to "no permission", server.code to server.msg)

        for (network in listOf(SocketTimeoutException(), UnknownHostException("host"))) {
            val result = failWith(network)
            assertEquals(100003 to "Network error, please try again", result.code to result.msg)
        }

        val other = failWith(IllegalStateException("broken"))
        assertEquals(-1 to "broken", other.code to other.msg)

        // Cancellation must escape so a cancelled coroutine stays cancelled; runBlocking in
        // failWith passes it on to assertThrows.
        assertThrows(CancellationException::class.java) { failWith(CancellationException("stop")) }
    }
}
