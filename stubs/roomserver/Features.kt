// Part of the room server stand-in (RoomServer.kt): seats, the waiting room, and SIP and in-app invites.
package roomserver

import com.google.gson.JsonObject

/** A room's seats: items (status 0 free, 1 waiting, 2 taken, -1 closed), pending requests and invitations. */
class Seats {
    var creator: String? = null
    val managers = LinkedHashSet<String>()
    val items = ArrayList<JsonObject>()
    val requests = LinkedHashMap<String, Int>()
    val invitations = LinkedHashMap<String, Int>()

    fun init(count: Int, creator: String) {
        this.creator = creator
        items.clear()
        repeat(count) { items += JsonObject().apply { addProperty("seatIndex", it + 1); addProperty("status", 0); addProperty("updated", 0) } }
    }

    /** Frees the seat a leaving member holds and drops its pending requests and invitations. */
    fun leave(user: String) {
        requests.remove(user)
        invitations.remove(user)
        items.firstOrNull { it["userUuid"]?.asString == user }?.let { set(it, 0, null, null) }
    }

    fun set(item: JsonObject, status: Int, user: String?, name: String?) {
        item.addProperty("status", status)
        if (user == null) item.remove("userUuid") else item.addProperty("userUuid", user)
        if (name == null) item.remove("userName") else item.addProperty("userName", name)
        item.addProperty("updated", System.currentTimeMillis())
    }
}

class Features(private val s: RoomServer) {
    private val rooms = Rooms(s)

    private fun seatList(room: Room) = s.obj("seatCreatorUserUuid" to room.seats.creator,
        "seatManagerUserUuidList" to room.seats.managers, "seatIndexList" to room.seats.items)

    private fun seatEvent(room: Room, cmd: Int, index: Int, user: String, operator: Member, autoAgree: Boolean = false) {
        s.event(room, cmd, s.obj("seatUser" to s.obj("uuid" to room.uuid, "seatIndex" to index, "userUuid" to user),
            "operatorUser" to rooms.ref(operator), "autoAgree" to autoAgree), sequenced = false)
    }

    /** The seat asked for (or the first free one), refused unless it is free. */
    private fun freeSeat(room: Room, index: Int?): JsonObject {
        val seats = room.seats.items
        if (seats.isEmpty()) throw Refused(400, "seats not set up")
        return (if (index == null || index < 1) seats.firstOrNull { it["status"].asInt == 0 } else seats.getOrNull(index - 1))
            ?.takeIf { it["status"].asInt == 0 } ?: throw Refused(400, "seat not available")
    }

    private fun take(room: Room, user: String, index: Int?): Int {
        if (room.seats.items.any { it["userUuid"]?.asString == user }) throw Refused(400, "already on a seat")
        val seat = freeSeat(room, index)
        room.seats.set(seat, 2, user, room.members[user]?.name)
        return seat["seatIndex"].asInt
    }

    private fun seatsChanged(room: Room) =
        s.event(room, 120, s.obj("uuid" to room.uuid, "seatList" to room.seats.items), sequenced = false)

    private fun seatProperty(room: Room, key: String) = room.properties.getAsJsonObject("roomSeat")?.get(key)?.asInt ?: 0

    fun waitingEvent(room: Room, cmd: Int, member: JsonObject, reason: String? = null) {
        val to = room.members.values.filter { it.role in MANAGERS }.map { it.uuid } + member["userUuid"].asString
        s.event(room, cmd, s.obj("opNum" to ++room.opNum, "reason" to reason, "total" to room.waiting.size, "member" to member),
            sequenced = false, to = to)
    }

    private fun waitingRoom(room: Room) = room.properties.getAsJsonObject("waitingRoom") ?: throw Refused(400, "no waiting room")

    private fun admit(room: Room, user: String) {
        val entry = room.waiting.remove(user) ?: throw Refused(602003, "not in the waiting room")
        room.admitted[user] = entry
        waitingEvent(room, 403, entry)
    }

    private fun expel(room: Room, user: String, ban: Boolean) {
        val entry = room.waiting.remove(user) ?: throw Refused(602003, "not in the waiting room")
        if (ban) room.blacklist[user] = entry["userName"].asString
        if (ban) room.blacklistEnabled = true
        waitingEvent(room, 402, entry, "ADMIN_KICK")
    }

    /** A member added by an invite (state 1, inviting) or the one already there. */
    private fun invite(room: Room, user: String, name: String?, type: Int, operator: Member): Boolean {
        val old = room.members[user]
        if (old?.state == 2) throw Refused(400, "already in the room")
        val m = old ?: Member(user, name ?: user, null, "member", null, if (type == 1) "sip" else "android", s.newId("").toLong(), null)
        m.state = 1
        m.inviteType = type
        m.subState = 1
        room.members[user] = m
        inviteEvent(room, m, operator)
        return old != null
    }

