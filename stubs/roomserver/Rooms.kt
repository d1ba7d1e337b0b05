// Part of the room server stand-in (RoomServer.kt): rooms and their members, properties, mutes, blacklist, streams,
// RTC tokens, recording, chat history, messages and live streaming.
package roomserver

import com.google.gson.JsonObject
import com.netease.nimlib.sdk.IMServer
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomRecallAttachment
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import java.security.MessageDigest

/**
 * Serves the room endpoints of the in-memory room server. install() registers handlers with
 * s.route; most of them identify the caller through s.caller, resolve the live Room and the
 * calling Member (member, manager, target), change the shared state kept in s.rooms, and announce
 * each change with s.event under a numeric command code. A Room holds its members, observers,
 * waiting and admitted entries, blacklist, properties and recorded events. A Member holds its
 * streams, properties, per-stream operation numbers and whiteboard credentials. Joining builds a
 * fresh Member every time, and when the waiting room is enabled it parks a joiner who is not a
 * manager, not invited, not admitted and not an observer there instead. Chat history and recall go
 * through IMServer's chatrooms, whose ids come from the room's archive id when the room is
 * created.
 */
const val OBSERVER = "2E57BC78A5854B26AD3C"
val MANAGERS = setOf("host", "cohost")

class Member(val uuid: String, var name: String, var icon: String?, var role: String, var ext: String?,
             val clientType: String, val rtcUid: Long, val deviceId: String?) {
    val streams = JsonObject()
    val opNums = HashMap<String, Int>()
    val properties = JsonObject().apply { add("states", JsonObject()) }
    /** The whiteboard and annotation credentials issued to the member on its join (wbAuth, annotationAuth). */
    val auths = JsonObject()
    var state = 2
    var subState = -1
    var inviteType = 0
}

class Room(val appKey: String, val uuid: String, val archiveId: String, var name: String,
           var password: String?, var maxMembers: Int?, var ext: String?, val owner: String) {
    val properties = JsonObject()
    val members = LinkedHashMap<String, Member>()
    val observers = LinkedHashMap<String, Member>()
    val waiting = LinkedHashMap<String, JsonObject>()
    val admitted = HashMap<String, JsonObject>()
    val blacklist = LinkedHashMap<String, String?>()
    var blacklistEnabled = false
    var sequence = 0
    var opNum = 0L
    val events = ArrayList<JsonObject>()
    var ended = false
    var recordStart = 0L
    val records = ArrayList<JsonObject>()
    val seats = Seats()
}

class Rooms(private val s: RoomServer) {
    private fun now() = System.currentTimeMillis()

    fun room(uuid: String): Room = s.rooms[uuid]?.takeUnless { it.ended } ?: throw Refused(1004, "room not exists")

    /** The calling member of a live room: 1004 for a gone room, 1021 for one the caller is not (or no longer) in. */
    fun member(call: Call, uuid: String = call.part(0)): Pair<Room, Member> {
        val user = s.caller(call)
        val room = room(uuid)
        return room to (room.members[user] ?: room.observers[user] ?: throw Refused(1021, "member not exists"))
    }

    fun manager(call: Call): Pair<Room, Member> = member(call).also { (_, m) ->
        if (m.role !in MANAGERS) throw Refused(403, "no permission")
    }

    fun target(room: Room, uuid: String) = room.members[uuid] ?: throw Refused(1021, "member not exists")

    fun ref(m: Member) = s.obj("userUuid" to m.uuid, "rtcUid" to m.rtcUid.toString())

    fun memberJson(m: Member) = s.obj("userUuid" to m.uuid, "rtcUid" to m.rtcUid.toString(), "userName" to m.name,
        "userIcon" to m.icon, "role" to m.role, "ext" to m.ext, "clientType" to m.clientType, "streams" to m.streams,
        "properties" to m.properties, "inWaitingRoom" to false, "state" to m.state, "subState" to m.subState,
        "inviteType" to m.inviteType)

    fun template() = s.obj(
        "roles" to listOf("host", "cohost", "member", "guest", OBSERVER)
            .map { s.obj("name" to it, "rtcRole" to if (it == "guest" || it == OBSERVER) "audience" else "broadcaster") },
        "permissions" to s.obj("member" to s.obj("streams" to s.obj("audio" to s.obj()))),
        "supportedFeatures" to s.obj("waitingRoom" to true, "sipInvite" to true, "appInvite" to true))

