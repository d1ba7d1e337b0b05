/*
 * Plays the Dart side of a Robolectric-launched MainActivity. Calls go out on the engine's Dart
 * end: pigeon and send encode Pigeon messages with DartCodec, and method uses a MethodChannel.
 * Event channels registered by listen feed the shared events list, which event reads. Every wait
 * goes through idleUntil, which advances the main looper in 10 ms slices while real time passes
 * for the SDK's own threads, giving up after 5 s. Room-level helpers initialize, log in, create
 * and join by combining these calls. memberCall acts for another account straight over HTTP.
 */
package com.alnetra.infinitechain

import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import roomserver.RoomServer

/**
 * The app as Dart sees it, for the tests and the start example: Robolectric launches MainActivity, whose Flutter
 * engine registers and attaches the plugins; Dart's calls and event channels are played on the engine's Dart end.
 */
class DartApp {
    /**
     * setup takes the activity through create, start and resume, so its engine is running and the
     * plugins are attached.
     */
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity: MainActivity get() = controller.get()
    /**
     * Messages sent on the Dart end reach the handlers the plugins registered on the platform
     * side.
     */
    val messenger: BinaryMessenger = activity.flutterEngine.dartExecutor.dartSide

    /** The events heard on the channels given to [listen], in order, as (event name, decoded message). */
    val events = mutableListOf<Pair<String, Any?>>()

    /**
     * A Pigeon call on `dev.flutter.pigeon.<api>.<method>`, the arguments as Dart sends them; the decoded reply
     * (a one-item list, or an error list), or null when no plugin answers.
     */
    fun pigeon(api: String, method: String, vararg args: Any?): Any? = send(api, method, *args).let { reply ->
        idleUntil { reply.done }
        // Stays null when no plugin answered, whether the reply came back null or the 5 s wait ran
        // out.
        reply.value
    }

    /** The same call, without waiting: its reply comes into the [Reply] when the plugin answers. */
    fun send(api: String, method: String, vararg args: Any?): Reply = Reply().also { reply ->
        messenger.send("dev.flutter.pigeon.$api.$method", DartCodec.encodeMessage(args.toList())) {
            // A channel without a handler replies with null, which is kept as a null value; any
            // other reply is decoded.
            reply.value = it?.let(DartCodec::decodeMessage)
            reply.done = true
        }
    }

    /**
     * Filled in by the messenger's reply callback; done is polled by idleUntil.
     */
    class Reply { var value: Any? = null; var done = false }

