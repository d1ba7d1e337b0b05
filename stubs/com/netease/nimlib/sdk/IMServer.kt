// Stand-in for the IM server and the IM SDK's connection to it (neither can be had here), as the room SDK reaches them
// through the SDK and its kit (IMKitClient, the providers): SDK start, login and online status, chatrooms (enter,
// exit, members, tags, messages and their history), the account's P2P messages with unread counts, recent sessions
// and deletions, pass-through data, and a file store (NOS) that uploads copy files into and downloads copy out of.
// Everything is kept in memory for this process, which is one client: the logged-in account
// (NIMClient.getCurrentAccount()). Events reach the registered observers on the caller's thread (transfers on their
// own). Failures carry the server's response codes. Only a caller playing the server's other side (a test, the start
// example) sends P2P messages, room messages from others and pass-through data to the account.
package com.netease.nimlib.sdk

import android.content.Context
import android.graphics.BitmapFactory
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType
import com.netease.nimlib.sdk.chatroom.constant.MemberType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.AttachmentProgress
import com.netease.nimlib.sdk.msg.model.GetMessageDirectionEnum
import com.netease.nimlib.sdk.msg.model.GetMessagesDynamicallyParam
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.msg.model.SessionMsgDeleteOption
import com.netease.nimlib.sdk.nos.model.NosTransferProgress
import com.netease.nimlib.sdk.passthrough.model.PassthroughNotifyData
import java.io.File
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object IMServer {
    const val NOT_LOGGED_IN = 1000
    const val BAD_ACCOUNT_OR_TOKEN = 302
    const val NOT_FOUND = 404
    const val BAD_PARAMETER = 414
    const val NOT_IN_ROOM = 13002

    /** A refused request: the server's response code. */
    class Failure(val code: Int, message: String) : Exception(message)

    private class Room(val id: String) {
        val members = LinkedHashMap<String, ChatRoomMember>()
        val messages = ArrayList<ChatRoomMessage>()
    }

    const val VERSION = "stand-in-1.0"

    var options: SDKOptions? = null
        private set
    private var context: Context? = null
    private var initialized = false
    var status = StatusCode.INVALID
        private set

    val initResultObservers = ObserverSet<Boolean>()
    val onlineStatusObservers = ObserverSet<StatusCode>()
    val passthroughObservers = ObserverSet<PassthroughNotifyData>()
    val chatroomMessageObservers = ObserverSet<List<ChatRoomMessage>>()
    val chatroomMsgStatusObservers = ObserverSet<ChatRoomMessage>()
    val attachmentProgressObservers = ObserverSet<AttachmentProgress>()
    val messageObservers = ObserverSet<List<IMMessage>>()
    val recentContactObservers = ObserverSet<List<RecentContact>>()
    val deleteMsgSelfObservers = ObserverSet<IMMessage>()
    val deleteSessionHistoryObservers = ObserverSet<List<SessionMsgDeleteOption>>()
    val nosProgressObservers = ObserverSet<NosTransferProgress>()

    private val rooms = HashMap<String, Room>()
    private val sessionMessages = ArrayList<IMMessage>()
    private val unread = HashMap<String, Int>()

    fun isInitialized() = initialized

    @Synchronized
    fun config(context: Context, options: SDKOptions) {
        this.context = context.applicationContext ?: context
        this.options = options
    }

    /** Starts the SDK with the configured options and tells the init-result observers. */
    fun initSDK() {
        synchronized(this) { initialized = options != null }
        initResultObservers.notify(initialized)
    }

    /** The result of the start is kept: an observer registered afterwards is told it at once. */
    fun observeInitResult(observer: Observer<Boolean>, register: Boolean) {
        initResultObservers.register(observer, register)
        if (register && initialized) observer.onEvent(true)
    }

    private fun setStatus(code: StatusCode) {
        status = code
        onlineStatusObservers.notify(code)
    }

    fun account(): String? = NIMClient.getCurrentAccount()

    /** Logs the account in; a dynamic login takes its token from the SDK options' AuthProvider. */
    fun login(info: LoginInfo): LoginInfo {
        if (!initialized) throw Failure(NOT_LOGGED_IN, "IM SDK not initialized")
        val token = if (info.authType == LoginInfo.AUTH_TYPE_DYNAMIC) {
            options?.authProvider?.getToken(info.account) ?: info.token
        } else {
            info.token
        }
        if (info.account.isNullOrEmpty() || token.isNullOrEmpty()) {
            setStatus(StatusCode.PWD_ERROR)
            throw Failure(BAD_ACCOUNT_OR_TOKEN, "account or token error")
        }
        NIMClient.setCurrentAccount(info.account)
        setStatus(StatusCode.LOGINED)
        return info
    }

    fun logout() {
        val me = account() ?: return
        synchronized(this) { rooms.values.forEach { it.members.remove(me) } }
        NIMClient.setCurrentAccount(null)
        setStatus(StatusCode.UNLOGIN)
    }

    private fun me(): String = account() ?: throw Failure(NOT_LOGGED_IN, "not logged in")

    private fun now(): Long = System.currentTimeMillis()

    private fun roomOf(roomId: String): Room =
        rooms[roomId]?.takeIf { it.members.containsKey(me()) } ?: throw Failure(NOT_IN_ROOM, "not in chatroom $roomId")

    /** Enters (or re-enters) a room; the room and everyone in it are told with a member-in notification. */
    fun enterChatRoom(data: EnterChatRoomData): ChatRoomMember {
        val me = me()
        if (data.roomId.isNullOrEmpty()) throw Failure(BAD_PARAMETER, "empty room id")
        val member = synchronized(this) {
            val room = rooms.getOrPut(data.roomId) { Room(data.roomId) }
            ChatRoomMember().apply {
                roomId = data.roomId
                account = me
                nick = data.nick ?: me
                avatar = data.avatar
                tags = data.tags
                memberType = MemberType.GUEST
                enterTime = now()
                updateTime = enterTime
                room.members[me] = this
            }
        }
        deliver(notification(data.roomId, NotificationType.ChatRoomMemberIn, member))
        return member
    }

    fun exitChatRoom(roomId: String) {
        val member = synchronized(this) { rooms[roomId]?.members?.remove(account()) } ?: return
        store(notification(roomId, NotificationType.ChatRoomMemberExit, member))
    }

    private fun notification(roomId: String, type: NotificationType, member: ChatRoomMember) =
        ChatRoomMessage().apply {
            sessionId = roomId
            sessionType = SessionTypeEnum.ChatRoom
            msgType = MsgTypeEnum.notification
            time = now()
            attachment = ChatRoomNotificationAttachment().apply {
                this.type = type
                operator = member.account
                operatorNick = member.nick
                targets = listOf(member.account)
                targetNicks = listOf(member.nick)
            }
        }

    @Synchronized
    private fun store(message: ChatRoomMessage) {
        rooms[message.sessionId]?.messages?.add(message)
    }

    /** Keeps a room message and hands it to this client when it is in the room and the message is meant for it. */
    private fun deliver(message: ChatRoomMessage) {
        store(message)
        val me = account()
        val inRoom = synchronized(this) { rooms[message.sessionId]?.members?.containsKey(me) == true }
        if (inRoom && (message.toAccounts.isNullOrEmpty() || message.toAccounts.contains(me))) {
            chatroomMessageObservers.notify(listOf(message))
        }
    }

    /** Sends a room message; a file or image is uploaded to the file store first (progress by message uuid). */
    fun sendChatroomMessage(message: ChatRoomMessage) {
        val me = me()
        val member = synchronized(this) { roomOf(message.sessionId).members[me] }
        val attachment = message.attachment
        if (attachment is FileAttachment) {
            message.attachStatus = AttachStatusEnum.transferring
            try {
                upload(File(attachment.path), { false }) { done, total ->
                    attachmentProgressObservers.notify(AttachmentProgress(message.uuid, done, total))
                }.let { (url, md5) ->
                    attachment.url = url
                    attachment.md5 = md5
                }
            } catch (e: Exception) {
                message.attachStatus = AttachStatusEnum.fail
                chatroomMsgStatusObservers.notify(message)
                throw e
            }
            message.attachStatus = AttachStatusEnum.transferred
            chatroomMsgStatusObservers.notify(message)
        }
        message.fromAccount = me
        message.fromNick = member?.nick
        message.chatRoomMessageExtension = ChatRoomMessageExtension().apply {
            senderNick = member?.nick
            senderAvatar = member?.avatar
        }
        message.time = now()
        store(message)
    }

    /** The server's other side: a message that another member sent to the room. */
    fun receiveChatroomMessage(message: ChatRoomMessage) {
        message.time = now()
        deliver(message)
    }

    /**
     * Members of a room: guests by enter time before (GUEST_DESC) or after (GUEST_ASC) time (0: no bound), fixed members
     * by update time before time.
     */
    @Synchronized
    fun fetchRoomMembers(roomId: String, type: MemberQueryType, time: Long, limit: Int): List<ChatRoomMember> {
        val members = roomOf(roomId).members.values
        return when (type) {
            MemberQueryType.GUEST_DESC -> members.filter { it.memberType == MemberType.GUEST && (time == 0L || it.enterTime < time) }
                .sortedByDescending { it.enterTime }
            MemberQueryType.GUEST_ASC -> members.filter { it.memberType == MemberType.GUEST && it.enterTime > time }
                .sortedBy { it.enterTime }
            MemberQueryType.NORMAL, MemberQueryType.ONLINE_NORMAL -> members.filter {
                it.memberType == MemberType.NORMAL && (type == MemberQueryType.NORMAL || it.online) &&
                    (time == 0L || it.updateTime < time)
            }.sortedByDescending { it.updateTime }
        }.take(limit)
    }

    @Synchronized
    fun fetchRoomMembersByIds(roomId: String, accounts: List<String>): List<ChatRoomMember> {
        val members = roomOf(roomId).members
        return accounts.mapNotNull { members[it] }
    }

    /**
     * A page of a room's history: older than startTime newest first (QUERY_OLD), or newer than it oldest first; startTime
     * 0 stands for now. Only the given types, and with tags only messages sent by members holding one of them.
     */
    @Synchronized
    fun roomHistory(
        roomId: String, startTime: Long, limit: Int, older: Boolean, types: Collection<MsgTypeEnum>?, tags: Collection<String>?
    ): List<ChatRoomMessage> = history(roomOf(roomId), startTime, limit, older, types, tags)

    /** The server's own side: a room's history as above whoever asks, none for a room no one entered. */
    @Synchronized
    fun serverRoomHistory(roomId: String, startTime: Long, limit: Int, older: Boolean): List<ChatRoomMessage> =
        rooms[roomId]?.let { history(it, startTime, limit, older, null, null) } ?: emptyList()

    private fun history(
        room: Room, startTime: Long, limit: Int, older: Boolean, types: Collection<MsgTypeEnum>?, tags: Collection<String>?
    ): List<ChatRoomMessage> {
        val anchor = if (startTime == 0L) Long.MAX_VALUE else startTime
        return room.messages.filter { message ->
            (if (older) message.time < anchor else message.time > startTime) &&
                (types.isNullOrEmpty() || message.msgType in types) &&
                (tags.isNullOrEmpty() || tags.any { room.members[message.fromAccount]?.tags?.contains(it) == true })
        }.let { if (older) it.sortedByDescending(IMMessage::time) else it.sortedBy(IMMessage::time) }.take(limit)
    }

    @Synchronized
    fun updateMyRoomMember(roomId: String, nick: String?, tags: String?) {
        val member = roomOf(roomId).members[me()]!!
        nick?.let { member.nick = it }
        tags?.let { member.tags = it }
        member.updateTime = now()
    }

    /** Copies a file into the file store; answers its address and md5. */
    private fun upload(file: File, aborted: () -> Boolean, progress: (Long, Long) -> Unit): Pair<String, String> {
        if (!file.isFile) throw Failure(NOT_FOUND, "no file ${file.path}")
        val stored = File(storeDir(), "${now()}-${file.name}")
        TransferFuture.copy(file, stored, aborted, progress)
        val md5 = MessageDigest.getInstance("MD5").digest(stored.readBytes()).joinToString("") { "%02x".format(it) }
        return stored.toURI().toString() to md5
    }

    private fun storeDir(): File = File(rootDir(), "nos")

    private fun rootDir(): File =
        File(options?.sdkStorageRootPath ?: context?.filesDir?.path ?: System.getProperty("java.io.tmpdir")!!)

    /** The file-store upload (NosService.upload): progress by the file's path; answers the stored file's address. */
    fun uploadFile(file: File): AbortableFuture<String> = TransferFuture { aborted ->
        upload(file, aborted) { done, total -> nosProgressObservers.notify(NosTransferProgress(file.path, done, total)) }.first
    }

    /** Downloads a room message's attachment to its save path (progress by message uuid; status when done). */
    fun downloadAttachment(message: ChatRoomMessage, thumb: Boolean): AbortableFuture<Void>? {
        val attachment = message.attachment as? FileAttachment ?: return null
        val url = attachment.url ?: return null
        if (attachment.pathForSave == null) {
            attachment.pathForSave = File(rootDir(), "file/${message.uuid}-${attachment.displayName}").path
        }
        if (thumb && attachment.thumbPathForSave == null) {
            attachment.thumbPathForSave = File(rootDir(), "thumb/${message.uuid}-${attachment.displayName}").path
        }
        return TransferFuture<Void> { aborted ->
            val target = File(if (thumb) attachment.thumbPathForSave else attachment.pathForSave)
            TransferFuture.copy(File(java.net.URI(url)), target, aborted) { done, total ->
                attachmentProgressObservers.notify(AttachmentProgress(message.uuid, done, total))
            }
            message.attachStatus = AttachStatusEnum.transferred
            chatroomMsgStatusObservers.notify(message)
            null
        }
    }

    /** Packs the SDK's log files into the file store; answers the pack's address. */
    fun uploadLogs(): String {
        val logs = File(rootDir(), "log")
        val pack = File(storeDir(), "logs-${now()}.zip")
        pack.parentFile?.mkdirs()
        ZipOutputStream(pack.outputStream()).use { zip ->
            logs.walkTopDown().filter { it.isFile }.forEach { file ->
                zip.putNextEntry(ZipEntry(file.relativeTo(logs).path))
                file.inputStream().use { it.copyTo(zip) }
                zip.closeEntry()
            }
        }
        return pack.toURI().toString()
    }

    /** The server's other side: data the app's server pushes to the logged-in account. */
    fun pushPassthrough(fromAccount: String?, body: String) {
        me()
        passthroughObservers.notify(PassthroughNotifyData(fromAccount, body))
    }

    /** The server's other side: a custom P2P message from an account to the logged-in one; it counts as unread. */
    fun receiveP2PCustomMessage(fromAccount: String, fromNick: String?, attachStr: String): IMMessage {
        me()
        val message = IMMessage().apply {
            sessionId = fromAccount
            sessionType = SessionTypeEnum.P2P
            msgType = MsgTypeEnum.custom
            time = now()
            this.fromAccount = fromAccount
            this.fromNick = fromNick
            this.attachStr = attachStr
        }
        synchronized(this) {
            sessionMessages.add(message)
            unread[fromAccount] = (unread[fromAccount] ?: 0) + 1
        }
        messageObservers.notify(listOf(message))
        recentContactObservers.notify(listOf(recentContact(fromAccount, SessionTypeEnum.P2P)))
        return message
    }

    @Synchronized
    private fun recentContact(sessionId: String, type: SessionTypeEnum): RecentContact {
        val last = sessionMessages.lastOrNull { it.sessionId == sessionId && it.sessionType == type }
        return RecentContact().apply {
            contactId = sessionId
            sessionType = type
            time = last?.time ?: 0
            recentMessageId = last?.uuid ?: ""
            fromAccount = last?.fromAccount
            fromNick = last?.fromNick
            unreadCount = unread[sessionId] ?: 0
            content = last?.attachStr ?: last?.content
        }
    }

    @Synchronized
    fun unreadMessages(sessionId: String, type: SessionTypeEnum): List<IMMessage> =
        sessionMessages.filter { it.sessionId == sessionId && it.sessionType == type }.takeLast(unread[sessionId] ?: 0)

    fun clearUnreadCount(sessionId: String, type: SessionTypeEnum) {
        synchronized(this) { unread.remove(sessionId) ?: return }
        recentContactObservers.notify(listOf(recentContact(sessionId, type)))
    }

    /** Deletes the given messages on this client; answers how many there were. */
    fun deleteMessages(messages: List<IMMessage>): Long {
        val deleted = synchronized(this) { messages.filter { sessionMessages.remove(it) } }
        deleted.forEach { deleteMsgSelfObservers.notify(it) }
        return deleted.size.toLong()
    }

    /** Deletes every message of a session, here and (syncing) on the server. */
    fun clearHistory(sessionId: String, type: SessionTypeEnum) {
        synchronized(this) {
            sessionMessages.removeAll { it.sessionId == sessionId && it.sessionType == type }
            unread.remove(sessionId)
        }
        deleteSessionHistoryObservers.notify(listOf(SessionMsgDeleteOption(sessionId, type)))
    }

    /** A page of a session's messages between fromTime and toTime (0: no bound), walking in the given direction; logged in only. */
    @Synchronized
    fun sessionHistory(param: GetMessagesDynamicallyParam): List<IMMessage> {
        me()
        val to = if (param.toTime == 0L) Long.MAX_VALUE else param.toTime
        val inRange = sessionMessages.filter {
            it.sessionId == param.sessionId && it.sessionType == param.sessionType && it.time >= param.fromTime && it.time <= to
        }
        return if (param.direction == GetMessageDirectionEnum.FORWARD) {
            inRange.sortedBy(IMMessage::time).take(param.limit)
        } else {
            inRange.sortedByDescending(IMMessage::time).take(param.limit)
        }
    }

    /** The size in pixels of an image file (0 x 0 when it can't be read). */
    fun imageSize(file: File, attachment: ImageAttachment) {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        attachment.width = maxOf(bounds.outWidth, 0)
        attachment.height = maxOf(bounds.outHeight, 0)
    }
}