    fun roomJson(r: Room) = s.obj("roomUuid" to r.uuid, "roomArchiveId" to r.archiveId, "roomName" to r.name,
        "password" to r.password, "ext" to r.ext, "maxMembers" to r.maxMembers, "rtcCid" to r.archiveId,
        "properties" to r.properties, "config" to template())

    fun snapshot(r: Room) = s.obj("sequence" to r.sequence,
        "snapshot" to s.obj("room" to roomJson(r), "members" to r.members.values.map { memberJson(it) }))

    fun valued(v: Any?) = s.obj("value" to v, "time" to now())

    private fun createRoom(call: Call): Any {
        val user = s.caller(call)
        val uuid = call.part(0)
        if (s.rooms[uuid]?.ended == false) throw Refused(1002, "room already exists")
        val room = Room(s.appKey, uuid, s.newId("archive"), call.str("roomName") ?: uuid,
            call.str("password"), call.int("maxMembers"), call.str("ext"), user)
        val resource = call.body.getAsJsonObject("config")?.getAsJsonObject("resource") ?: JsonObject()
        val has = { key: String -> resource[key]?.asBoolean == true }
        room.properties.add("rtc", s.obj("startTime" to now()))
        if (resource["chatroom"]?.asBoolean != false) room.properties.add("chatRoom", s.obj("chatroomId" to "chat-${room.archiveId}"))
        if (has("whiteboard")) room.properties.add("whiteboard", s.obj("channelName" to "wb-${room.archiveId}"))
        if (has("whiteboard")) room.properties.add("annotation", s.obj("channelName" to "anno-${room.archiveId}"))
        if (has("live")) room.properties.add("live", s.obj("state" to 0, "pushUrl" to "rtmp://127.0.0.1/live/${room.archiveId}"))
        if (has("waitingRoom")) room.properties.add("waitingRoom", s.obj("enable" to false, "chatroomId" to "wait-${room.archiveId}"))
        for ((key, value) in call.body.getAsJsonObject("properties")?.entrySet().orEmpty()) {
            val v = value.asJsonObject
            when (key) {
                "roomSeat" -> {
                    room.properties.add(key, v.deepCopy().apply { addProperty("init", true) })
                    room.seats.init(v["seatCount"].asInt, user)
                }
                "roomProfile" -> room.properties.add(key, v)
                else -> room.properties.add(key, valued(v["value"]))
            }
        }
        s.rooms[uuid] = room
        return s.obj("roomArchiveId" to room.archiveId)
    }

