/*
 * Drives the super-team method channel from the Dart side of a Robolectric-started activity and
 * checks each reply against teams held by the SDK's SuperTeamServer. Each test seeds teams on the
 * server and picks the current account before calling. call() sends through the engine's dartSide
 * messenger, drains the main looper so the plugin's answer lands, and returns whatever the Result
 * saw. Handled calls, whether the SDK agrees or refuses, come back as a map of code, data and
 * errorDetails, which result() builds for comparison. Methods the channel doesn't know end in
 * notImplemented.
 */
package com.netease.nimflutter.services

import android.os.Looper
import com.alnetra.infinitechain.MainActivity
import com.netease.nimflutter.NimFlutterPlugin
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.superteam.SuperTeamServer
import com.netease.nimlib.sdk.superteam.SuperTeamService
import io.flutter.plugin.common.MethodChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Dart's super-team calls, on the IM plugin's channel of the started app, against the IM server stand-in. */
@RunWith(RobolectricTestRunner::class)
class FLTSuperTeamServiceTest {
    private lateinit var app: ActivityController<MainActivity>
    /**
     * Fetched when the test instance is built, before start() runs; the cast lets tests create
     * teams directly instead of going through Dart.
     */
    private val server = NIMClient.getService(SuperTeamService::class.java) as SuperTeamServer

    @Before
    fun start() {
        // setup() takes the activity to resumed, so its flutterEngine is ready when call() asks
        // for it.
        app = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Default caller for every test; a test that needs another identity switches after this.
        NIMClient.setCurrentAccount("ann")
    }

    @After
    fun stop() {
        // Tears down the activity setup() built, so each test starts from a fresh one.
        app.destroy()
    }

    /** Dart's side: the reply to one call, once the main thread has run. */
    private fun call(method: String, arguments: Map<String, Any?>): Any? {
        // Sentinel value: if no Result method fires, the caller sees "no reply" rather than null,
        // which a success with null data would also give.
        var reply: Any? = "no reply"
        MethodChannel(app.get().flutterEngine.dartExecutor.dartSide, NimFlutterPlugin.SUPER_TEAM_CHANNEL)
            .invokeMethod(method, arguments, object : MethodChannel.Result {
                override fun success(result: Any?) { reply = result }
                override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) { reply = "error" }
                override fun notImplemented() { reply = "not implemented" }
            })
        // The plugin answers on the main thread; idle() runs everything queued there, so reply is
        // set before it is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return reply
    }

    /**
     * Mirrors the reply's shape exactly, so result(0, null) only equals a reply whose errorDetails
     * is also null.
     */
    private fun result(code: Int, data: Any?, errorDetails: String? = null) =
        mapOf("code" to code, "data" to data, "errorDetails" to errorDetails)

    /** A4: super-team operations from Dart, answered as NimResult. */
    @Test
    fun teamListAndMembersAnswerSuccessFromDart() {
        // Switching to dee before creating makes dee the owner; dee plus bo is where memberCount 2
        // comes from.
        NIMClient.setCurrentAccount("dee")
        server.createTeam("t1", "Readers", "dee", listOf("bo"))

        val team = (call("queryTeamList", mapOf()) as Map<*, *>)["data"] as List<*>
        assertEquals(listOf("t1", "Readers", 2, "All"),
            (team.single() as Map<*, *>).let { listOf(it["id"], it["name"], it["memberCount"], it["messageNotifyType"]) })
        val members = call("queryMemberList", mapOf("teamId" to "t1")) as Map<*, *>
        assertEquals(0, members["code"])
        assertEquals(listOf("dee" to "Owner", "bo" to "Normal"),
            (members["data"] as List<*>).map { (it as Map<*, *>)["account"] to it["type"] })
    }

    @Test
    fun missingOrUnknownArgumentsAnswerFailureWithoutCallingTheSdk() {
        server.createTeam("t2", "Writers", "ann", listOf())

        // The key is teamID, not teamId, so the argument counts as missing and the reply is code
        // -1 with that message.
        assertEquals(result(-1, null, "argument teamId missing"), call("quitTeam", mapOf("teamID" to "t2")))
        assertEquals(-1, (call("muteTeam", mapOf("teamId" to "t2", "notifyType" to "Loud")) as Map<*, *>)["code"])
        assertEquals(-1, (call("updateTeamFields", mapOf("teamId" to "t2", "fields" to mapOf("Colour" to "red")))
            as Map<*, *>)["code"])
        // createTeam has no handler on this channel, so the Result's notImplemented branch sets
        // the reply.
        assertEquals("not implemented", call("createTeam", mapOf("teamId" to "t2")))

        // Name is a known field, so the update succeeds, and the new name is what
        // searchTeamIdByName then finds.
        assertEquals(result(0, null), call("updateTeamFields", mapOf("teamId" to "t2", "fields" to mapOf("Name" to "Poets"))))
        assertEquals(result(0, listOf("t2")), call("searchTeamIdByName", mapOf("name" to "Poets")))
    }

    @Test
    fun sdkRefusalAnswersItsCodeAndOptionalArgumentsDefault() {
        server.createTeam("t3", "Painters", "ann", listOf("bo", "cy"))

        // bo is no manager: the server refuses, and Dart gets its code.
        NIMClient.setCurrentAccount("bo")
        // The server's refusal code 802 is passed through as the reply's code, with an
        // errorDetails naming it.
        assertEquals(result(802, null, "failed, code 802"), call("removeMembers", mapOf("teamId" to "t3", "accountList" to listOf("cy"))))
        assertEquals(result(802, null, "failed, code 802"), call("muteTeamMember",
            mapOf("teamId" to "t3", "accountList" to listOf("cy"), "mute" to true)))

        // The owner may; queryMutedTeamMembers answers from the SDK at once; without "quit" the owner hands over and stays.
        NIMClient.setCurrentAccount("ann")
        assertEquals(result(0, null), call("muteTeamMember", mapOf("teamId" to "t3", "accountList" to listOf("cy"), "mute" to true)))
        assertEquals(listOf("cy"), ((call("queryMutedTeamMembers", mapOf("teamId" to "t3")) as Map<*, *>)["data"] as List<*>)
            .map { (it as Map<*, *>)["account"] })
        // transferTeam replies with the new member list, so account order and types show the
        // handover.
        assertEquals(listOf("bo" to "Owner", "ann" to "Normal"),
            ((call("transferTeam", mapOf("teamId" to "t3", "account" to "bo")) as Map<*, *>)["data"] as List<*>)
                .map { (it as Map<*, *>)["account"] to it["type"] })
    }
}
