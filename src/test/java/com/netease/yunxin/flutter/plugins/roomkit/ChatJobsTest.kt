/*
 * Checks that chatroom messages from another member reach Dart with their content, and checks
 * history, a recall, and history by archive id after the room ends. chatWithBo sets up the room
 * through a DartApp logged in as the host, enters Bo by an HTTP call, and pushes three messages
 * into IMServer as Bo; Dart then hears them as field lists on RoomEventSink. content() reduces
 * each list to text or file name, url and time, and expected builds the same triple from sent, so
 * the two compare without the other fields. Each test gets its own RoomServer, stopped after it.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import com.alnetra.infinitechain.DartApp
import com.alnetra.infinitechain.DartObject
import com.alnetra.infinitechain.fields
import com.alnetra.infinitechain.memberCall
import com.netease.nimlib.sdk.IMServer
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import roomserver.RoomServer

@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {
    /**
     * Started when the class is instantiated, which JUnit does once per test method, so each test
     * has its own server.
     */
    private val server = RoomServer("app-key").start()
    private val dart = DartApp()

    /** The messages Bo's app sent, as the IM stand-in keeps them. */
    private var sent = listOf<ChatRoomMessage>()

    /**
     * From Dart: the host creates and joins the room with a chatroom, Bo enters it, the host joins the chatroom,
     * and Bo's app sends two texts and a file it uploaded; the messages Dart hears on RoomEventSink (field lists).
     */
    private fun chatWithBo(room: String): List<List<*>> {
        server.addAccount("host", "pw1")
        server.addAccount("bo", "pw2")
        dart.loginAt(server, "host", "pw1")
        dart.listen("RoomEventSink", "onReceiveChatroomMessages")
        dart.createAndJoin(room, listOf(false, false, true, true, false, false))
        // Bo enters by an HTTP call to the room server, so the only DartApp events are the host's.
        memberCall(server, "bo", "POST", "v2/rooms/$room/entry", """{"userName":"Bo","role":"member"}""")
        dart.pigeon("RoomChatControllerApi", "joinChatroom", room, 0L)
        // The chatroom id comes from the room's chatRoom property as the server holds it.
        val chatroom = server.rooms[room]!!.properties.getAsJsonObject("chatRoom")["chatroomId"].asString
        // A real file on disk; its file: URI is set as the attachment url, and that url is what
        // expected requires Dart to report.
        val file = File.createTempFile("notes", ".txt").apply { writeText("agenda"); deleteOnExit() }
        sent = listOf(ChatRoomMessageBuilder.createChatRoomTextMessage(chatroom, "hi"),
            ChatRoomMessageBuilder.createChatRoomTextMessage(chatroom, "lunch?"),
            ChatRoomMessageBuilder.createChatRoomFileMessage(chatroom, file, "notes.txt").apply {
                (attachment as FileAttachment).url = file.toURI().toString()
            })
        // Each message is marked as Bo's before delivery, which is what fromBo later filters on.
        for (message in sent) IMServer.receiveChatroomMessage(message.apply {
            fromAccount = "bo"
            fromNick = "Bo"
            remoteExtension = mapOf("fromAccount" to "bo")
        })
        // Delivery doesn't happen inside the call, so the test waits until three of Bo's messages
        // have arrived before reading them.
        dart.idleUntil { fromBo(received()).size >= 3 }
        return fromBo(received())
    }

    /**
     * Keeps only message lists whose field 1 is bo, leaving out the host's own traffic.
     */
    private fun fromBo(messages: List<*>) = messages.map { it as List<*> }.filter { it[1] == "bo" }

    /**
     * Each event's field 1 is a list of messages; flattening gives one list per message across
     * every event so far.
     */
    private fun received() = dart.events.filter { it.first == "onReceiveChatroomMessages" }
        .flatMap { fields(it.second)[1] as List<*> }.map { it as List<*> }

    /** A message's text or file name, url and time, as Dart has them (RoomMessage's text or displayName, url, time). */
    private fun content(message: List<*>) = listOf(message[6] ?: message[9], message[11], message[7])

    /**
     * A getter, so it reads sent after chatWithBo has filled it; text messages carry no url, hence
     * null.
     */
    private val expected get() = listOf(listOf("hi", null, sent[0].time), listOf("lunch?", null, sent[1].time),
        listOf("notes.txt", (sent[2].attachment as FileAttachment).url, sent[2].time))

    /** R11: another member's texts and file reach Dart with their content; history; a recall with the time Dart got. */
    @Test
    fun chatroomMessagesReachDartWithTheirContentAndARecallTakesTheirTime() {
        val messages = chatWithBo("chat-room")
        assertEquals(expected, messages.map(::content))

        val history = dart.pigeon("RoomChatControllerApi", "fetchChatroomHistoryMessages", "chat-room",
            DartObject(132, listOf(0L, 10L, 0L, 0L)))
        // The history reply holds code, message, then the message lists.
        val (code, _, found) = fields(history)
        assertEquals(0L, code)
        // Compared as sets, so the order history returns messages in isn't asserted.
        assertEquals(expected.toSet(), fromBo(found as List<*>).map(::content).toSet())

        val first = messages[0]
        // The recall passes the message's field 0 and its time in field 7 exactly as Dart received
        // them.
        assertEquals(0L, fields(dart.pigeon("RoomChatControllerApi", "recallChatroomMessage", "chat-room", first[0], first[7], 0L))[0])
        // The recall arrives as a new message whose field 20 names the recalled one, so the wait
        // ends when that notice appears.
        dart.idleUntil { received().any { it[20] == first[0] } }
        assertEquals(2L, received().single { it[20] == first[0] }[17]) // a RECALL notice naming the message

        dart.pigeon("RoomContextApi", "endRoom", "chat-room", true)
    }

    /** R9: after the room ends, its history by archive id holds those messages with their content; unreachable, it fails. */
    @Test
    fun anEndedRoomsHistoryByArchiveIdHoldsItsMessages() {
        chatWithBo("chat-past")
        assertEquals(0L, fields(dart.pigeon("RoomContextApi", "endRoom", "chat-past", true))[0])
        // The archive id kept on the server for the ended room addresses its history through
        // RoomServiceApi rather than the room controller.
        val history = dart.pigeon("RoomServiceApi", "fetchChatroomHistoryMessages", server.rooms["chat-past"]!!.archiveId,
            DartObject(129, listOf(0L, 10L, 0L, 0L)))
        val (code, _, found) = fields(history)
        assertEquals(0L, code)
        assertEquals(expected.toSet(), fromBo(found as List<*>).map(::content).toSet())
        // With the server gone, the failure's code comes back, with no messages.
        server.stop()
        // server.rooms is still readable after stop(), so the archive id comes from memory while
        // the request itself fails.
        val (failed, _, none) = fields(dart.pigeon("RoomServiceApi", "fetchChatroomHistoryMessages",
            server.rooms["chat-past"]!!.archiveId, DartObject(129, listOf(0L, 10L, 0L, 0L))))
        assertEquals(listOf<Any>(), none)
        assertNotEquals(0L, failed)
    }

    /**
     * Runs after each test whatever its outcome, so the server started for that instance is
     * stopped.
     */
    @After
    fun stopServer() = server.stop()
}
