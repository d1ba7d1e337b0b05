// Stand-in for the vendor's room server (which can't be had here): a small HTTP server on 127.0.0.1, on a port the
// system picks, answering the room SDK's Retrofit services (impl/repository) with the NEResult envelope
// {code, requestId, msg, ts, data, cost}, always with HTTP 200. Its state (accounts, rooms, members, seats, waiting
// rooms, invites, each room's event sequence) lives in memory. Every room change is appended to the room's event log
// (replayed by /sequence) and pushed, as the real server does over IM, through the IM stand-in's pass-through to the
// logged-in IM account (the stand-in's one client) when it is among the event's receivers. While it runs it hears the
// RTC server's reports of this app's channel joins and leaves (the RTC stand-in's). The SDK points at it through its
// server URL setting: [RoomServer.baseUrl].
package roomserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.nimlib.sdk.IMServer
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong

/** A refusal: the result code and message the envelope carries. */
class Refused(val code: Int, message: String) : Exception(message)

/** One call as the router hands it to a route: path parts, query, headers, body and the caller. */
class Call(val parts: List<String>, val query: Map<String, String>, val headers: Map<String, String>, val body: JsonObject) {
    var user: String = ""
    fun part(i: Int) = parts[i]
    fun str(key: String) = body[key]?.takeUnless { it.isJsonNull }?.asString
    fun bool(key: String) = body[key]?.takeUnless { it.isJsonNull }?.asBoolean
    fun int(key: String) = body[key]?.takeUnless { it.isJsonNull }?.asInt
}

/** Ids run on across the servers of one process, which share the IM stand-in (a room's chatroom is named by its archive id). */
private val lastId = AtomicLong(1000)

class RoomServer(val appKey: String) {
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val gson = Gson()
    private val ids = lastId

    /** Accounts: userUuid to (password, room token, IM token). */
    class Account(val uuid: String, var password: String, val userToken: String, val imToken: String)

    val accounts = LinkedHashMap<String, Account>()
    val rooms = LinkedHashMap<String, Room>()
    private val routes = ArrayList<Triple<String, Regex, (Call) -> Any?>>()
    private var pending = ArrayList<() -> Unit>()

    /** The base URL (ending in "/") that the SDK's server URL setting takes. */
    val baseUrl get() = "http://127.0.0.1:${http.address.port}/"

    fun start(): RoomServer = apply {
        http.executor = Executors.newCachedThreadPool { Thread(it, "room-server").apply { isDaemon = true } }
        http.createContext("/") { handle(it) }
        http.start()
        NERtcEx.channelReports += rtcReport
    }

    fun stop() {
        NERtcEx.channelReports -= rtcReport
        http.stop(0)
    }

    /** The RTC server's report: the member with that RTC uid in the room of that channel enters or leaves it. */
    private val rtcReport = { key: String, channel: String, uid: Long, joined: Boolean ->
        change {
            val room = rooms[channel]?.takeIf { key == appKey && !it.ended }
            room?.members?.values?.firstOrNull { it.rtcUid == uid }?.let { Rooms(this).rtcChannel(room, it, joined) }
        }
    }

    /** Registers an account of this app, as the app's console does; it logs in with this password. */
    fun addAccount(userUuid: String, password: String) = synchronized(this) {
        accounts[userUuid] = Account(userUuid, password, newId("t"), newId("im"))
    }

    fun newId(prefix: String) = "$prefix${ids.incrementAndGet()}"

    fun route(method: String, path: String, handler: (Call) -> Any?) {
        routes += Triple(method, Regex(path.replace("{}", "([^/]+)")), handler)
    }

    fun json(value: Any?): JsonElement = if (value is JsonElement) value else gson.toJsonTree(value)

    fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply { pairs.forEach { (k, v) -> if (v != null) add(k, json(v)) } }

    /** Records a room change: sequenced ones ("R") take the room's next sequence and enter its log; all are pushed. */
    fun event(room: Room, cmd: Int, data: Any?, sequenced: Boolean = true, extra: JsonObject? = null,
              to: Collection<String> = room.members.keys): JsonObject {
        val e = obj("appKey" to room.appKey, "roomUuid" to room.uuid, "cmd" to cmd, "type" to if (sequenced) "R" else "RM",
            "data" to data, "timestamp" to System.currentTimeMillis())
        extra?.entrySet()?.forEach { e.add(it.key, it.value) }
        if (sequenced) {
            e.addProperty("sequence", ++room.sequence)
            room.events += e
        }
        notify(to, e)
        return e
    }

