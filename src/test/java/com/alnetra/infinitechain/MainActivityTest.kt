package com.alnetra.infinitechain

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /** Answers on "echo" with the call's arguments while attached, and records what the engine tells it. */
    private class EchoPlugin(val events: MutableList<String>) : FlutterPlugin, ActivityAware {
        override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
            events += "engine"
            MethodChannel(binding.binaryMessenger, "echo").setMethodCallHandler { call, result -> result.success(call.arguments) }
        }
        override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
            events += "engine detached"
            MethodChannel(binding.binaryMessenger, "echo").setMethodCallHandler(null)
        }
        override fun onAttachedToActivity(binding: ActivityPluginBinding) {
            events += "activity ${binding.activity.javaClass.simpleName}"
        }
        override fun onDetachedFromActivityForConfigChanges() {}
        override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {}
        override fun onDetachedFromActivity() {
            events += "activity detached"
        }
    }

    private fun echo(dart: BinaryMessenger, arguments: Any?): Any? {
        var reply: Any? = null
        MethodChannel(dart, "echo").invokeMethod("echo", arguments, object : MethodChannel.Result {
            override fun success(result: Any?) { reply = result }
            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) { reply = "error" }
            override fun notImplemented() { reply = "not implemented" }
        })
        return reply
    }

    @Test
    fun launchAttachesRegisteredPluginsWhoseChannelsAnswerUntilDestroy() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val engine = controller.get().flutterEngine
        val events = mutableListOf<String>()
        engine.plugins.add(EchoPlugin(events)) // as GeneratedPluginRegistrant does
        val dart = engine.dartExecutor.dartSide

        val arguments = mapOf("int" to 7, "long" to (1L shl 40), "double" to 2.5, "text" to "é".repeat(300),
            "list" to listOf(true, false, null, listOf("nested")))
        assertEquals(arguments, echo(dart, arguments))
        assertEquals(listOf("engine", "activity MainActivity"), events)

        controller.destroy()
        assertEquals(listOf("engine", "activity MainActivity", "activity detached", "engine detached"), events)
        assertEquals("not implemented", echo(dart, arguments))
    }
}
