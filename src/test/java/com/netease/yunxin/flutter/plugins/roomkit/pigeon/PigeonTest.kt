package com.netease.yunxin.flutter.plugins.roomkit.pigeon

import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.BasicMessageChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PigeonTest {
    private val messenger = DartExecutor()

    /** Calls a RoomKitApi method as Dart does: the arguments as a list in the API's codec; returns the decoded reply. */
    private fun callRoomKit(method: String, vararg args: Any?): Any? {
        var reply: Any? = "no reply"
        BasicMessageChannel(messenger.dartSide, "dev.flutter.pigeon.RoomKitApi.$method", Pigeon.RoomKitApi.getCodec())
            .send(args.toList()) { reply = it }
        return reply
    }

    private val roomKit = object : Pigeon.RoomKitApi {
        override fun initialize(options: Pigeon.InitializeRequest, result: Pigeon.Result<Pigeon.SimpleResponse>) =
            result.success(Pigeon.SimpleResponse.Builder().setCode(0).setMsg("${options.appKey} ${options.serverUrl} ${options.extras}").build())
        override fun switchLanguage(args: String): Long = throw IllegalArgumentException(args)
        override fun uploadLog(result: Pigeon.Result<String>) = Unit
        override fun getCurrentLogPath(result: Pigeon.Result<String>) = Unit
        override fun updateApnsToken(apnsToken: String, cerName: String?, result: Pigeon.Result<String>) = Unit
        override fun invokeMethod(method: String, args: Map<String, Any>?, result: Pigeon.Result<Any>) = Unit
        override fun sdkVersions(): Pigeon.SDKVersions = throw UnsupportedOperationException()
        override fun getDeviceId(): String = ""
    }

    @Test
    fun hostApiAnswersDartWithDataClassesThroughItsCodecAndWrapsErrors() {
        Pigeon.RoomKitApi.setUp(messenger, roomKit)
        val request = Pigeon.InitializeRequest().apply {
            appKey = "key"
            useAssetServerConfig = false
            extras = mapOf("a" to 1L)
        }
        val reply = callRoomKit("initialize", request) as List<*>
        assertEquals(listOf(0L, "key null {a=1}", null), (reply.single() as Pigeon.SimpleResponse).toList())

        val error = callRoomKit("switchLanguage", "xx") as List<*>
        assertEquals(listOf("java.lang.IllegalArgumentException: xx", "IllegalArgumentException"), error.take(2))

        Pigeon.RoomKitApi.setUp(messenger, null)
        assertEquals(null, callRoomKit("initialize", request))
    }

    @Test
    fun sinkSendsItsEventToDartAndHandsOnDartsReply() {
        var received: Any? = null
        BasicMessageChannel(messenger.dartSide, "dev.flutter.pigeon.RoomEventSink.onWhiteboardShowFileChooser",
            Pigeon.RoomEventSink.getCodec()).setMessageHandler { message, reply ->
            received = ((message as List<*>).single() as Pigeon.WhiteboardShowFileChooserTypeEvent).toList()
            reply.reply("/sdcard/board.png")
        }
        var path: String? = null
        val event = Pigeon.WhiteboardShowFileChooserTypeEvent.Builder().setRoomUuid("room").setTypes(listOf("image/*")).build()
        Pigeon.RoomEventSink(messenger).onWhiteboardShowFileChooser(event) { path = it }
        assertEquals(listOf("room", listOf("image/*")), received)
        assertEquals("/sdcard/board.png", path)
    }
}
