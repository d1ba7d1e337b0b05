/*
 * Runs the room invite flow end to end: a RoomServer with three accounts, and a DartApp that logs
 * in and calls pigeon APIs as the Dart side would. The host's calls and the invite state event are
 * checked first; then the same DartApp logs in again as each invitee to join or to reject. Replies
 * are read through fields(), whose first two entries are the code and the message.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import com.alnetra.infinitechain.DartApp
import com.alnetra.infinitechain.DartObject
import com.alnetra.infinitechain.fields
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import roomserver.RoomServer

@RunWith(RobolectricTestRunner::class)
class AppInviteJobsTest {

    /**
     * R29: from Dart after the app's start, the host calls members into the room (one, then several), the invite
     * state reaching RoomEventSink, cancels and removes a call, and cancelling a call no longer there is refused;
     * then, logged in as the invitees, one joins the room by the invite and the other rejects it (R4's invite paths).
     */
    @Test
    fun inAppInviteCallsAndTheInviteesJoinOrReject() {
        val server = RoomServer("invite-key").start()
        for (user in listOf("host", "bo", "cy")) server.addAccount(user, "pw-$user")
        val dart = DartApp()
        dart.loginAt(server, "host", "pw-host")
        val room = "invite-room"
        dart.createAndJoin(room, listOf(false, false, true, true, false, false))
        // Listening before any call lets dart.event() return the invite event raised by the first
        // call.
        dart.listen("RoomEventSink", "onMemberAppInviteStateChanged")
        // Every RoomAppControllerApi call takes the room first; only code and message are
        // compared.
        fun app(method: String, vararg args: Any?) =
            fields(dart.pigeon("RoomAppControllerApi", method, room, *args)).take(2)

        assertEquals(listOf(0L, "success"), app("callByUserUuid", "bo"))
        // AppInviteStateEvent: the room, the member called and the one who called (RoomMember: uuid, name, ...).
        val invite = fields(dart.event("onMemberAppInviteStateChanged"))
        assertEquals(listOf(room, "bo", "host"), listOf(invite[0], (invite[1] as List<*>)[0], (invite[2] as List<*>)[0]))
        // dan has no account on the server, yet the call reports success, and dan stays a called
        // member for the next two steps.
        assertEquals(listOf(0L, "success"), app("callByUserUuids", listOf("cy", "dan")))
        assertEquals(listOf(0L, "success"), app("cancelCall", "dan"))
        assertEquals(listOf(0L, "success"), app("removeCall", "dan"))
        // After removeCall, dan is no longer among the room's members, so a second cancel gets
        // 1021.
        assertEquals(listOf(1021L, "member not exists"), app("cancelCall", "dan"))
        dart.pigeon("RoomContextApi", "leaveRoom", room)

        // The invitee's app: JoinRoomParams (134) without the password, JoinRoomOptions (133); the reply's snapshot.
        dart.loginAt(server, "bo", "pw-bo")
        // Positional JoinRoomParams fields; the second, Bo, is the name that comes back inside the
        // reply's snapshot.
        val params = DartObject(134, listOf(room, "Bo", null, "member", null, null, emptyMap<String, String>(), false))
        val joined = fields(dart.pigeon("RoomServiceApi", "joinRoomByInvite", params, DartObject(133, listOf(true, true))))
        val snapshot = joined[2] as List<*>
        assertEquals(listOf(0L, room, "Bo"), listOf(joined[0], snapshot[0], (snapshot[2] as List<*>)[1]))
        dart.pigeon("RoomContextApi", "leaveRoom", room)
        dart.loginAt(server, "cy", "pw-cy")
        // rejectInvite's reply is a list holding code, message and null data.
        assertEquals(listOf(listOf(0L, "success", null)), dart.pigeon("RoomServiceApi", "rejectInvite", room))
        // Reads the member record under the server's monitor; after rejecting, cy's subState is 2.
        assertEquals(2, synchronized(server) { server.rooms[room]!!.members["cy"]!!.subState })
        server.stop()
    }
}
