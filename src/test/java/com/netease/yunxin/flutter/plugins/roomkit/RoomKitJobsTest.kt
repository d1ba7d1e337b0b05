/*
 * Each test starts from a fresh server holding three accounts, with host logged in from the Dart
 * side. Some tests call pigeon APIs, and others call NERoomKit.instance directly. await turns a
 * callback call into a pair whose first element is the code, and waitFor polls until a condition
 * holds. tearDown leaves the room if the SDK still holds its context, then stops the server.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import com.alnetra.infinitechain.DartApp
import com.alnetra.infinitechain.fields
import com.alnetra.infinitechain.memberCall
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomListenerAdapter
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.model.NERoomIMAuthType
import com.netease.yunxin.kit.roomkit.impl.await
import com.netease.yunxin.kit.roomkit.impl.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import roomserver.RoomServer

/**
 * Room jobs beside the media, live and invites, after the app's start against the room server stand-in: members
 * from Dart, and what the plugin doesn't route (other logins, room bans) through NERoomKit.instance.
 */
@RunWith(RobolectricTestRunner::class)
class RoomKitJobsTest {
    /**
     * Started when the instance is constructed, so each test gets its own running server, stopped
     * in tearDown.
     */
    private val server = RoomServer("jobs-key").start()
    private lateinit var dart: DartApp
    private val room = "jobs-room"

    @Before
    fun setUp() {
        // Each password is "pw-" followed by the user name, which is how host logs in below.
        for (user in listOf("host", "bo", "cy")) server.addAccount(user, "pw-$user")
        dart = DartApp()
        dart.loginAt(server, "host", "pw-host")
    }

    @After
    fun tearDown() {
        // getRoomContext gives null when no room was joined, as in the login test, and leaving is
        // then skipped.
        NERoomKit.instance.roomService.getRoomContext(room)?.let { context -> await<Unit> { context.leaveRoom(it) } }
        server.stop()
    }

    /**
     * R6: the host renames another member, changes a role, kicks a member into the room's blacklist and hands the
     * host role over, each change reaching RoomEventSink; renaming someone who isn't in the room is refused.
     */
    @Test
    fun membersRenamedRoleChangedKickedAndHostHandedOver() {
        dart.createAndJoin(room, listOf(false, false, false, false, false, false))
        dart.listen("RoomEventSink", "onMemberNameChanged", "onMemberRoleChanged", "onMemberLeaveRoom")
        // bo and cy enter through the server's HTTP entry rather than through Dart, so the SDK
        // learns of them only by sync; hence the wait for two remote members.
        for (user in listOf("bo", "cy")) memberCall(server, user, "POST", "v2/rooms/$room/entry", """{"userName":"$user","role":"member"}""")
        dart.idleUntil { NERoomKit.instance.roomService.getRoomContext(room)!!.remoteMembers.size == 2 }
        fun context(method: String, vararg args: Any?) =
            fields(dart.pigeon("RoomContextApi", method, room, *args)).take(2)

        assertEquals(listOf(0L, "success"), context("changeMemberName", "bo", "Bobby"))
        // dan never entered, so the rename is refused with 1021 and the server's message.
        assertEquals(listOf(1021L, "member not exists"), context("changeMemberName", "dan", "Dan"))
        assertEquals(listOf(0L, "success"), context("changeMemberRole", "cy", "cohost"))
        // The true argument puts cy on the room's blacklist, which the last assertion reads from
        // the server.
        assertEquals(listOf(0L, "success"), context("kickMemberOut", "cy", true))
        assertEquals(listOf(0L, "success"), context("handOverMyRole", "bo"))
        // The hand-over changes two roles, bo's and host's, so together with cy's change three
        // role events are awaited.
        dart.idleUntil { dart.events.count { it.first == "onMemberRoleChanged" } == 3 && dart.events.any { it.first == "onMemberLeaveRoom" } }

        val events = dart.events.map { (name, message) -> name to fields(message) }
        // MemberNameChangeEvent: room, member, name; MemberRoleChangeEvent: room, member, role (its name first); MembersEvent: room, members, uuids.
        assertEquals(listOf(room, "bo", "Bobby"), events.single { it.first == "onMemberNameChanged" }.second.take(3))
        // Role events follow the calls: cy first, then the hand-over's new host before the old
        // one, now a member.
        assertEquals(listOf("cy cohost", "bo host", "host member"),
            events.filter { it.first == "onMemberRoleChanged" }.map { (_, e) -> "${e[1]} ${(e[2] as List<*>)[0]}" })
        assertEquals(listOf("cy"), events.single { it.first == "onMemberLeaveRoom" }.second[2])
        // The server's rooms are read while holding the server's monitor.
        assertEquals(setOf("cy"), synchronized(server) { server.rooms[room]!!.blacklist.keys.toSet() })
    }

    /** S3: logins through NERoomKit.instance by the dynamic token and by the IM token; a password is no dynamic token. */
    @Test
    fun loginsByDynamicTokenAndByIM() {
        val auth = NERoomKit.instance.authService
        val account = server.accounts["host"]!!
        // The setUp login is undone first, so each login below starts logged out.
        assertEquals(0, await<Unit> { auth.logout(it) }.first)
        // The account password is not a dynamic token, so this login is refused with 1027.
        assertEquals(1027, await<Unit> { auth.loginByDynamicToken("host", "pw-host", it) }.first)
        // The user token the server issued for the account is accepted as the dynamic token.
        assertEquals(0, await<Unit> { auth.loginByDynamicToken("host", account.userToken, it) }.first)
        assertTrue(auth.isLoggedIn)
        assertEquals(0, await<Unit> { auth.logout(it) }.first)
        // The IM token is taken with the static auth type and null as the third argument.
        assertEquals(0, await<Unit> { auth.loginByIM("host", account.imToken, null, NERoomIMAuthType.STATIC, it) }.first)
        assertTrue(auth.isLoggedIn)
    }

    /**
     * S4: in a room joined from Dart, the host bans the room's audio and chat and lifts the audio ban through
     * NERoomKit.instance; the listeners hear each change and its operator, and the room's state follows.
     */
    @Test
    fun roomBansAndTheirEvents() {
        dart.createAndJoin(room, listOf(false, false, true, true, false, false))
        val context = NERoomKit.instance.roomService.getRoomContext(room)!!
        val heard = mutableListOf<String>()
        // Each change is recorded with its operator's uuid, so the list shows both order and who
        // made the change.
        context.addRoomListener(object : NERoomListenerAdapter() {
            override fun onRoomAudioBanStateChanged(isBan: Boolean, uuid: String?, operator: NERoomMember?) {
                heard += "audio $isBan ${operator?.uuid}"
            }
            override fun onRoomChatBanStateChanged(isBan: Boolean, uuid: String?, operator: NERoomMember?) {
                heard += "chat $isBan ${operator?.uuid}"
            }
        })
        assertEquals(0, await<Unit> { context.banRoomAudio("quiet", it) }.first)
        // The reply alone doesn't show the new state, so waitFor holds the next request until the
        // room's ban state follows.
        waitFor { context.isRoomAudioBanned() }
        assertEquals(0, await<Unit> { context.banRoomChat(null, it) }.first)
        waitFor { context.isRoomChatBanned() }
        assertEquals(0, await<Unit> { context.unbanRoomAudio(null, it) }.first)
        waitFor { !context.isRoomAudioBanned() }
        assertEquals(listOf("audio true host", "chat true host", "audio false host"), heard)
        // After the three changes, only the chat ban remains.
        assertEquals(false to true, context.isRoomAudioBanned() to context.isRoomChatBanned())
    }
}