    /** Joins (or rejoins) a room; a member whose room keeps a waiting room enters that instead. */
    private fun join(call: Call, asObserver: Boolean, v2: Boolean): Any {
        val user = s.caller(call)
        val room = room(call.part(0))
        val role = if (asObserver) OBSERVER else call.str("role") ?: "member"
        val manager = role in MANAGERS || user == room.owner
        if (room.blacklistEnabled && user in room.blacklist) throw Refused(1022, "in the room's blacklist")
        val invited = room.members[user]?.state == 1
        if (!invited && !room.password.isNullOrEmpty() && call.str("password") != room.password && !asObserver) {
            throw Refused(1020, "bad password")
        }
        if (room.properties.getAsJsonObject("lock")?.get("value")?.asString == "1" && !manager && !invited) {
            throw Refused(1019, "room locked")
        }
        val old = room.members[user]
        if (old == null && room.maxMembers?.let { room.members.size >= it } == true) throw Refused(1009, "room is full")
        val member = Member(user, call.str("userName") ?: user, call.str("userIcon"), role, call.str("ext"),
            call.headers["clienttype"] ?: "android", s.newId("").toLong(), call.headers["deviceid"])
        for ((key, value) in call.body.getAsJsonObject("properties")?.entrySet().orEmpty()) {
            member.properties.add(key, valued(value.asJsonObject["value"]))
        }
        call.body.getAsJsonObject("streams")?.entrySet()?.forEach { (k, v) -> member.streams.add(k, v) }
        val waitingRoom = room.properties.getAsJsonObject("waitingRoom")?.get("enable")?.asBoolean == true
        if (waitingRoom && !manager && !invited && user !in room.admitted.keys && !asObserver) {
            val entry = s.obj("userUuid" to user, "userName" to member.name, "userIcon" to member.icon,
                "joinTime" to now(), "status" to 1, "deviceId" to member.deviceId)
            room.waiting[user] = entry
            Features(s).waitingEvent(room, 401, entry)
            val local = memberJson(member).apply { addProperty("inWaitingRoom", true) }
            return s.obj("member" to local, "room" to roomJson(room), "members" to emptyList<Any>(), "sequence" to room.sequence)
        }
        val admittedEntry = room.admitted.remove(user)
        if (asObserver) {
            room.observers[user] = member
        } else {
            if (old != null && old.state == 2 && old.deviceId != member.deviceId) {
                leaveEvent(room, old, old, "SELF_KICK")
            }
            room.members[user] = member
            s.event(room, 30, s.obj("members" to listOf(memberJson(member))))
            admittedEntry?.let { Features(s).waitingEvent(room, 402, it, "PERMIT") }
        }
        if (room.properties.has("whiteboard")) listOf("wbAuth", "annotationAuth").forEach { member.auths.add(it, wbAuth()) }
        val local = memberJson(member).apply {
            addProperty("rtcToken", rtcToken(room.archiveId, user))
            addProperty("rtcKey", s.appKey)
            member.auths.entrySet().forEach { (key, auth) -> add(key, auth) }
        }
        return if (v2) s.obj("member" to local, "room" to roomJson(room),
            "members" to room.members.values.map { memberJson(it) }, "sequence" to room.sequence)
        else s.obj("member" to local, "room" to roomJson(room))
    }

    fun leaveEvent(room: Room, m: Member, operator: Member, type: String) {
        val info = s.obj("userUuid" to m.uuid, "rtcUid" to m.rtcUid.toString(),
            "reason" to s.obj("type" to type, "deviceId" to m.deviceId))
        s.event(room, 33, s.obj("members" to listOf(info), "operator" to ref(operator)),
            to = room.members.keys + m.uuid)
    }

    /** A member's new role; the waiting room's members also hear the new list of hosts and co-hosts. */
    private fun roleEvent(room: Room, m: Member) {
        s.event(room, 70, s.obj("member" to ref(m), "role" to m.role))
        if (room.waiting.isNotEmpty()) s.event(room, 406, s.obj("managers" to managers(room)), sequenced = false, to = room.waiting.keys)
    }

    fun managers(room: Room) = room.members.values.filter { it.role in MANAGERS }
        .map { s.obj("userUuid" to it.uuid, "userName" to it.name, "userIcon" to it.icon, "role" to it.role) }

    /**
     * This stub builds the token as a plain string from the channel and the user. A real room
     * server hands out tokens issued by the RTC service instead.
     */
    fun rtcToken(channel: String, user: String) = "rtc-$channel-$user"

    /** The member enters or leaves the room's RTC channel (told by the SDK or the RTC server): the room hears a change. */
    fun rtcChannel(room: Room, m: Member, joined: Boolean) {
        val states = m.properties.getAsJsonObject("states")
        if ((states["isInRtcChannel"]?.asBoolean ?: false) == joined) return
        states.addProperty("isInRtcChannel", joined)
        s.event(room, if (joined) 31 else 32, s.obj("members" to listOf(ref(m))))
    }

    /** Whiteboard credentials: the app's key, the time in seconds, a nonce and the SHA-1 (hex) of key, nonce and time. */
    private fun wbAuth(): JsonObject {
        val curTime = (now() / 1000).toString()
        val nonce = s.newId("nonce")
        val checksum = MessageDigest.getInstance("SHA-1").digest("${s.appKey}$nonce$curTime".toByteArray())
            .joinToString("") { "%02x".format(it) }
        return s.obj("wbKey" to s.appKey, "checksum" to checksum, "curTime" to curTime, "nonce" to nonce)
    }

    private fun memberProperty(room: Room, m: Member, key: String, value: Any) =
        s.event(room, 20, s.obj("operated" to ref(m), "properties" to s.obj(key to value)))