    /** Queues a push to these accounts, delivered once the call's changes are done. */
    fun notify(to: Collection<String>, e: JsonObject) {
        val receivers = to.toList()
        later { if (IMServer.account() in receivers) runCatching { IMServer.pushPassthrough(null, e.toString()) } }
    }

    /** Makes a change under the server's lock, then runs the IM deliveries it queued (outside the lock). */
    private fun change(block: () -> Unit) {
        val pushed: List<() -> Unit>
        synchronized(this) {
            block()
            pushed = pending
            pending = ArrayList()
        }
        pushed.forEach { it() }
    }

    /** Runs an IM delivery once the call's changes are done (outside the server's lock). */
    fun later(action: () -> Unit) {
        pending += action
    }

    private fun handle(exchange: HttpExchange) {
        val started = System.currentTimeMillis()
        val path = exchange.requestURI.rawPath.trimStart('/').removePrefix("scene/apps/")
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val headers = exchange.requestHeaders.mapKeys { it.key.lowercase() }.mapValues { it.value.firstOrNull().orEmpty() }
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val body = runCatching { JsonParser.parseString(text).asJsonObject }.getOrElse { JsonObject() }
        var code = 0
        var msg = "success"
        var data: Any? = null
        change {
            try {
                val (_, regex, handler) = routes.firstOrNull { it.first == exchange.requestMethod && it.second.matches(path) }
                    ?: throw Refused(404, "no such api: ${exchange.requestMethod} $path")
                val parts = regex.matchEntire(path)!!.groupValues.drop(1).map { URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") }
                data = handler(Call(parts, query, headers, body))
            } catch (e: Refused) {
                code = e.code
                msg = e.message.orEmpty()
                pending.clear() // a refused call tells no one of anything
            } catch (e: RuntimeException) {
                code = 400
                msg = "bad request: $e"
            }
        }
        val envelope = obj("code" to code, "requestId" to newId("req"), "msg" to msg, "ts" to System.currentTimeMillis(),
            "data" to (data?.takeUnless { it == Unit } ?: JsonNull.INSTANCE), "cost" to "${System.currentTimeMillis() - started}ms")
        val bytes = envelope.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json;charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** The caller named by the user/token headers, refused unless the token is one this server gave the account. */
    fun caller(call: Call): String {
        val account = accounts[call.headers["user"]] ?: throw Refused(402, "unauthorized")
        val token = call.headers["token"]
        if (token != account.userToken && token != account.imToken) throw Refused(1026, "token expired")
        return account.uuid.also { call.user = it }
    }

    init {
        val ak = "$appKey/v1"
        route("GET", "$ak/skuEnv") {
            obj("roomkit" to obj("roomServer" to baseUrl),
                "whiteboard" to obj("webServer" to "${baseUrl}whiteboard/webview.html"))
        }
        route("POST", "$ak/anonymous/login") {
            val uuid = newId("anon")
            addAccount(uuid, newId("p"))
            accountInfo(accounts[uuid]!!)
        }
        route("POST", "$ak/login") { call ->
            val account = accounts[call.headers["user"]] ?: throw Refused(402, "no such account")
            val token = call.headers["token"]
            val ok = when (call.headers["authtype"]) {
                "1" -> token == account.userToken
                "3", "4" -> token == account.imToken
                else -> token == account.password
            }
            if (!ok) throw Refused(1027, "incorrect token")
            accountInfo(account)
        }
        route("POST", "$ak/checkToken") { call -> caller(call); Unit }
        Rooms(this).install()
        Features(this).install()
    }

    private fun accountInfo(a: Account) =
        obj("userUuid" to a.uuid, "userToken" to a.userToken, "imKey" to appKey, "imToken" to a.imToken, "rtcKey" to appKey)
}

/** Parses a JSON array of strings. */
fun JsonElement?.strings(): List<String> = (this as? JsonArray)?.map { it.asString }.orEmpty()
