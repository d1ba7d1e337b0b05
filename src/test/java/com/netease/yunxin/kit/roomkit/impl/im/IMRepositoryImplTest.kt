/*
 * Exercises IMRepositoryImpl directly through the IMServer test hooks. Each test logs the shared
 * IM client out, then initializes and logs in a fresh repository. It injects incoming chatroom,
 * P2P or pass-through data through IMServer and checks what the repository's listeners and
 * observers receive. Results are read from Result right after each call with no waiting, so the
 * test expects each callback to be invoked before the repository method returns.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.IMServer
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.yunxin.kit.corekit.im.IMKitClient
import com.netease.yunxin.kit.corekit.im.model.NEHistoryMessageSearchOption
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.NERoomKitOptions
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomType
import com.netease.yunxin.kit.roomkit.api.model.NERoomSessionTypeEnum
import com.netease.yunxin.kit.roomkit.api.service.NERoomSessionMessage
import com.netease.yunxin.kit.roomkit.impl.model.RoomTextMessages
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IMRepositoryImplTest {

    /**
     * Keeps the last code and data it was given and ignores the message; both stay null if the
     * callback never runs.
     */
    private class Result<T> : NECallback<T> {
        var code: Int? = null
        var data: T? = null
        override fun onResult(code: Int, message: String?, data: T?) {
            this.code = code
            this.data = data
        }
    }

    /** The IM job: start, log in, enter the room, receive and send messages, read the history, get pass-through data. */
    @Test
    fun chatroomThroughTheIMServer() = runBlocking {
        // The IM client is one per process, so a session left by another test is ended first.
        IMKitClient.logoutIM(null)
        val repository = IMRepositoryImpl()
        val started = Result<Unit>()
        repository.initialize(RuntimeEnvironment.getApplication(), NERoomKitOptions("key"), null, started)
        val login = Result<Unit>()
        repository.login("alice", "token", "key", login)
        val joined = Result<Unit>()
        repository.joinChatroom("room1", "Alice", null, null, null, joined)
        // Compared as one list, so a failure shows all three codes at once.
        assertEquals(listOf(0, 0, 0), listOf(started.code, login.code, joined.code))

        val received = mutableListOf<IMChatroomMessage>()
        repository.addChatroomMessageListener(object : IMChatroomMessageListener {
            override fun onReceiveIMChatroomMessage(chatroomId: String, messages: List<IMChatroomMessage>) {
                received += messages
            }
            override fun onIMMessageAttachmentProgress(messageId: String, total: Long, transferred: Long) {}
        })
        // A text message built with the IM SDK's builder, with fromAccount set, is delivered as if
        // from the server; the listener must already be registered.
        IMServer.receiveChatroomMessage(ChatRoomMessageBuilder.createChatRoomTextMessage("room1", "hi").apply {
            fromAccount = "bob"
        })
        // single() fails if no message, or more than one, reached the listener.
        assertEquals("hi", (received.single() as IMChatroomTextMessage).text)

        val sent = Result<NERoomChatMessage>()
        // The named chatroomType selects COMMON; the data handed back is a RoomTextMessages
        // carrying the sent text.
        repository.sendChatroomTextMessage("room1", null, "hello", chatroomType = NEChatroomType.COMMON, callback = sent)
        assertEquals("hello", (sent.data as RoomTextMessages).text)

        val history = Result<List<NERoomChatMessage>>()
        // Only text messages are asked for, in the QUERY_OLD direction.
        val option = NEHistoryMessageSearchOption(0, 10, QueryDirectionEnum.QUERY_OLD, arrayOf(MsgTypeEnum.text))
        repository.fetchChatroomHistoryMessages("room1", option, NEChatroomType.COMMON, history)
        // Newest first: the sent "hello" comes before the earlier received "hi".
        assertEquals(listOf("hello", "hi"), history.data!!.map { (it as RoomTextMessages).text })

        var pushed: String? = null
        repository.observePassThroughData { pushed = it }
        IMServer.pushPassthrough("server", "{\"cmd\":1}")
        // The pushed string reaches the observer unchanged.
        assertEquals("{\"cmd\":1}", pushed)

        val wrongAccount = Result<Unit>()
        // Logging in as another account while one is already logged in must answer 100005.
        repository.login("carol", "token", "key", wrongAccount)
        assertEquals(100005, wrongAccount.code)
    }

    /** P2P session data: only custom messages reach the action; deleting answers 0 with the number deleted (known ids). */
    @Test
    fun sessionMessagesUnreadAndDeleted() = runBlocking {
        IMKitClient.logoutIM(null)
        val repository = IMRepositoryImpl()
        repository.initialize(RuntimeEnvironment.getApplication(), NERoomKitOptions("key"), null, Result())
        repository.login("dave", "token", "key", Result())
        val received = mutableListOf<String>()
        repository.observeReceiveSessionData { messages -> received += messages.map { it.attachment } }
        // The first message is kept so its uuid can be used in the delete below.
        val first = IMServer.receiveP2PCustomMessage("erin", "Erin", "one")
        IMServer.receiveP2PCustomMessage("erin", "Erin", "two")
        assertEquals(listOf("one", "two"), received)

        val unread = Result<List<NERoomSessionMessage>>()
        repository.queryUnreadMessageList("erin", NERoomSessionTypeEnum.P2P, unread)
        // Both messages count as unread, and their data comes back in arrival order.
        assertEquals(listOf("one", "two"), unread.data!!.map { it.data })

        val deleted = Result<Long>()
        // Of the two ids only first.uuid exists, so the count is 1 and the unknown id does not
        // make the call fail.
        repository.deleteSessionMessage("erin", NERoomSessionTypeEnum.P2P, listOf(first.uuid, "unknown"), deleted)
        assertEquals(0 to 1L, deleted.code to deleted.data)
    }
}