    private fun roomProperty(room: Room, operator: String, key: String, value: JsonObject) {
        room.properties.add(key, value)
        s.event(room, 10, s.obj("properties" to s.obj(key to value)), extra = s.obj("operatorUuid" to operator))
    }

    /** Applies a ban change: the new stored state and the changed view (modified kinds flagged) for the event. */
    private fun mute(call: Call, target: JsonObject?, on: Boolean, member: Boolean): Pair<JsonObject, JsonObject> {
        val state = target?.deepCopy() ?: JsonObject()
        val changed = JsonObject()
        for (kind in listOf("chat", "audio", "video")) {
            if (call.bool(kind) != true) continue
            val duration = if (on && member) call.body["duration"]?.asLong else null
            state.add(kind, s.obj("mute" to on, "operatorUserUuid" to call.user, "modifyTime" to now(),
                "duration" to duration, "expireTime" to duration?.let { now() + it * 1000 }))
            changed.add(kind, state[kind].deepCopy().asJsonObject.apply { addProperty("modified", true) })
        }
        state.remove("notifyExt")
        call.str("notifyExt")?.let { changed.addProperty("notifyExt", it) }
        for (kind in listOf("chat", "audio", "video")) if (!changed.has(kind) && state.has(kind)) changed.add(kind, state[kind])
        return state to changed
    }