    private fun inviteEvent(room: Room, m: Member, operator: Member?) =
        s.event(room, if (m.inviteType == 1) 81 else 82, s.obj("member" to rooms.memberJson(m),
            "operatorMember" to operator?.let { rooms.memberJson(it) }), to = room.members.keys + m.uuid)

    private fun invited(room: Room, user: String) =
        room.members[user]?.takeIf { it.state == 1 } ?: throw Refused(1021, "member not exists")

    fun install() = with(s) {
        val rooms = "$appKey/v1/rooms/{}"
        val r = this@Features.rooms
        route("GET", "$rooms/seat/seatList") { call -> seatList(r.member(call).first) }
        route("GET", "$rooms/seat/applyList") { call ->
            val room = r.member(call).first
            room.seats.requests.map { (u, i) -> obj("seatIndex" to i, "userUuid" to u, "userName" to room.members[u]?.name) }
        }
        route("GET", "$rooms/seat/pickUpList") { call ->
            r.member(call).first.seats.invitations.map { (u, i) -> obj("seatIndex" to i, "userUuid" to u) }
        }
        route("POST", "$rooms/seat/user/action") { call ->
            val (room, me) = r.member(call)
            val seats = room.seats
            when (call.int("action")) {
                1 -> {
                    val index = freeSeat(room, call.int("seatIndex"))["seatIndex"].asInt
                    if (me.uuid in seats.requests) throw Refused(400, "already requested")
                    seatEvent(room, 115, index, me.uuid, me)
                    if (seatProperty(room, "applyMode") == 0 || call.bool("autoAgree") == true) {
                        seatEvent(room, 110, take(room, me.uuid, index), me.uuid, me, autoAgree = true)
                        seatsChanged(room)
                    } else {
                        seats.requests[me.uuid] = index
                    }
                }
                2 -> seatEvent(room, 116, seats.requests.remove(me.uuid) ?: throw Refused(400, "no request"), me.uuid, me)
                3 -> seatEvent(room, 117, seats.invitations.remove(me.uuid) ?: throw Refused(400, "no invitation"), me.uuid, me)
                4 -> {
                    val index = seats.invitations.remove(me.uuid) ?: throw Refused(400, "no invitation")
                    seatEvent(room, 118, take(room, me.uuid, index), me.uuid, me)
                    seatsChanged(room)
                }
                5 -> {
                    val seat = seats.items.firstOrNull { it["userUuid"]?.asString == me.uuid } ?: throw Refused(400, "not on a seat")
                    seats.set(seat, 0, null, null)
                    seatEvent(room, 119, seat["seatIndex"].asInt, me.uuid, me)
                    seatsChanged(room)
                }
                else -> throw Refused(400, "unknown action")
            }
            Unit
        }
        route("POST", "$rooms/seat/host/action") { call ->
            val (room, me) = r.member(call)
            val seats = room.seats
            if (me.role !in MANAGERS && me.uuid !in seats.managers) throw Refused(403, "no permission")
            val user = call.str("user") ?: throw Refused(400, "no user")
            when (call.int("action")) {
                1 -> {
                    val index = seats.requests.remove(user) ?: throw Refused(400, "no request")
                    seatEvent(room, 110, take(room, user, index), user, me)
                    seatsChanged(room)
                }
                2 -> {
                    r.target(room, user)
                    val index = freeSeat(room, call.int("seatIndex"))["seatIndex"].asInt
                    seatEvent(room, 122, index, user, me)
                    if (seatProperty(room, "inviteMode") == 0) {
                        seatEvent(room, 118, take(room, user, index), user, me, autoAgree = true)
                        seatsChanged(room)
                    } else {
                        seats.invitations[user] = index
                    }
                }
                3 -> seatEvent(room, 112, seats.invitations.remove(user) ?: throw Refused(400, "no invitation"), user, me)
                4 -> seatEvent(room, 113, seats.requests.remove(user) ?: throw Refused(400, "no request"), user, me)
                5 -> {
                    val seat = seats.items.firstOrNull { it["userUuid"]?.asString == user } ?: throw Refused(400, "not on a seat")
                    seats.set(seat, 0, null, null)
                    seatEvent(room, 114, seat["seatIndex"].asInt, user, me)
                    seatsChanged(room)
                }
                else -> throw Refused(400, "unknown action")
            }
            Unit
        }
        route("POST", "$rooms/seat/switch") { call ->
            val (room, _) = r.manager(call)
            val open = call.int("state") == 1
            val items = call.body["seatIndices"].strings().map {
                room.seats.items.getOrNull(it.toInt() - 1) ?: throw Refused(400, "no seat $it")
            }
            for (seat in items) {
                if (!open && seat["status"].asInt == 2) throw Refused(400, "seat taken")
                room.seats.set(seat, if (open) 0 else -1, null, null)
            }
            seatsChanged(room)
            Unit
        }
        route("POST", "$rooms/change-seat/{}") { call ->
            val (room, me) = r.member(call)
            val seat = room.seats.items.firstOrNull { it["userUuid"]?.asString == me.uuid } ?: throw Refused(400, "not on a seat")
            val target = freeSeat(room, call.part(1).toInt())
            room.seats.set(seat, 0, null, null)
            room.seats.set(target, 2, me.uuid, me.name)
            seatsChanged(room)
            Unit
        }
        route("POST", "$rooms/seat/manager/switch") { call ->
            val (room, _) = r.manager(call)
            val user = call.str("user") ?: throw Refused(400, "no user")
            val op = call.int("op") ?: 1
            if (op == 1) room.seats.managers += user else room.seats.managers -= user
            event(room, 121, obj("uuid" to room.uuid, "userUuid" to user, "op" to op), sequenced = false)
            Unit
        }
        route("POST", "$rooms/seat/init") { call ->
            val (room, me) = r.manager(call)
            room.seats.init(call.int("seatCount") ?: 0, me.uuid)
            val property = (room.properties.getAsJsonObject("roomSeat") ?: JsonObject()).deepCopy().apply {
                addProperty("init", true)
                addProperty("seatCount", room.seats.items.size)
            }
            room.properties.add("roomSeat", property)
            event(room, 10, obj("properties" to obj("roomSeat" to property)), extra = obj("operatorUuid" to me.uuid))
            seatsChanged(room)
            Unit
        }
        route("POST", "$rooms/seat/destroy") { call ->
            val (room, me) = r.manager(call)
            room.seats.items.clear()
            room.seats.requests.clear()
            room.seats.invitations.clear()
            room.properties.remove("roomSeat")
            event(room, 11, obj("key" to "roomSeat"), extra = obj("operatorUuid" to me.uuid))
            Unit
        }

        for ((path, enable) in listOf("open-waiting-room" to true, "close-waiting-room" to false)) {
            route("POST", "$rooms/$path") { call ->
                val (room, me) = r.manager(call)
                val property = waitingRoom(room).deepCopy().apply { addProperty("enable", enable) }
                room.properties.add("waitingRoom", property)
                event(room, 10, obj("properties" to obj("waitingRoom" to property)), extra = obj("operatorUuid" to me.uuid))
                if (!enable && call.bool("permitAll") == true) room.waiting.keys.toList().forEach { admit(room, it) }
                Unit
            }
        }
        route("POST", "$rooms/move-to-waiting-room") { call ->
            val (room, me) = r.manager(call)
            waitingRoom(room)
            val m = r.target(room, call.str("userUuid") ?: throw Refused(400, "no userUuid"))
            if (m.role == "host") throw Refused(403, "no permission")
            room.members.remove(m.uuid)
            room.seats.leave(m.uuid)
            r.leaveEvent(room, m, me, "MOVE_TO_WAITING_ROOM")
            val entry = obj("userUuid" to m.uuid, "userName" to m.name, "userIcon" to m.icon,
                "joinTime" to System.currentTimeMillis(), "status" to 1, "deviceId" to m.deviceId)
            room.waiting[m.uuid] = entry
            waitingEvent(room, 401, entry, "MOVE_TO_WAITING_ROOM")
            Unit
        }
        route("POST", "$rooms/remove-from-waiting-room") { call ->
            val room = r.manager(call).first
            expel(room, call.str("userUuid") ?: throw Refused(400, "no userUuid"), call.bool("disallowRejoin") == true)
            Unit
        }
        route("POST", "$rooms/waiting-room/remove-all") { call ->
            val room = r.manager(call).first
            val users = room.waiting.keys.toList()
            if (call.bool("ban") == true) users.forEach { room.blacklist[it] = room.waiting[it]!!["userName"].asString }
            room.waiting.clear()
            event(room, 405, obj("opNum" to ++room.opNum), sequenced = false,
                to = room.members.values.filter { it.role in MANAGERS }.map { it.uuid } + users)
            Unit
        }
        route("POST", "$rooms/waiting-room/permit") { call ->
            admit(r.manager(call).first, call.str("userUuid") ?: throw Refused(400, "no userUuid"))
            Unit
        }
        route("POST", "$rooms/waiting-room/permit-all") { call ->
            val room = r.manager(call).first
            room.waiting.keys.toList().forEach { admit(room, it) }
            Unit
        }
        route("POST", "$rooms/waiting-room-member-name") { call ->
            val user = caller(call)
            val room = r.room(call.part(0))
            val target = call.str("userUuid") ?: user
            val entry = room.waiting[target] ?: throw Refused(602003, "not in the waiting room")
            if (target != user && room.members[user]?.role !in MANAGERS) throw Refused(403, "no permission")
            entry.addProperty("userName", call.str("name"))
            event(room, 404, obj("member" to entry, "operatorMember" to (room.waiting[user] ?: room.members[user]?.let { r.memberJson(it) })),
                sequenced = false, to = room.members.values.filter { it.role in MANAGERS }.map { it.uuid } + target)
            Unit
        }
        route("GET", "$rooms/waiting-room-members") { call ->
            val room = r.manager(call).first
            val from = call.query["joinTime"]?.toLong() ?: 0L
            val asc = call.query["asc"] != "false"
            val sorted = room.waiting.values.sortedBy { it["joinTime"].asLong }.let { if (asc) it else it.reversed() }
            val page = sorted.filter { from == 0L || if (asc) it["joinTime"].asLong > from else it["joinTime"].asLong < from }
            obj("members" to page.take(call.query["pageSize"]?.toInt() ?: 20), "total" to room.waiting.size, "opNum" to room.opNum)
        }
        route("GET", "$rooms/sync-waiting-room") { call ->
            val user = caller(call)
            val room = r.room(call.part(0))
            val entry = room.waiting[user]
            when {
                entry != null -> obj("status" to 1, "userName" to entry["userName"].asString)
                user in room.admitted -> obj("status" to 2, "userName" to room.admitted[user]!!["userName"].asString)
                else -> throw Refused(602003, "not in the waiting room")
            }
        }
        route("GET", "$rooms/host-cohost-list") { call ->
            val user = caller(call)
            val room = r.room(call.part(0))
            if (user !in room.waiting && user !in room.members) throw Refused(1021, "member not exists")
            r.managers(room)
        }

        route("POST", "v1/{}/reject-invitation") { call ->
            val user = caller(call)
            val room = r.room(call.part(0))
            val m = invited(room, user)
            m.subState = 2
            inviteEvent(room, m, m)
            Unit
        }
        for (type in listOf(1, 2)) {
            val base = if (type == 1) "$appKey/v1/{}" else "v1/{}"
            route("POST", if (type == 1) "$base/sip-invite-user/{}" else "$base/app-invite-user/{}") { call ->
                val (room, me) = r.manager(call)
                invite(room, call.part(1), accounts[call.part(1)]?.uuid, type, me)
                Unit
            }
            route("POST", if (type == 1) "$base/batch-sip-invite" else "$base/invite-in-app-batch") { call ->
                val (room, me) = r.manager(call)
                call.body["userUuids"].strings().forEach { invite(room, it, null, type, me) }
                Unit
            }
            route("POST", if (type == 1) "$base/cancel-sip-invite/{}" else "$base/cancel-invite/{}") { call ->
                val (room, me) = r.manager(call)
                val m = invited(room, call.part(1))
                m.subState = 6
                inviteEvent(room, m, me)
                Unit
            }
        }
        route("POST", "$appKey/v1/{}/sip-invite-phone") { call ->
            val (room, me) = r.manager(call)
            val number = call.str("phoneNumber")?.takeIf { it.isNotEmpty() } ?: throw Refused(400, "no phone number")
            val user = "sip-${call.str("countryCode").orEmpty()}$number"
            val name = call.str("name")?.takeIf { it.isNotEmpty() } ?: number
            val repeated = invite(room, user, name, 1, me)
            obj("userUuid" to user, "name" to name, "isRepeatedCall" to repeated)
        }
        route("POST", "$appKey/v1/{}/remove-invite/{}") { call ->
            val (room, me) = r.manager(call)
            val m = invited(room, call.part(1))
            m.subState = 5
            inviteEvent(room, m, me)
            room.members.remove(m.uuid)
            Unit
        }
        route("POST", "$appKey/v1/{}/hangup/{}") { call ->
            val (room, me) = r.manager(call)
            val m = r.target(room, call.part(1))
            if (m.inviteType != 1) throw Refused(400, "not a SIP call")
            room.members.remove(m.uuid)
            r.leaveEvent(room, m, me, "KICK_OUT")
            Unit
        }
    }
}
