/*
 * Runs the app end to end under Robolectric and prints what each call answers. One DartApp holds
 * the engine and the event list, which member and printEvents reach through the dart field. The
 * steps run in a set order. The login plugin's initSdk comes before its auth pages, and a super
 * team is set up on the IM side before its calls. The room server is started and given an account
 * before the room SDK is initialized and logged in. Two more rooms run the remaining jobs, and the
 * server stops before the calls that need none. Finally the activity goes to the background for
 * the overlay and is destroyed.
 */
package com.alnetra.infinitechain

import android.app.Activity
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.netease.nimflutter.NimFlutterPlugin
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.superteam.SuperTeamServer
import com.netease.nimlib.sdk.superteam.SuperTeamService
import io.flutter.plugin.common.StandardMessageCodec
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import roomserver.RoomServer
import java.io.File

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
        // Stored in the field rather than a local, so member and printEvents can use it.
        dart = DartApp()
        val (controller, activity) = dart.controller to dart.activity
        println("app ${activity.application.javaClass.simpleName} up, ${activity.javaClass.simpleName} resumed, " +
            "overlay shown: ${AlneTraAPP.isOverlayShown()}")

        // getPlatformVersion needs no setup and answers at once.
        call(dart, "flutter_one_key_login", "getPlatformVersion", null)
        // initSdk must come before getToken; without it the token request fails and no page opens.
        call(dart, "flutter_one_key_login", "initSdk", mapOf("key" to "example-key"))
        // On the KK page the user checks the privacy box and logs in; on superLink's the user switches accounts.
        for ((appType, taps) in listOf("KK" to listOf("checkbox", "登录"), "superLink" to listOf("切换账号"))) {
            // Each getToken opens an auth page for that app type, built from the started intent
            // below.
            call(dart, "flutter_one_key_login", "getToken", mapOf("appType" to appType, "custom" to "superLink's text",
                "policyUrl1" to "https://example.test/terms", "policyUrl2" to "https://example.test/privacy"))
            val page = startedActivity(activity)
            println("auth page for $appType up: ${page.javaClass.simpleName}; tapping $taps")
            // Taps run in list order. On the KK page the box is checked before login, since login
            // with the box unchecked is refused.
            for (text in taps) tap(page, text)
            println("auth page for $appType closed: ${page.isFinishing}")
        }

        // The IM server's side, as its own API sets it up: a super team "9001", and the app's account "ann" logged in.
        NIMClient.setCurrentAccount("ann")
        (NIMClient.getService(SuperTeamService::class.java) as SuperTeamServer)
            .createTeam("9001", "Readers", "ann", listOf("bo", "cy"))
        // The team is created on the IM side first, so the calls below find team "9001".
        val superTeam = NimFlutterPlugin.SUPER_TEAM_CHANNEL
        call(dart, superTeam, "queryTeamList", null)
        // A member made manager here is the team's second account.
        call(dart, superTeam, "addManagers", mapOf("teamId" to "9001", "accountList" to listOf("bo")))
        call(dart, superTeam, "updateMyTeamNick", mapOf("teamId" to "9001", "nick" to "Ann"))
        // offset 0 and limit 2 ask for the first two members.
        call(dart, superTeam, "queryMemberListByPage", mapOf("teamId" to "9001", "offset" to 0, "limit" to 2))
        // The app's account leaves the team last among the team calls, after the calls that need
        // it as a member.
        call(dart, superTeam, "quitTeam", mapOf("teamId" to "9001"))
        // With no team id this call is answered with code -1, as MainActivityTest expects.
        call(dart, superTeam, "queryMemberList", emptyMap<String, Any>())

        // The room SDK's plugin: Dart's RoomKitApi calls on their Pigeon channels, each reply as Dart decodes it (a data
        // class as its field list). The room server stand-in runs on this machine, with an account of the app; the SDK
        // is pointed at its address.
        val roomServer = RoomServer("example-app-key").start()
        // The account has to exist on the server before login.
        roomServer.addAccount("host", "pw1")
        // InitializeRequest (type 128): appKey, useAssetServerConfig, serverConfigJson, serverUrl, extras, mixPushConfigJson.
        roomKit(dart, "initialize", DartObject(128, listOf("example-app-key", false, null, roomServer.baseUrl, null, null)))
        // login comes after initialize; isLoggedIn then shows the session.
        roomKit(dart, "login", "host", "pw1", api = "AuthServiceApi")
        roomKit(dart, "isLoggedIn", api = "AuthServiceApi")
        // CreateRoomParams (131), CreateRoomOptions (130), JoinRoomParams (134), JoinRoomOptions (133) in RoomServiceApi's codec.
        val room = listOf("r1", "Example room", 10, 1, null, null, mapOf("topic" to "welcome"))
        // CreateRoomOptions in DartApp's order: record false, live false, RTC true, chatroom true,
        // whiteboard false, waiting room false.
        roomKit(dart, "createRoom", DartObject(131, room), DartObject(130, listOf(false, false, true, true, false, false)), api = "RoomServiceApi")
        // The fifth item is null here; roomJobs puts the room's password there.
        val join = listOf("r1", "Host", null, "host", null, null, emptyMap<String, String>(), false)
        roomKit(dart, "joinRoom", DartObject(134, join), DartObject(133, listOf(true, true)), api = "RoomServiceApi")
        // lock then end on the same room, before roomJobs uses a room of its own.
        roomKit(dart, "lockRoom", "r1", api = "RoomContextApi")
        roomKit(dart, "endRoom", "r1", true, api = "RoomContextApi")
        roomJobs(dart, roomServer)
        // Jobs R16-R29 in a second room with every feature on (SeatInitParams goes as a plain nested list): one call each.
        val r3 = "r3"
        // Seats go as a plain list, and the options turn on live, RTC, chatroom, whiteboard and
        // waiting room, leaving only record off.
        roomKit(dart, "createRoom", DartObject(131, listOf(r3, "Featured", 10, 1, null, listOf(4, 0, 0), emptyMap<String, String>())),
            DartObject(130, listOf(false, true, true, true, true, true)), api = "RoomServiceApi")
        // The first join list is copied with only the room id replaced.
        roomKit(dart, "joinRoom", DartObject(134, join.toMutableList().also { it[0] = r3 }), DartObject(133, listOf(true, true)), api = "RoomServiceApi")
        // R21/R22: Dart's whiteboard (/0) and annotation (/1) views, their creation arguments in the factory's codec.
        val viewArgs = StandardMessageCodec.INSTANCE.encodeMessage(mapOf("roomUuid" to r3))!!.let { ByteArray(it.position()).also { b -> it.rewind(); it.get(b) } }
        // Creates two platform views with ids 0 and 1 through the platform views channel, their
        // view types ending in /0 and /1.
        for (t in 0..1) call(dart, "flutter/platform_views", "create", mapOf("id" to t, "viewType" to "com.netease.yunxin.flutter.plugins.roomkit/whiteboardView/$t", "params" to viewArgs))
        for ((api, method, args) in listOf(
            Triple("RoomServiceApi", "previewRoom", listOf(DartObject(137, listOf()), DartObject(136, listOf()))), // R19, before RTC
            Triple("PreviewRoomRtcControllerApi", "startLastmileProbeTest", listOf(DartObject(129, listOf(true, true, 1000L, 1000L)))),
            Triple("RoomRtcControllerApi", "joinRtcChannel", listOf(r3, r3)),
            Triple("RoomRtcControllerApi", "enableVirtualBackground", listOf(r3, true, DartObject(130, listOf(1L, 0L, null, 2L)))), // R16
            Triple("RoomRtcControllerApi", "startScreenShare", listOf(DartObject(133, listOf(r3)))), // R17, answered below
            Triple("RoomRtcControllerApi", "enableCaption", listOf(r3, true)), // R18
            Triple("RoomRtcVideoRender", "createVideoRenderer", listOf(r3)), // R20
            Triple("RoomWhiteboardControllerApi", "startWhiteboardShare", listOf(r3)), // R21
            Triple("RoomAnnotationControllerApi", "lockCameraWithContent", listOf(r3, 1L, 1L)), // R22
            Triple("RoomLiveControllerApi", "startLive", listOf(r3, DartObject(129, listOf("Live", 1L, null, listOf("host"), null)))), // R23
            Triple("RoomSeatControllerApi", "submitSeatRequest", listOf(r3, 1L, false)), // R24
            Triple("WaitingRoomControllerApi", "enableWaitingRoomOnEntry", listOf(r3)), // R25
            Triple("MessageServiceApi", "sendCustomMessage", listOf(r3, "host", 1L, "{\"hi\":1}", null)), // R26
            Triple("RoomNosServiceApi", "uploadResource", listOf(File("src/main/res/drawable-xhdpi/overlay_scale.png").absolutePath)), // R27
            Triple("RoomSipControllerApi", "callByNumber", listOf(r3, "10086", "+86", null)), // R28
            Triple("RoomAppControllerApi", "callByUserUuid", listOf(r3, "bo")), // R29
            Triple("RoomRtcControllerApi", "enableLoopbackRecording", listOf(r3, true)), // R17, once sharing
        )) {
            // Every call except screen sharing waits for its reply through roomKit.
            if (method != "startScreenShare") roomKit(dart, method, *args.toTypedArray(), api = api)
            else { // the user grants screen capture: the activity hands the result to the plugin's listener
                // Sent without waiting, because the reply comes only after the capture request is
                // answered.
                val reply = dart.send(api, method, *args.toTypedArray())
                // Waits until the plugin has asked the activity to start one for a result.
                dart.idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
                // Answers that request with RESULT_OK and an empty Intent, which reaches the
                // activity's onActivityResult.
                shadowOf(activity).nextStartedActivityForResult?.let { shadowOf(activity).receiveResult(it.intent, Activity.RESULT_OK, Intent()) }
                // Only then does the share's reply arrive.
                dart.idleUntil { reply.done }
                println("$api $method -> ${reply.value}")
            }
        }
        // The room ends before the server stops; the three calls after the stop need no server.
        roomKit(dart, "endRoom", r3, true, api = "RoomContextApi")
        roomServer.stop()
        roomKit(dart, "sdkVersions")
        roomKit(dart, "switchLanguage", "en")
        roomKit(dart, "getDeviceId")

        // Pause and stop put the app in the background before the overlay runs.
        controller.pause().stop()
        overlay()

        // Destroying the activity shuts the engine down; MainActivityTest checks the channels go
        // silent after this.
        controller.destroy()
        println("MainActivity destroyed: the engine detached its plugins")
    }

    /**
     * Jobs R3-R15 in a second room, each through one representative call, with the room's events that Dart hears
     * (RoomEventSink) printed as they come. Another account, "bo", acts from its own app straight on the room server.
     */
    private fun roomJobs(dart: DartApp, roomServer: RoomServer) {
        // Listening starts before the room exists, so no event of this room is missed.
        dart.listen("RoomEventSink", *("onMemberJoinRoom onMemberLeaveRoom onMemberNameChanged onMemberRoleChanged onRoomPropertiesChanged " +
                "onMemberPropertiesChanged onRoomLockStateChanged onRoomCloudRecordStateChanged onReceiveChatroomMessages " +
                "onMemberAudioMuteChanged onMemberJoinRtcChannel onAudioMixingStateChanged onRoomEnd").split(" ").toTypedArray())
        // The second account acts on the server directly and needs an account of its own there.
        roomServer.addAccount("bo", "pw2")
        // This room has the password "secret", which both the server entry and the host's join
        // below must carry.
        val room = listOf("r2", "Second room", 10, 1, "secret", null, mapOf("topic" to "jobs"))
        roomKit(dart, "createRoom", DartObject(131, room), DartObject(130, listOf(false, false, true, true, false, false)), api = "RoomServiceApi")
        // The other account enters over HTTP before the host joins, so it is already a member when
        // the host's calls name it.
        member(roomServer, "bo", "POST", "v2/rooms/r2/entry", """{"userName":"Bo","role":"member","password":"secret"}""")
        val join = listOf("r2", "Host", null, "host", "secret", null, emptyMap<String, String>(), false)
        roomKit(dart, "joinRoom", DartObject(134, join), DartObject(133, listOf(true, true)), api = "RoomServiceApi")
        dart.idle(20) // the joined room starts listening to its events
        // A 64-byte file of zeros serves as the audio file for playEffect and startAudioMixing; it
        // is deleted when the JVM exits.
        val effect = File.createTempFile("effect", ".mp3").apply { writeBytes(ByteArray(64)); deleteOnExit() }
        val (context, rtc) = "RoomContextApi" to "RoomRtcControllerApi"
        // Each call waits for its reply, and the events it caused are printed after it.
        for ((api, method, args) in listOf(
            Triple(context, "changeMemberName", listOf("r2", "bo", "Bobby")), // R6
            Triple(context, "updateRoomProperty", listOf("r2", "mood", "calm", null)), // R7
            Triple(context, "updateMemberProperty", listOf("r2", "bo", "seat", "front")),
            Triple(context, "lockRoom", listOf("r2")), // R8
            Triple(context, "startCloudRecord", listOf("r2")), // R9
            Triple(context, "stopCloudRecord", listOf("r2")),
            Triple("RoomServiceApi", "getRoomCloudRecordList", listOf(roomServer.rooms["r2"]!!.archiveId)),
            Triple("RoomChatControllerApi", "joinChatroom", listOf("r2", 0L)), // R11
            Triple("RoomChatControllerApi", "sendBroadcastTextMessage", listOf("r2", "hello", 0L)),
            Triple("RoomChatControllerApi", "fetchChatroomHistoryMessages", listOf("r2", DartObject(132, listOf(0L, 10L, 0L, 0L)))),
            Triple(rtc, "joinRtcChannel", listOf("r2", "r2")), // R13: the room's own channel
            Triple(rtc, "subscribeRemoteAudioStream", listOf("r2", "bo", true)),
            Triple(rtc, "muteMyAudio", listOf("r2", true)), // R12
            Triple(rtc, "muteMemberAudio", listOf("r2", "bo")),
            Triple(rtc, "unmuteMemberAudio", listOf("r2", "bo")),
            Triple(rtc, "enableEarBack", listOf("r2", true, 60L)), // R14
            Triple(rtc, "setSpeakerphoneOn", listOf("r2", true)),
            Triple(rtc, "playEffect", listOf("r2", 1L, DartObject(128, listOf(effect.path, 1L, true, 100L, true, 100L, 0L, 100L, null)))), // R15
            Triple(rtc, "startAudioMixing", listOf("r2", DartObject(129, listOf(effect.path, 1L, true, 100L, true, 100L, 0L, null)))),
            Triple(context, "handOverMyRole", listOf("r2", "bo")),
        )) roomKit(dart, method, *args.toTypedArray(), api = api)
        member(roomServer, "bo", "DELETE", "v2/rooms/r2") // R5: bo ends the room; Dart hears onRoomEnd
    }

    /** Another member's app: one call of this account on the room server; the others hear of it through IM's pushes. */
    private fun member(roomServer: RoomServer, user: String, method: String, path: String, body: String = "") {
        // memberCall throws on an error status, so a refused member call ends the run.
        val reply = memberCall(roomServer, user, method, path, body)
        println("$user $method $path -> ${reply["code"]} ${reply["msg"]}")
        // 800 ms lets the IM push reach the SDK and become Dart events before they are printed.
        dart.idle(800)
        printEvents()
    }

    /**
     * The app in the background: the show, update and close Intents for OverlayWindowService, each followed by what
     * the floating window shows. The avatar is a local image, loaded off the main thread.
     */
    private fun overlay() {
        val app = RuntimeEnvironment.getApplication()
        // One service instance receives all three Intents, as the system would deliver them to a
        // running service.
        val service = Robolectric.buildService(OverlayWindowService::class.java).create()
        // The avatar goes as a file URI string of a local image.
        val avatar = File("src/main/res/drawable-xhdpi/overlay_scale.png").toURI().toString()
        for (extras in listOf(mapOf("action" to "show", "avatar" to avatar, "name" to "Alice", "peopleCount" to "12"),
                mapOf("action" to "update", "peopleCount" to "30"), mapOf("action" to "close"))) {
            val intent = Intent(app, OverlayWindowService::class.java)
            extras.forEach { (key, value) -> intent.putExtra(key, value) }
            service.withIntent(intent).startCommand(0, 1)
            // The overlay is the window view that has a name text; it is null once close has
            // removed it.
            val window = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE)).views
                .firstOrNull { it.findViewById<View>(R.id.tv_nick_name) != null }
            val avatarView = window?.findViewById<ImageView>(R.id.iv_avatar)
            // The avatar loads off the main thread, so the loop idles the looper and sleeps 20 ms,
            // up to 50 times (about 1 s). It stops early once the drawable is a bitmap, or at once
            // when there is no window.
            for (i in 0 until 50) {
                shadowOf(Looper.getMainLooper()).idle()
                if (avatarView == null || avatarView.drawable is BitmapDrawable) break
                Thread.sleep(20)
            }
            // The notification title comes from the service's last foreground notification, so
            // every print shows what the service currently posts.
            println("overlay ${extras["action"]} -> " + if (window == null) "no overlay, shown flag ${AlneTraAPP.isOverlayShown()}"
                else "name \"${window.findViewById<TextView>(R.id.tv_nick_name).text}\", " +
                    "\"${window.findViewById<TextView>(R.id.tv_number).text}\", shown flag ${AlneTraAPP.isOverlayShown()}, " +
                    "avatar ${image(avatarView)}, background ${image(window.findViewById(R.id.iv_bg))}, " +
                    "notification \"${shadowOf(service.get()).lastForegroundNotification.extras.getString(Notification.EXTRA_TITLE)}\"")
        }
        // Destroying the service ends it after the close Intent.
        service.destroy()
    }

    /**
     * Reports a loaded image as its width x height, and anything that is not a bitmap drawable as
     * "not loaded".
     */
    private fun image(view: ImageView?) = (view?.drawable as? BitmapDrawable)?.bitmap?.let { "${it.width}x${it.height} image" } ?: "not loaded"

    /** The activity that the given one started, as Android would start it. */
    @Suppress("UNCHECKED_CAST")
    private fun startedActivity(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity
        // The page is built from the intent's class and set up, so it goes through its lifecycle
        // as a real start would.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    /** A user's tap on the view with this text or content description. */
    private fun tap(page: Activity, text: String) {
        val found = ArrayList<View>()
        // findViewsWithText matches text containing the query, ignoring case, so the next line
        // keeps only exact matches.
        page.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT or View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        found.first { (it as? TextView)?.text?.toString() == text || it.contentDescription == text }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Set at the start of start, before any helper that reads it runs.
     */
    private lateinit var dart: DartApp

    /**
     * How many events have been printed so far. Each call to printEvents moves it to the list's
     * size.
     */
    private var printed = 0

    /** Dart's side of a Pigeon call: prints the decoded reply, then the events Dart has heard since. */
    private fun roomKit(dart: DartApp, method: String, vararg args: Any?, api: String = "RoomKitApi") {
        // A null reply, whether from no handler or a timeout, is printed as "no plugin answers".
        println("$api $method -> " + (dart.pigeon(api, method, *args) ?: "no plugin answers"))
        printEvents()
    }

    private fun printEvents() {
        // drop skips what was printed before. For example, with 5 events and printed at 3, only
        // the last 2 are printed.
        for ((name, message) in dart.events.drop(printed)) println("RoomEventSink $name <- $message")
        printed = dart.events.size
    }

    /** Dart's side of a method call: sends it, lets the main thread run, and prints the reply. */
    private fun call(dart: DartApp, channel: String, method: String, arguments: Any?) =
        println("$channel $method -> ${dart.method(channel, method, arguments)}")
}
