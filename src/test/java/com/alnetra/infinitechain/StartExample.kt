package com.alnetra.infinitechain

import android.os.Looper
import com.netease.nimflutter.NimFlutterPlugin
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.superteam.SuperTeamServer
import com.netease.nimlib.sdk.superteam.SuperTeamService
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

        // The IM server's side, as its own API sets it up: a super team "9001", and the app's account "ann" logged in.
        NIMClient.setCurrentAccount("ann")
        (NIMClient.getService(SuperTeamService::class.java) as SuperTeamServer)
            .createTeam("9001", "Readers", "ann", listOf("bo", "cy"))
        val superTeam = NimFlutterPlugin.SUPER_TEAM_CHANNEL
        call(dart, superTeam, "queryTeamList", null)
        call(dart, superTeam, "addManagers", mapOf("teamId" to "9001", "accountList" to listOf("bo")))
        call(dart, superTeam, "updateMyTeamNick", mapOf("teamId" to "9001", "nick" to "Ann"))
        call(dart, superTeam, "queryMemberListByPage", mapOf("teamId" to "9001", "offset" to 0, "limit" to 2))
        call(dart, superTeam, "quitTeam", mapOf("teamId" to "9001"))
        call(dart, superTeam, "queryMemberList", emptyMap<String, Any>())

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
