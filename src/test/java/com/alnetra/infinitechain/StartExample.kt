package com.alnetra.infinitechain

import android.os.Looper
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's start example, not a test: Robolectric (the app's host here) launches MainActivity, whose Flutter
 * engine registers and attaches the app's plugins; then it plays the Dart side with a few calls on the plugins'
 * channels and prints each reply. It asserts nothing. Each plugin's calls are added here as the plugin joins
 * GeneratedPluginRegistrant. Run: mvn -B test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {

    @Test
    fun start() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        println("app ${activity.application.javaClass.simpleName} up, ${activity.javaClass.simpleName} resumed, " +
            "overlay shown: ${AlneTraAPP.isOverlayShown()}")
        val dart = activity.flutterEngine.dartExecutor.dartSide

        call(dart, "flutter_one_key_login", "getPlatformVersion", null)

        controller.destroy()
        println("MainActivity destroyed: the engine detached its plugins")
    }

    /** Dart's side of a method call: sends it, lets the main thread run, and prints the reply. */
    private fun call(dart: BinaryMessenger, channel: String, method: String, arguments: Any?) {
        MethodChannel(dart, channel).invokeMethod(method, arguments, object : MethodChannel.Result {
            override fun success(result: Any?) = println("$channel $method -> $result")
            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) =
                println("$channel $method -> error $errorCode: $errorMessage")
            override fun notImplemented() = println("$channel $method -> no plugin answers")
        })
        shadowOf(Looper.getMainLooper()).idle()
    }
}
