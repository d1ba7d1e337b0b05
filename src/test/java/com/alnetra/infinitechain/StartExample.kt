package com.alnetra.infinitechain

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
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
        call(dart, "flutter_one_key_login", "initSdk", mapOf("key" to "example-key")) // no reply: getToken is answered
        // On the KK page the user checks the privacy box and logs in; on superLink's the user switches accounts.
        for ((appType, taps) in listOf("KK" to listOf("checkbox", "登录"), "superLink" to listOf("切换账号"))) {
            call(dart, "flutter_one_key_login", "getToken", mapOf("appType" to appType, "custom" to "superLink's text",
                "policyUrl1" to "https://example.test/terms", "policyUrl2" to "https://example.test/privacy"))
            val page = startedActivity(activity)
            println("auth page for $appType up: ${page.javaClass.simpleName}; tapping $taps")
            for (text in taps) tap(page, text)
            println("auth page for $appType closed: ${page.isFinishing}")
        }

        controller.destroy()
        println("MainActivity destroyed: the engine detached its plugins")
    }

    /** The activity that the given one started, as Android would start it. */
    @Suppress("UNCHECKED_CAST")
    private fun startedActivity(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    /** A user's tap on the view with this text or content description. */
    private fun tap(page: Activity, text: String) {
        val found = ArrayList<View>()
        page.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT or View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        found.first { (it as? TextView)?.text?.toString() == text || it.contentDescription == text }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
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