    fun install() = with(s) {
        val rooms = "$appKey/v1/rooms/{}"
        route("PUT", "$appKey/v2/rooms/{}") { createRoom(it) }
        route("DELETE", "$appKey/v2/rooms/{}") { call ->
            val (room, m) = member(call)
            if (m.role != "host" && m.uuid != room.owner) throw Refused(403, "no permission")
            event(room, 51, obj("reason" to "CLOSE_BY_MEMBER"), sequenced = false, to = room.members.keys + room.waiting.keys)
            room.ended = true
            Unit
        }
        route("GET", "$appKey/v2/rooms/{}/config") { template().also { _ -> room(it.part(0)) } }
        route("POST", "$rooms/entry") { join(it, asObserver = false, v2 = false) }
        route("POST", "$appKey/v2/rooms/{}/entry") { join(it, asObserver = false, v2 = true) }
        route("POST", "$rooms/entryLive") { join(it, asObserver = true, v2 = false) }
        route("POST", "v1/{}/entry-with-invitation") { join(it, asObserver = false, v2 = true) }
        route("GET", "$rooms/snapshot") { call -> snapshot(member(call).first) }
        route("GET", "$rooms/sequence") { call ->
            val room = member(call).first
            val next = call.query["nextId"]?.toInt() ?: 0
            val trigger = call.query["trigger"]?.toInt() ?: -1
            if (trigger < 0 || next <= 0) obj("snapshot" to snapshot(room))
            else obj("replayEvents" to room.events.filter { it["sequence"].asInt >= next })
        }
        route("POST", rooms) { call ->
            val (room, _) = manager(call)
            call.str("roomName")?.let { room.name = it; event(room, 12, obj("roomName" to it)) }
            if (call.body.has("roomExt")) call.str("roomExt").let { room.ext = it; event(room, 14, obj("ext" to it)) }
            Unit
        }
        route("PUT", "$rooms/properties/{}") { call ->
            val (room, m) = member(call)
            roomProperty(room, m.uuid, call.part(1), valued(call.body["value"]).apply {
                call.query["a"]?.let { addProperty("associatedUuid", it) }
            })
            Unit
        }
        route("DELETE", "$rooms/properties/{}") { call ->
            val (room, m) = member(call)
            room.properties.remove(call.part(1)) ?: throw Refused(404, "no such property")
            event(room, 11, obj("key" to call.part(1)), extra = obj("operatorUuid" to m.uuid))
            Unit
        }
        route("PUT", "$rooms/members/{}") { call ->
            val (room, me) = member(call)
            val m = target(room, call.part(1))
            if (m != me && me.role !in MANAGERS) throw Refused(403, "no permission")
            call.str("userName")?.let { m.name = it; event(room, 71, obj("member" to ref(m), "userName" to it, "operatorMember" to ref(me))) }
            call.str("role")?.let { m.role = it; roleEvent(room, m) }
            if (call.body.has("ext")) { m.ext = call.str("ext"); event(room, 22, obj("member" to ref(m).apply { addProperty("ext", m.ext) })) }
            Unit
        }
        route("DELETE", "$rooms/members/{}") { call ->
            val waiting = room(call.part(0)).let { room -> room.waiting[s.caller(call)]?.takeIf { call.user == call.part(1) }?.let { room to it } }
            if (waiting != null) {
                waiting.first.waiting.remove(call.user)
                Features(s).waitingEvent(waiting.first, 402, waiting.second, "NORMAL")
                return@route Unit
            }
            val (room, me) = member(call)
            if (me.uuid == call.part(1) && room.observers.remove(me.uuid) != null) return@route Unit
            val m = target(room, call.part(1))
            if (m != me && me.role !in MANAGERS) throw Refused(403, "no permission")
            room.members.remove(m.uuid)
            room.seats.leave(m.uuid)
            leaveEvent(room, m, me, if (m == me) "LEAVE_BY_SELF" else "KICK_OUT")
            if (call.query["ban"] == "true") {
                room.blacklist[m.uuid] = m.name
                room.blacklistEnabled = true
                event(room, 73, obj("userUuid" to m.uuid, "operatorMember" to ref(me)))
            }
            Unit
        }
        route("POST", "$rooms/setRoleByOwner") { call ->
            val (room, _) = manager(call)
            val map = call.body.getAsJsonObject("userRoleMap")?.entrySet().orEmpty().map { it.key to it.value.asString }
            map.forEach { (u, _) -> target(room, u) }
            map.forEach { (u, role) -> target(room, u).role = role; roleEvent(room, target(room, u)) }
            Unit
        }
        route("POST", "$rooms/members/{}/handoverRole") { call ->
            val (room, me) = member(call)
            if (me.role != "host") throw Refused(403, "no permission")
            val m = target(room, call.part(1))
            m.role = me.role
            me.role = "member"
            roleEvent(room, m)
            roleEvent(room, me)
            Unit
        }
        route("PUT", "$rooms/members/{}/properties/{}") { call ->
            val (room, _) = member(call)
            val m = target(room, call.part(1))
            val value = valued(call.body["value"])
            m.properties.add(call.part(2), value)
            memberProperty(room, m, call.part(2), value)
            Unit
        }
        route("DELETE", "$rooms/members/{}/properties/{}") { call ->
            val (room, _) = member(call)
            val m = target(room, call.part(1))
            m.properties.remove(call.part(2)) ?: throw Refused(404, "no such property")
            event(room, 21, obj("operated" to ref(m), "key" to call.part(2)))
            Unit
        }
        for ((path, on) in listOf("mute" to true, "cancel_mute" to false)) {
            route("PATCH", "$rooms/users/{}/$path") { call ->
                val (room, _) = manager(call)
                val m = target(room, call.part(1))
                val (state, changed) = mute(call, m.properties.getAsJsonObject("mute"), on, member = true)
                m.properties.add("mute", state)
                memberProperty(room, m, "mute", changed)
                Unit
            }
            route("PATCH", "$rooms/$path") { call ->
                val (room, me) = manager(call)
                val (state, changed) = mute(call, room.properties.getAsJsonObject("mute"), on, member = false)
                room.properties.add("mute", state)
                event(room, 10, obj("properties" to obj("mute" to changed)), extra = obj("operatorUuid" to me.uuid))
                Unit
            }
        }
        route("GET", "$rooms/blacklist") { call ->
            val room = manager(call).first
            val size = call.query["pageSize"]?.toInt() ?: 20
            val page = (call.query["pageNum"]?.toInt() ?: 1).coerceAtLeast(1)
            obj("blacklist" to room.blacklist.entries.drop((page - 1) * size).take(size)
                .map { obj("userUuid" to it.key, "userName" to it.value) })
        }
        route("PATCH", "$rooms/blacklist") { call ->
            val (room, me) = manager(call)
            room.blacklistEnabled = call.query["enable"] == "true"
            roomProperty(room, me.uuid, "blacklist", valued(if (room.blacklistEnabled) 1 else 0))
            Unit
        }
        for ((path, cmd) in listOf("add_blacklist" to 73, "remove_blacklist" to 74)) {
            route("PATCH", "$rooms/$path") { call ->
                val (room, me) = manager(call)
                val user = call.str("userUuid") ?: throw Refused(400, "no userUuid")
                if (cmd == 73) room.blacklist[user] = room.members[user]?.name else room.blacklist.remove(user) ?: throw Refused(404, "not in the blacklist")
                event(room, cmd, obj("userUuid" to user, "notifyExt" to call.str("notifyExt"), "operatorMember" to ref(me)))
                Unit
            }
        }
        route("PUT", "$rooms/members/{}/streams/{}") { call -> stream(call, true) }
        route("DELETE", "$rooms/members/{}/streams/{}") { call -> stream(call, false) }
        route("GET", "$appKey/v2/rtc-tokens") { call ->
            s.caller(call)
            val channels = call.query["channelNames"].orEmpty().split(", ").filter { it.isNotEmpty() }
            obj("tokens" to obj(*channels.map { it to obj("token" to rtcToken(it, call.user)) }.toTypedArray()))
        }
        for ((path, cmd) in listOf("joinRtc" to 31, "leaveRtc" to 32)) {
            route("POST", "$rooms/members/$path") { call ->
                val (room, m) = member(call)
                rtcChannel(room, m, cmd == 31)
                if (cmd == 31) rtcToken(room.archiveId, m.uuid) else Unit
            }
        }
        route("POST", "$appKey/v2/rooms/{}/record/state/{}") { call ->
            val (room, m) = manager(call)
            val open = call.part(1) == "open"
            if (open == room.properties.has("record")) throw Refused(400, "record already ${call.part(1)}")
            if (open) {
                room.recordStart = now()
                roomProperty(room, m.uuid, "record", obj("recordId" to newId("record")))
            } else {
                val id = room.properties.remove("record").asJsonObject["recordId"]
                room.records += obj("recordId" to id, "startTime" to room.recordStart, "endTime" to now())
                event(room, 11, obj("key" to "record"), extra = obj("operatorUuid" to m.uuid))
            }
            Unit
        }
        route("GET", "$appKey/v2/rooms/record/list") { call ->
            s.caller(call)
            obj("recordList" to s.rooms.values.filter { it.archiveId == call.query["roomArchiveId"] }.flatMap { it.records })
        }
        route("GET", "$appKey/v2/rooms/get-chatroom-msg") { call ->
            s.caller(call)
            val room = s.rooms.values.firstOrNull { it.archiveId == call.query["roomArchiveId"] } ?: throw Refused(1004, "room not exists")
            val chatroom = room.properties.getAsJsonObject("chatRoom")?.get("chatroomId")?.asString ?: throw Refused(404, "no chatroom")
            val asc = call.query["isAsc"] == "true"
            val history = IMServer.serverRoomHistory(chatroom, call.query["timeTag"]?.toLong() ?: 0L, call.query["limit"]?.toInt() ?: 100, !asc)
            obj("msgs" to history.map {
                val file = it.attachment as? FileAttachment
                val image = file as? ImageAttachment
                obj("msgid" to it.uuid, "from" to it.fromAccount, "fromNick" to it.fromNick,
                    "fromAvatar" to it.chatRoomMessageExtension?.senderAvatar, "sendtime" to it.time, "type" to it.msgType.value,
                    "body" to obj("msg" to it.content, "name" to file?.displayName, "md5" to file?.md5, "url" to file?.url,
                        "size" to file?.size, "w" to image?.width, "h" to image?.height))
            })
        }
        route("POST", "$appKey/v2/rooms/{}/chatrooms/{}/recall") { call ->
            val (room, me) = member(call)
            val chatroom = call.part(1)
            if (listOf("chatRoom", "waitingRoom").none { room.properties.getAsJsonObject(it)?.get("chatroomId")?.asString == chatroom }) {
                throw Refused(110001, "chatroom not exists")
            }
            val uuid = call.str("messageUuid")
            val message = runCatching { IMServer.roomHistory(chatroom, 0L, Int.MAX_VALUE, true, null, null) }
                .getOrDefault(emptyList()).firstOrNull { it.uuid == uuid } ?: throw Refused(404, "message not found")
            if (message.fromAccount != me.uuid && me.role !in MANAGERS) throw Refused(403, "no permission")
            later {
                IMServer.receiveChatroomMessage(ChatRoomMessage().apply {
                    sessionId = chatroom
                    sessionType = SessionTypeEnum.ChatRoom
                    msgType = MsgTypeEnum.notification
                    fromAccount = me.uuid
                    attachment = ChatRoomRecallAttachment().apply {
                        type = NotificationType.ChatRoomRecall
                        msgUuid = message.uuid
                        operator = me.uuid
                        operatorNick = me.name
                        targets = listOf(message.fromAccount)
                    }
                })
            }
            Unit
        }
        route("POST", "$rooms/send") { call ->
            val (room, m) = member(call)
            event(room, call.int("commandId") ?: 99, null, sequenced = false, extra = obj("senderUuid" to m.uuid, "data" to call.str("data")))
            Unit
        }
        route("POST", "$rooms/members/{}/send") { call ->
            val (room, m) = member(call)
            target(room, call.part(1))
            event(room, call.int("commandId") ?: 99, null, sequenced = false, to = setOf(call.part(1)),
                extra = obj("senderUuid" to m.uuid, "data" to call.str("data")))
            Unit
        }
        route("POST", "$appKey/v1/{}/send") { call ->
            val sender = s.caller(call)
            accounts[call.part(0)] ?: throw Refused(404, "no such user")
            notify(listOf(call.part(0)), obj("appKey" to appKey, "cmd" to (call.int("commandId") ?: 99), "type" to "RM",
                "senderUuid" to sender, "data" to call.str("data")))
            Unit
        }
        route("PUT", "$appKey/v1/{}/live/start") { call -> live(call, start = true) }
        route("POST", "$appKey/v1/{}/live/update") { call -> live(call, start = false) }
        route("DELETE", "$appKey/v1/{}/live/end") { call ->
            val (room, _) = manager(call)
            val info = room.properties.getAsJsonObject("live") ?: throw Refused(400, "not live")
            info.addProperty("state", 3)
            event(room, 111, info)
            Unit
        }
    }

