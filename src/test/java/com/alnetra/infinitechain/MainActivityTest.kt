package com.alnetra.infinitechain

import android.os.Looper
import com.netease.nimflutter.NimFlutterPlugin
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMessageCodec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /** Dart's side of a method call; "no answer" when no plugin handles the channel. */
    private fun invoke(dart: BinaryMessenger, channel: String, method: String, arguments: Any?): Any? {
        var reply: Any? = "no reply"
        MethodChannel(dart, channel).invokeMethod(method, arguments, object : MethodChannel.Result {
            override fun success(result: Any?) { reply = result }
            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) { reply = "error" }
            override fun notImplemented() { reply = "no answer" }
        })
        shadowOf(Looper.getMainLooper()).idle()
        return reply
    }

    /** Dart's side of a Pigeon call on the room kit plugin; null when nothing answers. */
    private fun pigeon(dart: BinaryMessenger, channel: String, vararg args: Any?): Any? {
        var reply: Any? = "no reply"
        BasicMessageChannel(dart, "dev.flutter.pigeon.$channel", StandardMessageCodec.INSTANCE).send(args.toList()) { reply = it }
        shadowOf(Looper.getMainLooper()).idle()
        return reply
    }

    @Test
    fun launchAttachesEveryRegisteredPluginWhoseChannelsAnswerUntilDestroy() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val dart = controller.get().flutterEngine.dartExecutor.dartSide

        assertTrue(invoke(dart, "flutter_one_key_login", "getPlatformVersion", null).toString().startsWith("Android "))
        assertEquals(-1, (invoke(dart, NimFlutterPlugin.SUPER_TEAM_CHANNEL, "queryMemberList", emptyMap<String, Any>()) as Map<*, *>)["code"])
        assertEquals(listOf(0L), pigeon(dart, "RoomKitApi.switchLanguage", "en"))

        controller.destroy()
        assertEquals("no answer", invoke(dart, "flutter_one_key_login", "getPlatformVersion", null))
        assertEquals("no answer", invoke(dart, NimFlutterPlugin.SUPER_TEAM_CHANNEL, "queryTeamList", null))
        assertEquals(null, pigeon(dart, "RoomKitApi.switchLanguage", "en"))
    }
}
