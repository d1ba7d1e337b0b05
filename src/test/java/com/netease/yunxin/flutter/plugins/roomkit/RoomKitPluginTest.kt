package com.netease.yunxin.flutter.plugins.roomkit

import android.os.Looper
import com.alnetra.infinitechain.MainActivity
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.StandardMessageCodec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class RoomKitPluginTest {

    /** Dart's reading of Pigeon's replies: a data class (type byte 128 or more) as its field list. */
    private object DartCodec : StandardMessageCodec() {
        override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? =
            if (type.toInt() and 0xFF >= 128) readValue(buffer) else super.readValueOfType(type, buffer)
    }

    @Test
    fun dartCallsReachTheRoomKitOnceMainActivityStarts() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val dart = controller.get().flutterEngine.dartExecutor.dartSide
        fun call(channel: String, vararg args: Any?): Any? {
            var reply: Any? = "no reply"
            BasicMessageChannel(dart, "dev.flutter.pigeon.$channel", DartCodec).send(args.toList()) { reply = it }
            shadowOf(Looper.getMainLooper()).idle()
            return reply
        }

        assertEquals(listOf(0L), call("RoomKitApi.switchLanguage", "en"))
        assertEquals(listOf(listOf(-1L, "Room context not found", null)), call("RoomContextApi.leaveRoom", "no-such-room"))

        controller.destroy()
        assertEquals(null, call("RoomKitApi.switchLanguage", "en"))
    }
}