    private fun stream(call: Call, on: Boolean): Any {
        val (room, me) = member(call)
        val m = target(room, call.part(1))
        val type = call.part(2)
        if (m != me && me.role !in MANAGERS) throw Refused(403, "no permission")
        val op = call.headers["x-operation-number"]?.toIntOrNull()?.takeIf { it > 0 }
        if (op != null && op <= (m.opNums[type] ?: -1)) throw Refused(1501, "request ignored")
        op?.let { m.opNums[type] = it }
        if (on) {
            m.streams.add(type, s.obj("value" to (call.int("value") ?: 1)))
            s.event(room, 40, s.obj("member" to ref(m), "operator" to ref(me), "streams" to s.obj(type to m.streams[type])))
        } else {
            m.streams.remove(type)
            s.event(room, 41, s.obj("member" to ref(m), "operator" to ref(me), "streamType" to type))
        }
        return Unit
    }

    private fun live(call: Call, start: Boolean): Any {
        val (room, _) = manager(call)
        val old = room.properties.getAsJsonObject("live")
        if (start == (old?.get("state")?.asInt == 1)) throw Refused(400, if (start) "already live" else "not live")
        val id = if (start) s.newId("live") else old!!["taskId"].asString
        val info = call.body.deepCopy().apply {
            remove("liveChatRoomEnable")
            addProperty("taskId", id)
            addProperty("state", 1)
            // In this stub, the push and pull addresses are fixed loopback URLs named after the
            // task id. The live service gives addresses on its own streaming servers.
            addProperty("pushUrl", "rtmp://127.0.0.1/live/$id")
            addProperty("pullRtmpUrl", "rtmp://127.0.0.1/live/$id")
            addProperty("pullHttpUrl", "http://127.0.0.1/live/$id.flv")
            addProperty("pullHlsUrl", "http://127.0.0.1/live/$id.m3u8")
            room.properties.getAsJsonObject("chatRoom")?.get("chatroomId")?.let { add("chatRoomId", it) }
        }
        room.properties.add("live", info)
        s.event(room, 111, info)
        return info
    }
}