    /** A method call on a plugin's channel: its result, "error <code>: <message>", or "no answer". */
    fun method(channel: String, method: String, arguments: Any?): Any? {
        // A private sentinel tells "not answered yet" apart from a success whose result is null.
        var reply: Any? = NO_REPLY
        MethodChannel(messenger, channel).invokeMethod(method, arguments, object : MethodChannel.Result {
            override fun success(result: Any?) { reply = result }
            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) { reply = "error $errorCode: $errorMessage" }
            override fun notImplemented() { reply = "no answer" }
        })
        idleUntil { reply !== NO_REPLY }
        // A timeout turns the sentinel into null. A null return therefore means either a null
        // success, as initSdk gives, or no reply at all.
        return reply.takeIf { it !== NO_REPLY }
    }

    /** Listens, as Dart does, on the sink's event channels `dev.flutter.pigeon.<sink>.<name>`, keeping what comes. */
    fun listen(sink: String, vararg names: String) {
        // A handler on the Dart end receives what the platform side sends on that channel, as
        // Dart's listener would.
        for (name in names) messenger.setMessageHandler("dev.flutter.pigeon.$sink.$name") { message, reply ->
            events += name to message?.let { DartCodec.decodeMessage(it.rewind() as ByteBuffer) }
            // Answering with null acknowledges the event to the sender.
            reply.reply(null)
        }
    }

    /** The first event of that name heard, waiting for it a while; null if none comes. */
    fun event(name: String): Any? {
        // Waits until the first event with that name is present or 5 s pass, then reads it.
        idleUntil { events.any { it.first == name } }
        return events.firstOrNull { it.first == name }?.second
    }

    /** From Dart: initializes the SDK at the room server stand-in's address and logs the account in there. */
    fun loginAt(server: RoomServer, user: String, password: String): Any? {
        // Logging out first means a second loginAt in the same app does not run into an earlier
        // session.
        if (pigeon("AuthServiceApi", "isLoggedIn") == listOf(true)) pigeon("AuthServiceApi", "logout")
        // InitializeRequest (type 128): appKey, useAssetServerConfig, serverConfigJson, serverUrl, extras, mixPushConfigJson.
        pigeon("RoomKitApi", "initialize", DartObject(128, listOf(server.appKey, false, null, server.baseUrl, null, null)))
        return pigeon("AuthServiceApi", "login", user, password)
    }

    /**
     * From Dart: creates the room with these CreateRoomOptions (record, live, RTC, chatroom, whiteboard, waiting
     * room) and seats, then joins it as host "Host"; the join's reply.
     */
    fun createAndJoin(room: String, options: List<Boolean>, seats: List<Int>? = null, user: String = "host"): Any? {
        // CreateRoomParams (131), CreateRoomOptions (130), JoinRoomParams (134), JoinRoomOptions (133) in RoomServiceApi's codec.
        pigeon("RoomServiceApi", "createRoom", DartObject(131, listOf(room, "Room $room", 10, 1, null, seats, emptyMap<String, String>())),
            DartObject(130, options))
        // JoinRoomOptions carries two true flags; the reply is the join's decoded answer.
        val joined = pigeon("RoomServiceApi", "joinRoom", DartObject(134, listOf(room, "Host", null, user, null, null, emptyMap<String, String>(), false)),
            DartObject(133, listOf(true, true)))
        idle(20) // the joined room starts listening to its events
        return joined
    }

    /** Lets the main thread's clock run for this long, the SDK's threads answering meanwhile. */
    fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        // Each pass moves Robolectric's main-thread clock on 10 ms and also sleeps 10 ms of real
        // time, so delayed main-thread work and the SDK's background threads both progress. For
        // example, idle(20) makes about two passes.
        do { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(10) } while (System.currentTimeMillis() < end)
    }

    /** Lets the main thread's clock run until done, at most 5 s (the SDK's delayed main-thread work runs as on a device). */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        // Polls in 10 ms slices. The looper is idled once more after the loop, so work posted by
        // the last answer still runs.
        while (!done() && System.currentTimeMillis() < end) idle(10)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Compared by identity, so no value a plugin can return equals it.
     */
    private companion object { val NO_REPLY = Any() }
}

/** Another member's app: one call of this account on the room server, as its own SDK would make it; the answer. */
fun memberCall(server: RoomServer, user: String, method: String, path: String, body: String = ""): JsonObject {
    // The request path joins the server's base URL, the app key and the path given.
    val connection = URL("${server.baseUrl}scene/apps/${server.appKey}/$path").openConnection() as HttpURLConnection
    connection.requestMethod = method
    connection.setRequestProperty("user", user)
    // The !! fails if the account was never added to the server.
    connection.setRequestProperty("token", server.accounts[user]!!.userToken)
    // A body turns on output and is written only when non-empty, so GET and DELETE send none.
    if (body.isNotEmpty()) connection.apply { doOutput = true }.outputStream.use { it.write(body.toByteArray()) }
    // HttpURLConnection's getInputStream throws for an error status, so a failed member call ends
    // the caller with an exception.
    return JsonParser.parseString(connection.inputStream.readBytes().toString(Charsets.UTF_8)).asJsonObject
}

/** The field list of the one data class that a Pigeon reply or event carries (a response: code, message, data). */
fun fields(message: Any?): List<*> = (message as List<*>).single() as List<*>

/** A Pigeon data class as Dart sends it: its type byte in the API's codec and its field list. */
class DartObject(val type: Int, val fields: List<Any?>)

/** Dart's side of Pigeon's wire format: each data class is a type byte of 128 or more and its field list. */
object DartCodec : StandardMessageCodec() {
    // A DartObject is written as its type byte followed by its fields encoded as one list. For
    // example, DartObject(128, [a, b]) writes the byte 128 and then the list [a, b].
    override fun writeValue(stream: ByteArrayOutputStream, value: Any?): Unit =
        if (value is DartObject) { stream.write(value.type); writeValue(stream, value.fields) } else super.writeValue(stream, value)

    // Byte is signed, so the mask is needed: type 128 arrives as -128 and becomes 128 again. Such
    // a type is read as the value that follows, so a data class decodes to its field list.
    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? =
        if (type.toInt() and 0xFF >= 128) readValue(buffer) else super.readValueOfType(type, buffer)
}
