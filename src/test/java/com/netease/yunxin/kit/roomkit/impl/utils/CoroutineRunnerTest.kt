package com.netease.yunxin.kit.roomkit.impl.utils

import android.content.Context
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NEGlobalEventListener
import com.netease.yunxin.kit.roomkit.impl.SDKContext
import com.netease.yunxin.kit.roomkit.impl.UserAuthorization
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.NEResultException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CoroutineRunnerTest {

    private val runner = object : CoroutineRunner() {}

    private fun failWith(t: Throwable): NEResult<String> = runBlocking { runner.executeCatching<String> { throw t } }

    @Test
    fun failuresBecomeResultCodes() {
        // Only the localization context is read here.
        SDKContext.setCurrent(object : SDKContext {
            override val context: Context = RuntimeEnvironment.getApplication()
            override val localizationContext: Context = context
            override val currentUserId: String? = null
            override val options get() = throw UnsupportedOperationException()
            override val isInitialized = true
            override val currentUserAuthorization = UserAuthorization(null, null, null)
            override val globalEventListeners = ListenerRegistry<NEGlobalEventListener>()
            override val acceptLanguage = "en"
            override val authorizationProvider get() = throw UnsupportedOperationException()
            override val framework: String? = null
            override val sdkLogPath: String? = null
            override val deviceId = ""
            override val sdkVersions get() = throw UnsupportedOperationException()
        })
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

        assertThrows(CancellationException::class.java) { failWith(CancellationException("stop")) }
    }
}
