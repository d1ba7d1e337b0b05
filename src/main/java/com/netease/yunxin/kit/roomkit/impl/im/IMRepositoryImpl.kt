/*
 * Wraps the NIM IM SDK behind IMRepository. It configures and initializes the SDK, logs in or
 * reuses an existing login, and enters and leaves chatrooms. It sends chatroom text, file and
 * image messages, and queries, clears and deletes P2P session messages. SDK events arrive through
 * the Observer fields, which setupObservers registers or unregisters as one group; they filter by
 * session type or joined room, convert SDK models into the kit's own models, and pass them to
 * ListenerRegistry sets or to single action lambdas. uuid2Msg caches SDK message objects so later
 * download and delete calls can find them, key2Uuid maps caller keys to in-flight send uuids, and
 * curStatus mirrors the online status so joinChatroom can suspend until login settles.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.netease.nimlib.push.net.lbs.IPVersion
import com.netease.nimlib.push.packet.asymmetric.AsymmetricType
import com.netease.nimlib.push.packet.symmetry.SymmetryType
import com.netease.nimlib.sdk.AbortableFuture
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.NimHandshakeType
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.SDKOptions
import com.netease.nimlib.sdk.ServerAddresses
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthProvider
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment
import com.netease.nimlib.sdk.chatroom.model.ChatRoomRecallAttachment
import com.netease.nimlib.sdk.chatroom.model.ChatRoomTagsInfo
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.nimlib.sdk.mixpush.MixPushConfig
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
import com.netease.nimlib.sdk.nos.NosService
import com.netease.nimlib.sdk.nos.NosServiceObserve
import com.netease.nimlib.sdk.nos.model.NosTransferProgress
import com.netease.nimlib.sdk.passthrough.model.PassthroughNotifyData
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.common.utils.ifNotEmpty
import com.netease.yunxin.kit.common.utils.isMainProcess
import com.netease.yunxin.kit.common.utils.removeWhen
import com.netease.yunxin.kit.corekit.im.IMKitClient
import com.netease.yunxin.kit.corekit.im.login.LoginCallback
import com.netease.yunxin.kit.corekit.im.model.NEHistoryMessageSearchOption
import com.netease.yunxin.kit.corekit.im.model.NEHistoryMessageSearchOptionByTags
import com.netease.yunxin.kit.corekit.im.provider.ChatroomProvider
import com.netease.yunxin.kit.corekit.im.provider.MessageObserverProvider
import com.netease.yunxin.kit.corekit.im.provider.MessageProvider
import com.netease.yunxin.kit.corekit.im.provider.MiscProvider
import com.netease.yunxin.kit.corekit.model.ResultInfo
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NEErrorCode
import com.netease.yunxin.kit.roomkit.api.NEErrorMsg
import com.netease.yunxin.kit.roomkit.api.NERoomChatEventType
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.NERoomKitOptions
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomType
import com.netease.yunxin.kit.roomkit.api.model.NEIMServerConfig
import com.netease.yunxin.kit.roomkit.api.model.NEMessageSearchOrder
import com.netease.yunxin.kit.roomkit.api.model.NERoomGetSessionMessagesHistoryParam
import com.netease.yunxin.kit.roomkit.api.model.NERoomIMAuthType
import com.netease.yunxin.kit.roomkit.api.model.NERoomSessionTypeEnum
import com.netease.yunxin.kit.roomkit.api.service.NEFileTransferListener
import com.netease.yunxin.kit.roomkit.api.service.NERoomSessionMessage
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.successWith
import com.netease.yunxin.kit.roomkit.impl.NERoomChatControllerImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomCustomMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomFileMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomImageMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberObserverImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomNotificationMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomTextMessages
import com.netease.yunxin.kit.roomkit.impl.repository.DeviceId
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import java.io.File

/**
 * Listener sets, message caches and auth settings are per instance, while the companion's
 * hasInitialized flag is shared by every instance.
 */
internal class IMRepositoryImpl : IMRepository {

    /**
     * Single receiver for pass-through bodies; each observePassThroughData call replaces the
     * previous one, and null stops delivery.
     */
    private var passThroughAction: ((String) -> Unit)? = null

    /**
     * Single receiver for incoming P2P custom messages, called once per sending session in each
     * batch; observeReceiveSessionData replaces it.
     */
    private var receiveSessionAction: ((List<IMCustomSessionMessage>) -> Unit)? = null

    /**
     * A plain set, so adding the same listener twice keeps one entry; onlineStatusObserver
     * iterates over a copy, so a listener may remove itself inside its callback.
     */
    private val authListeners = HashSet<IMAuthListener>()

    /**
     * Receives converted chatroom messages per room and attachment progress, reported under the
     * caller's message key when one is mapped.
     */
    private val chatroomMessageListeners = ListenerRegistry<IMChatroomMessageListener>()

    /**
     * Receives NOS transfer progress, keyed by the NOS transfer key rather than a message uuid.
     */
    private val fileTransferListeners = ListenerRegistry<NEFileTransferListener>()

    /**
     * Receives P2P recent-contact changes, one call per contact id.
     */
    private val recentContactMessageListeners = ListenerRegistry<IMRecentSessionListener>()

    /**
     * Receives single P2P message deletions reported by imMessageDeletedObserver.
     */
    private val recentContactMessageDeletedListeners =
        ListenerRegistry<IMDeletedSessionMessageListener>()

    /**
     * Receives whole-session clears for P2P sessions reported by imAllMessageDeletedObserver.
     */
    private val recentContactMessageAllDeletedListeners =
        ListenerRegistry<IMAllDeletedSessionMessageListener>()

    /**
     * Set to true when an IM login already existed at the time of loginByAuthType; logout then
     * leaves that login in place and only unregisters observers.
     */
    private var reuseIM = false

    /**
     * Rooms entered successfully through joinChatroom; chatroomMsgObserver and
     * chatroomMsgStatusObserver drop events for any other room.
     */
    private val joinedChatroomIds = mutableSetOf<String>()

    /**
     * Maps a caller-supplied message key to the SDK uuid, only while a keyed file or image send is
     * in flight, so progress and recall events can be reported under the caller's key.
     */
    private val key2Uuid = mutableMapOf<String, String>()
    /**
     * SDK message objects by uuid, so downloadAttachment and deleteSessionMessage can get the
     * original objects back; filled by conversions, history fetches and sends, and trimmed on
     * delete, leave and send completion.
     */
    private val uuid2Msg = mutableMapOf<String, IMMessage>()

    /**
     * Running attachment downloads by message uuid; every ending of a job removes its entry, so
     * cancelDownloadAttachment only finds downloads that are still running.
     */
    private val downloadAttachmentJobs =
        mutableMapOf<String, AbortableFuture<*>>()

    /**
     * Read from roomKitOptions.extras in initialize and compared with
     * NERoomIMAuthType.DYNAMIC.ordinal by isImDynamicTokenAuthType.
     */
    private var authType: Int? = null

    /**
     * Token returned by the auth providers installed in initialize and joinChatroom when dynamic
     * auth is active.
     */
    private var imDynamicToken: String? = null

    /**
     * Starts at INVALID and holds the last status seen by onlineStatusObserver; joinChatroom
     * suspends on it until login resolves.
     */
    private val curStatus = MutableStateFlow(StatusCode.INVALID)

    /**
     * 透传数据观察者
     */
    private val passThroughObserver by lazy {
        // Null data or an empty body is dropped, so passThroughAction only ever receives a
        // non-empty string.
        Observer<PassthroughNotifyData?> { data ->
            if (data?.body.isNullOrEmpty()) {
                return@Observer
            }
            passThroughAction?.invoke(data.body)
        }
    }

    /**
     * Each batch is filtered to P2P custom messages and grouped by sessionId, and each group goes
     * to receiveSessionAction as its own call. For example, three messages from session A and one
     * from B give two calls, with lists of 3 and 1.
     */
    private val sessionMessageObserver by lazy {
        Observer<List<IMMessage>> { messages ->
            if (messages.isNullOrEmpty()) {
                return@Observer
            }
            //过滤 只处理会话消息（P2P）的自定义消息
            val messageMap = messages.filter {
                it.sessionType == SessionTypeEnum.P2P
                        && it.msgType == MsgTypeEnum.custom
            }.groupBy {
                it.sessionId
            }
            messageMap.forEach { (_, imMessages) ->
                receiveSessionAction?.invoke(imMessages.map {
                    uuid2Msg[it.uuid] = it
                    convertToIMCustomSessionMessage(it)
                })
            }
        }
    }

    /**
     * Every status is first stored in curStatus, which can wake a joinChatroom that is waiting on
     * it. Seven codes map to six auth events (both kick codes become KICK_OUT); any other code is
     * stored but not reported to listeners.
     */
    private val onlineStatusObserver by lazy {
        Observer<StatusCode> { code ->
            RoomLog.i(TAG, "online status changed: $code")
            curStatus.value = code

            val event = when (code) {
                StatusCode.KICKOUT,
                StatusCode.KICK_BY_OTHER_CLIENT -> IMAuthEvent.KICK_OUT

                StatusCode.FORBIDDEN -> IMAuthEvent.FORBIDDEN
                StatusCode.UNLOGIN -> IMAuthEvent.LOGGED_OUT
                StatusCode.PWD_ERROR -> IMAuthEvent.ACCOUNT_TOKEN_ERROR
                StatusCode.LOGINED -> IMAuthEvent.LOGGED_IN
                StatusCode.NET_BROKEN -> IMAuthEvent.NET_BROKEN
                else -> null
            }

            event?.let {
                // Iterates over a snapshot of the set, so a listener that adds or removes
                // listeners during the callback does not disturb the loop.
                authListeners.toList().forEach { it.onIMAuthEvent(event) }
            }
        }
    }

    /**
     * Keeps only chatroom-type messages for joined rooms, groups them by room, converts each one
     * and notifies listeners once per room. A room whose messages all convert to null still gets a
     * call, with an empty list.
     */
    private val chatroomMsgObserver by lazy {
        Observer<List<ChatRoomMessage>> { messages ->
            messages.filter {
                it.sessionType == SessionTypeEnum.ChatRoom && joinedChatroomIds.contains(
                    it.sessionId
                )
            }.groupBy {
                it.sessionId
            }.mapValues {
                it.value.mapNotNull { convertChatroomMessage(it) }
            }.forEach { (roomId, roomMessages) ->
                chatroomMessageListeners.notifyListeners { it.onReceiveIMChatroomMessage(roomId, roomMessages) }
            }
        }
    }

    /**
     * When an attachment that is a FileAttachment in a joined room reaches the transferred status,
     * progress is reported as size of size, which marks it complete.
     */
    private val chatroomMsgStatusObserver = Observer<ChatRoomMessage> { message ->
        val attachment = message.attachment
        if (attachment is FileAttachment
            && joinedChatroomIds.contains(message.sessionId)
            && message.attachStatus == AttachStatusEnum.transferred
        ) {
            notifyMessageAttachmentProgress(
                message.uuid,
                attachment.size,
                attachment.size
            )
        }
    }

    /**
     * Unlike the status observer, this forwards progress for every uuid without checking
     * joinedChatroomIds.
     */
    private val chatroomMsgAttachmentObserver = Observer<AttachmentProgress> {
        notifyMessageAttachmentProgress(it.uuid, it.transferred, it.total)
    }

    /**
     * Only P2P contacts pass. They are grouped by contactId, and each group is delivered to every
     * listener as a separate call, so a listener sees one list per contact.
     */
    private val recentContactMessageObserver by lazy {
        Observer<List<RecentContact>> { messages ->
            messages.filter {
                it.sessionType == SessionTypeEnum.P2P
            }.groupBy {
                it.contactId
            }.mapValues {
                it.value.map { convertToIMCustomSessionChange(it) }
            }.forEach {
                recentContactMessageListeners.notifyListeners { listener ->
                    listener.onReceiveIMRecentSessionMessage(it.value)
                }
            }
        }
    }

    //监听数据库会话消息删除回调
    private val imMessageDeletedObserver by lazy {
        // The message is converted and evicted from uuid2Msg whatever its session type, but
        // listeners hear only about P2P deletions.
        Observer<IMMessage> {
            val imCustomSessionMessage = convertToIMCustomSessionMessage(it)
            uuid2Msg.remove(it.uuid)
            if (it.sessionType == SessionTypeEnum.P2P) {
                recentContactMessageDeletedListeners.notifyListeners {
                    it.onDeleteSessionMessage(imCustomSessionMessage)
                }
            }
        }
    }

    /**
     * 监听会话所有消息清除回调
     */
    private val imAllMessageDeletedObserver by lazy {
        // For each cleared P2P session, every cached message with that session id is evicted from
        // uuid2Msg before listeners are told, so the session type passed on here is always P2P.
        Observer<List<SessionMsgDeleteOption>> { options ->
            options.filter {
                it.sessionType == SessionTypeEnum.P2P
            }.forEach { option ->
                uuid2Msg.removeWhen { _, msg ->
                    msg.sessionId == option.sessionId
                }
                recentContactMessageAllDeletedListeners.notifyListeners {
                    it.onAllDeleteSessionMessage(
                        option.sessionId,
                        convertToNERoomSessionTypeEnum(option.sessionType)
                    )
                }
            }
        }
    }

    /**
     * NOS progress is forwarded by its transfer key with no filtering by room or message.
     */
    private val fileTransferProgressObserver = Observer<NosTransferProgress> {
        notifyFileTransferProgress(it.key, it.transferred, it.total)
    }

    /**
     * Maps a received chatroom message to the IM-level model. The nick falls back from the
     * extension's senderNick to fromNick when the former is null or empty. File and image messages
     * are cached in uuid2Msg so their attachments can be downloaded later. Any type other than
     * text, file, image, notification and custom returns null and is dropped by the caller.
     */
    private fun convertChatroomMessage(message: ChatRoomMessage): IMChatroomMessage? {
        val senderNick = message.chatRoomMessageExtension?.senderNick.let {
            if (it.isNullOrEmpty()) message.fromNick else it
        }
        val senderAvatar = message.chatRoomMessageExtension?.senderAvatar
        return when (message.msgType) {
            MsgTypeEnum.text -> {
                println("convertChatroomMessage: " + message.content + " " + message.notifyTargetTags)
                IMChatroomTextMessage(
                    message.uuid, message.content, senderNick, senderAvatar,
                    message.time, message.remoteExtension,
                )
            }
            MsgTypeEnum.file -> {
                uuid2Msg[message.uuid] = message
                val attachment = message.attachment as FileAttachment
                IMChatroomFileMessage(
                    message.uuid, attachment.displayName, attachment.extension,
                    attachment.md5, attachment.url, attachment.size, attachment.thumbPathForSave,
                    attachment.pathForSave, senderNick, senderAvatar, message.time,
                    message.remoteExtension,
                )
            }
            MsgTypeEnum.image -> {
                uuid2Msg[message.uuid] = message
                val attachment = message.attachment as ImageAttachment
                IMChatroomImageMessage(
                    message.uuid, attachment.displayName, attachment.extension, attachment.md5,
                    attachment.url, attachment.size, attachment.thumbPathForSave,
                    attachment.pathForSave, attachment.width, attachment.height, senderNick,
                    senderAvatar, message.time, message.remoteExtension,
                )
            }
            MsgTypeEnum.notification -> {
                val attachment = message.attachment as ChatRoomNotificationAttachment
                // Only a recall notification carries the uuid of the recalled message; every other
                // notification gets an empty string.
                val revokeMsgId =
                    when (attachment) {
                        is ChatRoomRecallAttachment -> attachment.msgUuid
                        else -> ""
                    }
                IMChatroomNotificationMessage(
                    message.uuid, attachment.type, attachment.operator, attachment.operatorNick,
                    senderAvatar, attachment.targets, attachment.targetNicks, message.time,
                    message.remoteExtension, revokeMsgId
                )
            }
            MsgTypeEnum.custom -> {
                // A missing attachStr becomes an empty string, so custom payloads are never null
                // for listeners.
                IMChatroomCustomMessage(
                    message.uuid, message.attachStr ?: "", senderNick, senderAvatar, message.time,
                    message.remoteExtension,
                )
            }
            else -> null
        }
    }

    /**
     * A null content becomes an empty string, and every session type other than P2P becomes None.
     */
    private fun convertToIMCustomSessionChange(recentContact: RecentContact): IMCustomSessionChange {
        return recentContact.run {
            IMCustomSessionChange(
                contactId,
                convertToNERoomSessionTypeEnum(sessionType),
                time,
                recentMessageId,
                fromAccount,
                fromNick,
                unreadCount,
                content ?: ""
            )
        }
    }

    /**
     * attachStr carries the custom payload, and null or empty becomes an empty string; the result
     * is always the P2P subclass, whatever sessionType converts to.
     */
    private fun convertToIMCustomSessionMessage(imMessages: IMMessage): IMCustomSessionMessage {
        return imMessages.run {
            val json = if (this.attachStr.isNullOrEmpty()) "" else this.attachStr
            IMCustomSessionP2PMessage(
                sessionId, convertToNERoomSessionTypeEnum(sessionType), time, uuid, fromNick,
                fromAccount, json
            )
        }
    }

    /**
     * Grouping by sessionId and flattening reorders the list: messages of one session become
     * adjacent, with sessions in order of first appearance. For example, [A1, B1, A2] becomes [A1,
     * A2, B1]. A null input gives an empty list.
     */
    private fun convertToNECustomSessionMessage(imMessages: List<IMMessage>?): List<NERoomSessionMessage> {
        return imMessages?.groupBy {
            it.sessionId
        }?.flatMap { (_, listByBusinessId) ->
            listByBusinessId.map { imMessages ->
                val json = if (imMessages.attachStr.isNullOrEmpty()) "" else imMessages.attachStr
                NERoomSessionMessage(
                    imMessages.sessionId,
                    convertToNERoomSessionTypeEnum(imMessages.sessionType),
                    imMessages.uuid, json,
                    imMessages.time
                )
            }
        } ?: emptyList()
    }

    /**
     * Maps an SDK chatroom message to the public room message types used for history results and
     * sent messages. senderNick falls back to fromNick only when null, not when empty, and then to
     * an empty string. Text messages take fromAccount as the sender id, while the other types take
     * the user uuid parsed from the remote extension. File and image messages are cached in
     * uuid2Msg.
     */
    private fun convertToNERoomChatMessage(
        message: ChatRoomMessage,
        roomType: NEChatroomType
    ): NERoomChatMessage? {
        var senderNick = message.chatRoomMessageExtension?.senderNick
        if (senderNick == null) {
            senderNick = message.fromNick
        }
        if (senderNick == null) {
            senderNick = ""
        }
        val senderAvatar = message.chatRoomMessageExtension?.senderAvatar

        // The pair's first element is the sender user uuid and its second the target tags, as used
        // in the builders below.
        val chatroomMessageExtension =
            NERoomChatControllerImpl.parseChatroomMessageExtension(message.remoteExtension)
        val senderUserUuid = chatroomMessageExtension.first
        val senderTargetTags = chatroomMessageExtension.second

        return when (message.msgType) {
            MsgTypeEnum.text -> {
                RoomTextMessages(
                    message.uuid, message.fromAccount, senderNick, senderAvatar,
                    senderTargetTags, message.content, message.time, roomType
                )
            }
            MsgTypeEnum.file -> {
                uuid2Msg[message.uuid] = message
                val attachment = message.attachment as FileAttachment
                RoomFileMessages(
                    message.uuid, senderUserUuid, senderNick, senderAvatar,
                    senderTargetTags, message.time, attachment.displayName, attachment.extension,
                    attachment.md5, attachment.url, attachment.size, attachment.thumbPathForSave,
                    attachment.pathForSave, roomType
                )
            }
            MsgTypeEnum.image -> {
                uuid2Msg[message.uuid] = message
                val attachment = message.attachment as ImageAttachment
                RoomImageMessages(
                    message.uuid, senderUserUuid, senderNick, senderAvatar, senderTargetTags,
                    message.time, attachment.displayName, attachment.extension, attachment.md5,
                    attachment.url, attachment.size, attachment.thumbPathForSave,
                    attachment.pathForSave, attachment.width, attachment.height, roomType
                )
            }
            MsgTypeEnum.notification -> {
                val attachment = message.attachment as ChatRoomNotificationAttachment
                // Only member enter, member exit and recall notifications map to specific event
                // types; every other notification type becomes UNDEFINED.
                val msgType = when (attachment.type) {
                    NotificationType.ChatRoomMemberIn -> NERoomChatEventType.ENTER
                    NotificationType.ChatRoomMemberExit -> NERoomChatEventType.EXIT
                    NotificationType.ChatRoomRecall -> NERoomChatEventType.RECALL
                    else -> NERoomChatEventType.UNDEFINED
                }
                // Stays null when the notification has no fromAccount, and a missing fromNick
                // becomes an empty string.
                var operator: RoomMemberObserverImpl? = null
                if (message.fromAccount != null) {
                    operator = RoomMemberObserverImpl(
                        message.fromAccount,
                        message.fromNick ?: ""
                    )
                }
                // Each target's nick is taken from targetNicks at that target's index in the
                // attachment targets. It is "" when targetNicks is null.
                val targets =
                    attachment.targets?.run {
                        // indexOf returns the first occurrence, so when a target id appears twice,
                        // both entries take the nick at the first index.
                        map {
                            RoomMemberObserverImpl(
                                it,
                                attachment.targetNicks?.get(indexOf(it)) ?: ""
                            )
                        }
                    }
                //撤回事件通知
                val revokeMsgKey =
                    (attachment as? ChatRoomRecallAttachment)?.msgUuid?.let {
                        // The recalled uuid is reported under the caller's message key while
                        // key2Uuid still maps one to it; otherwise the raw uuid is used.
                        getMsgKeyFromMsgUuid(it) ?: it
                    }

                RoomNotificationMessages(
                    message.uuid, senderUserUuid, senderNick, senderAvatar,
                    senderTargetTags, message.time, msgType, operator, targets, revokeMsgKey,
                    roomType
                )
            }
            MsgTypeEnum.custom -> {
                RoomCustomMessages(
                    message.uuid, senderUserUuid, senderNick, senderAvatar,
                    senderTargetTags, message.attachStr ?: "", message.time, roomType
                )
            }
            else -> null
        }
    }

    /**
     * Listeners are held strongly until removeAuthListener is called.
     */
    override fun addAuthListener(listener: IMAuthListener) {
        this.authListeners.add(listener)
    }

    override fun addChatroomMessageListener(listener: IMChatroomMessageListener) {
        chatroomMessageListeners.addListener(listener)
    }

    override fun addFileTransferListener(listener: NEFileTransferListener) {
        fileTransferListeners.addListener(listener)
    }

    /**
     * 添加会话消息全部删除监听
     */
    override fun addSessionAllDeletedListener(listener: IMAllDeletedSessionMessageListener) {
        RoomLog.d(TAG, "addSessionAllDeletedListener ")
        recentContactMessageAllDeletedListeners.addListener(listener)
    }

    override fun addSessionChangeListener(listener: IMRecentSessionListener) {
        RoomLog.d(TAG, "addConversationChangeListener ")
        recentContactMessageListeners.addListener(listener)
    }

    /**
     * 添加会话消息删除监听
     *
     * @param listener IMDeletedSessionMessageListener
     */
    override fun addSessionDeletedListener(listener: IMDeletedSessionMessageListener) {
        RoomLog.d(TAG, "addSessionDeletedListener ")
        recentContactMessageDeletedListeners.addListener(listener)
    }

    /**
     * The map entry is not removed here; downloadAttachment's RequestCallback removes it. Success
     * is reported right after abort is called, without waiting for the job to end. An unknown uuid
     * reports -1.
     */
    override fun cancelDownloadAttachment(messageUuid: String, callback: NECallback<Unit>?) {
        val job = downloadAttachmentJobs[messageUuid]
        if (job == null) {
            callback?.let { it.onResult(-1, "Download job not exists") }
        } else {
            job.abort()
            callback?.let { it.successWith(Unit) }
        }
    }

    /**
     * Success is reported as soon as MessageProvider.clearUnreadCount returns; no result from that
     * call is read.
     */
    override suspend fun clearUnreadCount(
        sessionId: String,
        sessionType: NERoomSessionTypeEnum,
        callback: NECallback<Unit>
    ) {
        RoomLog.d(TAG, "clearUnreadCount sessionId:$sessionId,sessionType:$sessionType")
        // Any session type other than P2P is sent to the SDK as None.
        val nera = convertToSessionTypeEnum(sessionType)
        MessageProvider.clearUnreadCount(sessionId, nera)
        RoomLog.d(TAG, "queryUnreadMessageList onSuccess")
        callback.onResult(0, "Success")
    }

    /**
     * 清空指定会话全部消息(包括云端删除)
     *
     * @param sessionId 会话ID
     * @param sessionType 会话类型
     */
    override suspend fun deleteAllSessionMessage(
        sessionId: String,
        sessionType: NERoomSessionTypeEnum,
        callback: NECallback<Unit>
    ) {
        RoomLog.d(
            TAG,
            "deleteAllSessionMessage  sessionId:$sessionId,sessionType:$sessionType"
        )
        val nera = convertToSessionTypeEnum(sessionType)

        // This method does not touch uuid2Msg; cached messages for the session are evicted in
        // imAllMessageDeletedObserver when the deletion is reported.
        MessageProvider.clearServerHistory(sessionId, nera, true, "")
        RoomLog.d(TAG, "deleteAllSessionMessage onSuccess")
        //删除会话成功，并发起session回调
        callback.onResult(0, "Success")
    }

    /**
     * 删除指定会话的多条消息
     */
    override suspend fun deleteSessionMessage(
        sessionId: String,
        sessionType: NERoomSessionTypeEnum,
        messageIdList: List<String>,
        callback: NECallback<Long>
    ) {
        RoomLog.d(
            TAG,
            "deleteSessionMessage sessionId:$sessionId,sessionType:$sessionType,messageIdList:$messageIdList"
        )
        // Only ids already present in uuid2Msg are deleted; other ids are skipped without error.
        // For example, with 3 ids of which 2 are cached, 2 messages are passed. The number deleted
        // is the callback's data.
        val messages = uuid2Msg.filter { messageIdList.contains(it.key) }.values.toList()
        val result = MessageProvider.deleteMsgSelf(messages, null)
        RoomLog.d(TAG, "deleteSessionMessage result msg  ${result.msg}")
        // The code is 0 on success; on failure it is the SDK code, or -1 when there is none.
        // result.value is passed in both cases.
        callback.onResult(if (result.success) 0 else result.msg?.code ?: -1, result.msg?.message, result.value)
    }

    /**
     * Only messages present in uuid2Msg can be downloaded, namely those cached by conversions,
     * history fetches or in-flight sends. A null job from the provider is reported as an
     * attachment error, and nothing is stored.
     */
    override fun downloadAttachment(
        messageUuid: String,
        thumbnail: Boolean,
        callback: NECallback<Unit>?
    ) {
        val message = uuid2Msg[messageUuid]
        if (message == null) {
            callback?.let { it.onResult(-1, "Message not exists") }
            return
        }

        val job = ChatroomProvider.downloadAttachment(message as ChatRoomMessage, thumbnail)
        if (job == null) {
            callback?.let { it.onResult(-1, "Message attachment error") }
            return
        }

        // The job is stored before its callback is attached, so it can be cancelled at once. A
        // second download of the same uuid replaces the stored job, so a cancel aborts only the
        // newer one.
        this.downloadAttachmentJobs[messageUuid] = job
        job.setCallback(object : RequestCallback<Void?> {
            override fun onSuccess(param: Void?) {
                RoomLog.d(TAG, "Download attachment success")
                downloadAttachmentJobs.remove(messageUuid)
                callback?.let { it.onResult(0, "Success") }
            }

            override fun onFailed(code: Int) {
                RoomLog.e(TAG, "Download attachment failed, code:$code")
                downloadAttachmentJobs.remove(messageUuid)
                callback?.let { it.onResult(code, "Download attachment failed") }
            }

            override fun onException(exception: Throwable?) {
                RoomLog.e(TAG, "Download attachment exception: $exception")
                downloadAttachmentJobs.remove(messageUuid)
                callback?.let {
                    it.onResult(-1,
                        "Download attachment exception: ${exception?.message}"
                    )
                }
            }
        })
    }

    override suspend fun fetchChatRoomMembers(
        chatroomId: String,
        type: MemberQueryType,
        time: Long,
        limit: Int,
        callback: NECallback<List<ChatRoomMember>>?
    ) {
        // type, time and limit go to the provider unchanged; on failure the code is the SDK's, or
        // -1 when none is given.
        val result = ChatroomProvider.fetchRoomMembers(chatroomId, type, time, limit)
        if (result.success) {
            callback?.onResult(0, "Success", result.value)
        } else {
            RoomLog.e(TAG, "fetchChatRoomMembers failed msg:${result.msg}")
            callback?.let { it.onResult(result.msg?.code ?: -1, result.msg?.message) }
        }
    }

    override suspend fun fetchChatRoomMembersByIds(
        chatroomId: String,
        accounts: List<String>,
        callback: NECallback<List<ChatRoomMember>>?
    ) {
        // Looks up members by account list; failures are reported the same way as in
        // fetchChatRoomMembers.
        val result = ChatroomProvider.fetchRoomMembersByIds(chatroomId, accounts)
        if (result.success) {
            callback?.onResult(0, "Success", result.value)
        } else {
            RoomLog.e(TAG, "fetchChatRoomMembers failed msg:${result.msg}")
            callback?.let { it.onResult(result.msg?.code ?: -1, result.msg?.message) }
        }
    }

    override suspend fun fetchChatroomHistoryMessages(
        chatroomId: String,
        options: NEHistoryMessageSearchOption,
        roomType: NEChatroomType,
        callback: NECallback<List<NERoomChatMessage>>?
    ) {
        // Both history overloads go through handleFetchChatroomHistoryMessages, so file and image
        // results are also cached for later download.
        val result = ChatroomProvider.fetchChatroomHistoryMessages(chatroomId, options)
        handleFetchChatroomHistoryMessages(result, roomType, callback)
    }

    /**
     * Defaults are P2P session type, fromTime and toTime 0, limit 20, and FORWARD direction when
     * order is missing. Fetched messages are cached in uuid2Msg before conversion, so
     * deleteSessionMessage can later find them.
     */
    override suspend fun getSessionMessagesHistory(
        param: NERoomGetSessionMessagesHistoryParam?,
        callback: NECallback<List<NERoomSessionMessage>>
    ) {
        RoomLog.d(TAG, "getSessionMessagesHistory param:$param")
        val nrte = param?.sessionType ?: NERoomSessionTypeEnum.P2P
        val sessionType = convertToSessionTypeEnum(nrte)

        // A null param also lands here, since param?.sessionId is then null; after this check
        // param is smart-cast to non-null.
        if (param?.sessionId == null) {
            RoomLog.d(TAG, "getSessionMessagesHistory onFailed,sessionId is null")

            callback.onResult(-1, "sessionId is null")
            return
        }
        val directionEnum = directionEnum(param)
        val p = GetMessagesDynamicallyParam(param.sessionId, sessionType)
        p.fromTime = param.fromTime ?: 0
        p.toTime = param.toTime ?: 0
        p.limit = param.limit ?: 20
        p.direction = directionEnum
        val result = MessageProvider.getMessagesDynamically(p)
        if (result.success) {
            RoomLog.d(TAG, "queryUnreadMessageList onSuccess")
            result.value?.messages?.onEach {
                uuid2Msg[it.uuid] = it
            }
            callback.onResult(
                0,
                "Success",
                convertToNECustomSessionMessage(result.value?.messages)
            )
        } else {
            RoomLog.d(TAG, "queryUnreadMessageList onFailed,msg:${result.msg}")
            callback.onResult(result.msg?.code ?: -1,
                result.msg?.message
            )
        }
    }

    /**
     * There are three paths. If this class has already initialized, it returns at once. If the SDK
     * is not yet initialized, it builds SDKOptions and configures the client; in the main process
     * it then initializes and waits for the main-process init result through
     * IMRepositoryImplInitializeObserver, while other processes report success right away. If the
     * SDK was already initialized elsewhere, it only sets hasInitialized.
     */
    override fun initialize(
        context: Context,
        roomKitOptions: NERoomKitOptions,
        config: NEIMServerConfig?,
        callback: NECallback<Unit>
    ) {
        if (hasInitialized) {
            callback.successWith(Unit)
            return
        }
        if (!IMKitClient.hasInit()) {
            val options = SDKOptions().apply {
                sdkStorageRootPath = RoomLog.getNimSDKRootPath(context)
                serverConfig = normalizeToServerAddresses(config)
                disableAwake = true
                appKey = roomKitOptions.appKey
                sessionReadAck = true
                // Serializes a two-entry map of the device id and the appKey just assigned above
                // into a JSON string that is attached to logins.
                loginCustomTag = Gson().toJson(
                    mapOf(
                        "deviceId" to DeviceId.value,
                        "appId" to appKey
                    )
                )

                // 混合推送
                if (roomKitOptions.mixPushConfig != null) {
                    RoomLog.i(
                        TAG,
                        "mixPushConfig:${roomKitOptions.mixPushConfig}"
                    )
                    mixPushConfig =
                        MixPushConfig.fromJson(roomKitOptions.mixPushConfig.toJson())
                }
                // Safe casts turn values of the wrong type into null. The dynamic AuthProvider is
                // installed only when the type equals DYNAMIC's ordinal and the token is
                // non-empty, and the provider reads imDynamicToken each time it is asked.
                try {
                    authType = roomKitOptions.extras["imAuthType"] as? Int
                    imDynamicToken = roomKitOptions.extras["imDynamicToken"] as? String
                    if (isImDynamicTokenAuthType()) {
                        authProvider = AuthProvider { imDynamicToken }
                        RoomLog.i(TAG, "authProvider,imDynamicToken:***")
                    }
                } catch (e: Exception) {
                    RoomLog.e(TAG, "e:$e")
                }
            }

            IMKitClient.config(context, null, options)

            if (context.isMainProcess()) {
                // 主进程需要初始化
                IMKitClient.initSDK()
                // The observer receives the caller's callback, so success or failure of initialize
                // is reported from there on this path.
                IMKitClient.getSDKLifecycleObserver()
                    .observeMainProcessInitCompleteResult(IMRepositoryImplInitializeObserver(callback), true)
            } else {
                callback.successWith(Unit)
            }
        } else {
            hasInitialized = true
            callback.successWith(Unit)
        }
    }

    /**
     * Validates the room id, builds the entry data with optional auth, nick, avatar and tags,
     * waits for the IM login when the room is not in independent mode, then enters and records the
     * room as joined on success.
     */
    override suspend fun joinChatroom(
        chatroomId: String,
        nickname: String?,
        avatar: String?,
        tags: String?,
        notifyTargetTags: String?,
        callback: NECallback<Unit>?
    ) {
        RoomLog.d(
            TAG,
            "joinChatroom roomId:$chatroomId,nickname:$nickname,tags:$tags,notifyTargetTags:$notifyTargetTags"
        )
        if (TextUtils.isEmpty(chatroomId)) {
            callback?.onResult(-1, "joinChatroom onFailed,roomId isEmpty", null)
            return
        }

        // With dynamic auth, the chatroom login type becomes DYNAMIC's ordinal and the provider
        // returns imDynamicToken, which isImDynamicTokenAuthType has just found non-empty.
        val data = EnterChatRoomData(chatroomId).apply {
            if (isImDynamicTokenAuthType()) {
                setLoginAuthType(NERoomIMAuthType.DYNAMIC.ordinal)
                setChatRoomAuthProvider { _, _ ->
                    imDynamicToken!!
                }
                RoomLog.i(
                    TAG, "enterChatRoom,loginAuthType:${NERoomIMAuthType.DYNAMIC.ordinal}," +
                            "imDynamicToken:***"
                )
            }

            // An empty nickname or avatar is skipped, but tags and notifyTargetTags are set even
            // when empty; only null skips them.
            nickname?.takeIf { it.isNotEmpty() }?.let { setNick(it) }
            avatar?.takeIf { it.isNotEmpty() }?.let { setAvatar(it) }
            tags?.let { setTags(it) }
            notifyTargetTags?.let { setNotifyTargetTags(it) }
        }

        if (!data.isIndependentMode) {
            // 如果不是独立IM模式，则需要等待IM登录成功后才能进入聊天室
            if (IMKitClient.getStatus() != StatusCode.LOGINED) {
                // Waits up to 30000 ms for curStatus to reach LOGINED, a kick status or
                // NET_BROKEN. A timeout yields null, and entry is attempted anyway, as it is after
                // a kick or a broken network.
                withTimeoutOrNull(30000) {
                    curStatus.first {
                        it == StatusCode.LOGINED
                                || it == StatusCode.KICKOUT
                                || it == StatusCode.KICK_BY_OTHER_CLIENT
                                || it == StatusCode.NET_BROKEN
                    }
                }
            }
        }

        // Only a successful entry adds the room to joinedChatroomIds, which gates all incoming
        // chatroom messages and attachment status events.
        val result = ChatroomProvider.enterChatRoom(data)
        if (result.success) {
            RoomLog.d(TAG, "joinChatroom onSuccess")
            joinedChatroomIds.add(chatroomId)
            callback?.let { it.onResult(0, "joinChatroom success") }
        } else {
            RoomLog.e(TAG, "joinChatroom onFailed,msg:${result.msg}")
            callback?.let {
                it.onResult(result.msg?.code ?: -1,
                    result.msg?.message
                )
            }
        }
    }

    /**
     * Local state is cleared before the SDK exit call, so messages for the room that arrive
     * afterwards are already filtered out and its cached messages are gone.
     */
    override fun leaveChatroom(chatroomId: String) {
        RoomLog.d(TAG, "leaveChatroom roomId:$chatroomId")
        uuid2Msg.removeWhen { _, message -> message.sessionId == chatroomId }
        joinedChatroomIds.remove(chatroomId)
        ChatroomProvider.exitChatRoom(chatroomId)
    }

    /**
     * 登录
     *
     * @param account IM账号
     * @param imStaticToken IM-token
     */
    override fun login(
        account: String,
        imStaticToken: String,
        appKey: String,
        callback: NECallback<Unit>
    ) {
        // Passes a null authType, which takes the default login-info path in loginByAuthType.
        loginByAuthType(account, imStaticToken, appKey, null, callback)
    }

    override fun loginByAuthType(
        account: String, imStaticToken: String?,
        appKey: String,
        authType: String?, callback: NECallback<Unit>
    ) {
        // reuseIM is decided again on each call from IMKitClient.hasLogin(), and logout later
        // relies on it.
        reuseIM = IMKitClient.hasLogin()
        if (!reuseIM) {
            var loginInfo: LoginInfo?
            if (authType == "4") {
                loginInfo = LoginInfo.LoginInfoBuilder.loginInfoDynamic(account, imStaticToken)
                    .withAppKey(appKey)
                    .build()
            } else {
                loginInfo = LoginInfo.LoginInfoBuilder.loginInfoDefault(account, imStaticToken)
                    .withAppKey(appKey)
                    .build()
            }
            RoomLog.i(
                TAG,
                "loginByAuthType,account:$account,imStaticToken:***,authType:$authType"
            )
            loginInfo?.let {
                // IMRepositoryImplLoginCallback receives this repository along with the caller's
                // callback.
                IMKitClient.loginIM(it, IMRepositoryImplLoginCallback(callback, this))
            }
        } else {
            // A reused login must be LOGINED and belong to the same account; only then is success
            // reported and are observers registered. A mismatch or an unfinished login reports an
            // error and registers nothing.
            if (IMKitClient.getStatus() == StatusCode.LOGINED) {
                if (account != IMKitClient.account()) {
                    callback.onResult(NEErrorCode.REUSE_IM_ACCOUNT_NOT_MATCH,
                        NEErrorMsg.REUSE_IM_ACCOUNT_NOT_MATCH
                    )
                } else {
                    callback.successWith(Unit)
                    setupObservers(true)
                }
            } else {
                callback.onResult(NEErrorCode.REUSE_IM_NOT_LOGIN,
                    NEErrorMsg.REUSE_IM_NOT_LOGIN
                )
            }
        }
    }

    /**
     * 登出
     */
    override fun logout() {
        // Observers are unregistered whether or not the IM session was reused, but the SDK logout
        // runs only for a login this class made.
        if (!reuseIM) {
            IMKitClient.logoutIM(null)
        }
        setupObservers(false)
    }

    override fun observePassThroughData(passThroughAction: ((String) -> Unit)?) {
        RoomLog.d(TAG, "set passThroughAction: $passThroughAction")
        // A null action stops delivery; the observer itself stays registered.
        this.passThroughAction = passThroughAction
    }

    override fun observeReceiveSessionData(receiveSessionAction: ((List<IMCustomSessionMessage>) -> Unit)?) {
        RoomLog.d(TAG, "observeReceiveSessionData ")
        // A null action stops delivery, and incoming P2P messages are then no longer cached in
        // uuid2Msg.
        this.receiveSessionAction = receiveSessionAction
    }

    /**
     * Unlike getSessionMessagesHistory, returned messages are not cached in uuid2Msg, so they
     * cannot be passed to deleteSessionMessage unless cached elsewhere. A null provider result is
     * reported as -1 with a null message.
     */
    override suspend fun queryUnreadMessageList(
        sessionId: String,
        sessionType: NERoomSessionTypeEnum,
        callback: NECallback<List<NERoomSessionMessage>>
    ) {
        RoomLog.d(TAG, "queryUnreadMessageList sessionId:$sessionId,sessionType:$sessionType")
        val nera = convertToSessionTypeEnum(sessionType)
        val result = MessageProvider.queryUnreadMessageList(sessionId, nera)
        if (result != null && result.success) {
            RoomLog.d(TAG, "queryUnreadMessageList onSuccess size = ${result.value?.size}")
            callback.onResult(
                0,
                "Success",
                convertToNECustomSessionMessage(result.value)
            )
        } else {
            RoomLog.d(TAG, "queryUnreadMessageList onFailed,msg:${result?.msg}")
            callback.onResult(result?.msg?.code ?: -1,
                result?.msg?.message
            )
        }
    }

    override fun removeAuthListener(listener: IMAuthListener) {
        // Removing a listener that was never added has no effect.
        this.authListeners.remove(listener)
    }

    override fun removeChatroomMessageListener(listener: IMChatroomMessageListener) {
        chatroomMessageListeners.removeListener(listener)
    }

    override fun removeFileTransferListener(listener: NEFileTransferListener) {
        fileTransferListeners.removeListener(listener)
    }

    override fun removeSessionAllDeletedListener(listener: IMAllDeletedSessionMessageListener) {
        RoomLog.d(TAG, "removeSessionAllDeletedListener ")
        recentContactMessageAllDeletedListeners.removeListener(listener)
    }

    override fun removeSessionChangeListener(listener: IMRecentSessionListener) {
        RoomLog.d(TAG, "removeConversationChangeListener ")
        recentContactMessageListeners.removeListener(listener)
    }

    override fun removeSessionDeletedListener(listener: IMDeletedSessionMessageListener) {
        RoomLog.d(TAG, "removeSessionDeletedListener ")
        recentContactMessageDeletedListeners.removeListener(listener)
    }

    /**
     * The file must exist when this is called, and its name becomes the display name. messageKey
     * is passed on so upload progress can be reported under the caller's key.
     */
    override suspend fun sendChatroomFileMessage(
        chatroomId: String,
        receivers: List<String>?,
        messageKey: String,
        filePath: String,
        senderExtension: Map<String, Any?>?,
        chatroomType: NEChatroomType,
        callback: NECallback<NERoomChatMessage>?
    ) {
        val file = File(filePath)
        if (!file.exists()) {
            callback?.let { it.onResult(-1, "File not exists: $filePath") }
        } else {
            sendChatroomMessage(
                chatroomId = chatroomId,
                receivers = receivers,
                messageKey = messageKey,
                messageBuilder = {
                    ChatRoomMessageBuilder.createChatRoomFileMessage(chatroomId, file, file.name)
                },
                senderExtension = senderExtension,
                chatroomType = chatroomType,
                callback = callback
            )
        }
    }

    /**
     * Same flow as sendChatroomFileMessage, but it builds an image message from the file at
     * imagePath.
     */
    override suspend fun sendChatroomImageMessage(
        chatroomId: String,
        receivers: List<String>?,
        messageKey: String,
        imagePath: String,
        senderExtension: Map<String, Any?>?,
        chatroomType: NEChatroomType,
        callback: NECallback<NERoomChatMessage>?
    ) {
        val file = File(imagePath)
        if (!file.exists()) {
            callback?.let { it.onResult(-1, "Image file not exists: $imagePath") }
        } else {
            sendChatroomMessage(
                chatroomId = chatroomId,
                receivers = receivers,
                messageKey = messageKey,
                messageBuilder = {
                    ChatRoomMessageBuilder.createChatRoomImageMessage(chatroomId, file, file.name)
                },
                senderExtension = senderExtension,
                chatroomType = chatroomType,
                callback = callback
            )
        }
    }

    override suspend fun sendChatroomTextMessage(
        chatroomId: String,
        receivers: List<String>?,
        message: String,
        senderExtension: Map<String, Any?>?,
        chatroomType: NEChatroomType,
        callback: NECallback<NERoomChatMessage>?
    ) {
        // Only null or "" is rejected; a whitespace-only message is sent as is.
        if (TextUtils.isEmpty(message)) {
            callback?.let { it.onResult(-1, "Message is empty") }
        } else {
            // Text sends pass a null key, so nothing is added to key2Uuid or uuid2Msg before
            // sending.
            sendChatroomMessage(
                chatroomId,
                receivers,
                null,
                { ChatRoomMessageBuilder.createChatRoomTextMessage(chatroomId, message) },
                senderExtension,
                chatroomType,
                callback
            )
        }
    }

    override suspend fun updateChatroomTags(
        chatroomId: String,
        tags: String,
        notifyTargetTags: String?,
        callback: NECallback<Unit>?
    ) {
        RoomLog.d(
            TAG,
            "updateChatroomTags roomId:$chatroomId,tags:$tags,notifyTargetTags:$notifyTargetTags"
        )
        // tags is always set, even when empty, and notifyTargetTags only when it is non-null.
        val chatTagsInfo = ChatRoomTagsInfo().apply {
            setTags(tags)
            notifyTargetTags?.let { setNotifyTargetTags(it) }
        }
        val result = ChatroomProvider.updateChatRoomTags(chatroomId, chatTagsInfo)
        if (result.success) {
            RoomLog.d(TAG, "updateChatRoomTags onSuccess")
            callback?.let { it.onResult(0, "updateChatRoomTags success") }
        } else {
            RoomLog.d(TAG, "updateChatRoomTags onFailed,msg:${result.msg}")
            callback?.let {
                it.onResult(result.msg?.code ?: -1,
                    result.msg?.message
                )
            }
        }
    }

    override suspend fun updateMyChatroomInfo(chatroomId: String, nickname: String) {
        val update = ChatRoomMemberUpdate()
        update.setNick(nickname)
        update.setNeedSave(true)
        // No callback is taken and the provider result is not read, so failures reach no caller.
        ChatroomProvider.updateMyRoomRole(chatroomId, update, true, null)
    }

    override suspend fun uploadFile(file: File, mimeType: String, callback: NECallback<String>?) {
        val job = NIMClient.getService(NosService::class.java).upload(file, mimeType)
        // The job's outcome reaches the caller only through IMRepositoryImplUploadFileCallback;
        // this method returns as soon as the callback is attached.
        job.setCallback(IMRepositoryImplUploadFileCallback(callback))
    }

    override suspend fun uploadLogs(callback: NECallback<String>?) {
        val result = MiscProvider.uploadLogs()
        if (result.success) {
            // On success result.value goes to the caller; on failure the code falls back to -1.
            callback?.onResult(0, "Success", result.value)
        } else {
            callback?.let {
                it.onResult(result.msg?.code ?: -1,
                    result.msg?.message
                )
            }
        }
    }

    override suspend fun fetchChatroomHistoryMessages(
        chatroomId: String,
        options: NEHistoryMessageSearchOptionByTags,
        roomType: NEChatroomType,
        callback: NECallback<List<NERoomChatMessage>>?
    ) {
        val result = ChatroomProvider.fetchChatroomHistoryMessagesByTags(chatroomId, options)
        handleFetchChatroomHistoryMessages(result, roomType, callback)
    }

    /**
     * mapNotNull drops types that convertToNERoomChatMessage does not handle, so the list can be
     * shorter than the fetched batch; a null value gives a null list.
     */
    private fun handleFetchChatroomHistoryMessages(
        result: ResultInfo<List<ChatRoomMessage>>,
        roomType: NEChatroomType,
        callback: NECallback<List<NERoomChatMessage>>?
    ) {
        if (result.success) {
            val list =
                result.value?.mapNotNull { convertToNERoomChatMessage(it, roomType) }
            callback?.onResult(0, "Success", list)
        } else {
            RoomLog.e(TAG, "fetchChatroomHistoryMessages failed msg:${result.msg}")
            callback?.let { it.onResult(result.msg?.code ?: -1, result.msg?.message) }
        }
    }

    /**
     * Both conditions are needed; DYNAMIC without a token falls back to the static paths in
     * initialize and joinChatroom.
     */
    private fun isImDynamicTokenAuthType(): Boolean {
        return authType != null && authType == NERoomIMAuthType.DYNAMIC.ordinal
                && !TextUtils.isEmpty(imDynamicToken)
    }

    /**
     * Copies NEIMServerConfig field by field into the SDK's ServerAddresses, and a null config
     * gives null. Each enum is mapped one to one, and a null enum stays null. Backup lists are
     * copied with toList, and the accelerate host list is turned into a set, which drops duplicate
     * hosts.
     */
    private fun normalizeToServerAddresses(from: NEIMServerConfig?): ServerAddresses? {
        return from?.let {
            ServerAddresses().apply {
                module = it.module
                publicKeyVersion = it.version
                lbs = it.lbs
                lbsBackup = it.lbsBackup?.toList()
                defaultLink = it.link
                defaultLinkBackup = it.linkBackup?.toList()
                nosUploadLbs = it.nosLbs
                nosUploadDefaultLink = it.nosUploader
                nosUpload = it.nosUploaderHost
                nosSupportHttps = it.httpsEnabled
                nosDownloadUrlFormat = it.nosDownloader
                nosDownload = it.nosAccelerateHost
                nosAccess = it.nosAccelerate
                ntServerAddress = it.ntServer
                bdServerAddress = it.bdServer
                dedicatedClusteFlag = it.dedicatedClusteFlag
                negoKeyNeca = it.negoKeyNeca?.let {
                    when (it) {
                        NEIMServerConfig.AsymmetricType.RSA -> AsymmetricType.RSA
                        NEIMServerConfig.AsymmetricType.SM2 -> AsymmetricType.SM2
                        NEIMServerConfig.AsymmetricType.RSA_OAEP_1 -> AsymmetricType.RSA_OAEP_1
                        NEIMServerConfig.AsymmetricType.RSA_OAEP_256 -> AsymmetricType.RSA_OAEP_256
                    }
                }
                negoKeyEncaKeyVersion = it.negoKeyEncaKeyVersion
                negoKeyEncaKeyParta = it.negoKeyEncaKeyParta
                negoKeyEncaKeyPartb = it.negoKeyEncaKeyPartb
                commEnca = it.commEnca?.let {
                    when (it) {
                        NEIMServerConfig.SymmetryType.RC4 -> SymmetryType.RC4
                        NEIMServerConfig.SymmetryType.AES -> SymmetryType.AES
                        NEIMServerConfig.SymmetryType.SM4 -> SymmetryType.SM4
                    }
                }
                linkIpv6 = it.linkIpv6
                ipProtocolVersion = it.ipProtocolVersion?.let {
                    when (it) {
                        NEIMServerConfig.IPVersion.IPV4 -> IPVersion.IPV4
                        NEIMServerConfig.IPVersion.IPV6 -> IPVersion.IPV6
                        NEIMServerConfig.IPVersion.ANY -> IPVersion.ANY
                    }
                }
                probeIpv4Url = it.probeIpv4Url
                probeIpv6Url = it.probeIpv6Url
                handshakeType = it.handshakeType?.let {
                    when (it) {
                        NEIMServerConfig.HandshakeType.V0 -> NimHandshakeType.V0
                        NEIMServerConfig.HandshakeType.V1 -> NimHandshakeType.V1
                    }
                }
                nosCdnEnable = it.nosCdnEnable
                nosDownloadSet = it.nosAccelerateHostList?.toSet()
            }
        }
    }

    /**
     * A null param or a null order both fall back to FORWARD.
     */
    private fun directionEnum(param: NERoomGetSessionMessagesHistoryParam?): GetMessageDirectionEnum {
        return when (param?.order) {
            NEMessageSearchOrder.FORWARD -> GetMessageDirectionEnum.FORWARD
            NEMessageSearchOrder.BACKWARD -> GetMessageDirectionEnum.BACKWARD
            else -> GetMessageDirectionEnum.FORWARD
        }
    }

    /**
     * Only P2P survives; every other SDK session type collapses to None, so
     * convertToSessionTypeEnum cannot recover the original type.
     */
    internal fun convertToNERoomSessionTypeEnum(sessionType: SessionTypeEnum): NERoomSessionTypeEnum {
        return when (sessionType) {
            SessionTypeEnum.P2P -> NERoomSessionTypeEnum.P2P
            else -> NERoomSessionTypeEnum.None
        }
    }

    /**
     * Any value other than P2P becomes SessionTypeEnum.None when passed to the SDK.
     */
    private fun convertToSessionTypeEnum(sessionType: NERoomSessionTypeEnum): SessionTypeEnum {
        return when (sessionType) {
            NERoomSessionTypeEnum.P2P -> SessionTypeEnum.P2P
            else -> SessionTypeEnum.None
        }
    }

    private fun notifyFileTransferProgress(key: String, transferred: Long, total: Long) {
        fileTransferListeners.notifyListeners {
            it.onFileTransferProgress(key, transferred, total)
        }
    }

    /**
     * Progress goes out under the caller's message key when one is mapped. For example, a keyed
     * file send in flight reports under its key, while a received file reports its raw uuid.
     */
    private fun notifyMessageAttachmentProgress(msgUuid: String, transferred: Long, total: Long) {
        chatroomMessageListeners.notifyListeners {
            it.onIMMessageAttachmentProgress(
                getMsgKeyFromMsgUuid(msgUuid) ?: msgUuid, transferred, total
            )
        }
    }

    /**
     * The linear search over key2Uuid runs only when the uuid is also cached in uuid2Msg. If
     * several keys point to the uuid, the first in insertion order wins, since mutableMapOf keeps
     * insertion order.
     */
    private fun getMsgKeyFromMsgUuid(uuid: String): String? {
        return if (uuid2Msg.containsKey(uuid)) {
            key2Uuid.firstNotNullOfOrNull {
                if (it.value == uuid) it.key else null
            }
        } else {
            null
        }
    }

    /**
     * The register flag is applied to the pass-through, online-status, chatroom, NOS and session
     * message observers.
     */
    internal fun setupObservers(register: Boolean) {
        // Each lazy field yields the same Observer instance on every call, so an unregister refers
        // to the instance registered earlier.
        IMKitClient.getPassthroughServiceObserve().observePassthroughNotify(
            passThroughObserver,
            register
        )
        IMKitClient.getAuthServiceObserver().observeOnlineStatus(
            onlineStatusObserver,
            register
        )
        IMKitClient.getChatRoomServiceObserver().run {
            observeReceiveMessage(chatroomMsgObserver, register)
            observeMsgStatus(chatroomMsgStatusObserver, register)
            observeAttachmentProgress(chatroomMsgAttachmentObserver, register)
        }
        NIMClient.getService(NosServiceObserve::class.java).observeNosTransferProgress(
            fileTransferProgressObserver, register
        )
        MessageObserverProvider.observeReceiveMessage(sessionMessageObserver, register)
        MessageObserverProvider.registerConversationChange(recentContactMessageObserver, register)
        MessageObserverProvider.registerDeleteMsgSelf(imMessageDeletedObserver, register)
        MessageObserverProvider.registerDeleteSessionHistoryMessages(
            imAllMessageDeletedObserver,
            register
        )
    }

    /**
     * Shared by the three send methods. It validates the room id and the receivers, builds the
     * message only after validation, attaches the extension and the target accounts, and registers
     * the key for progress. It then sends, and drops the key and the cached message on both
     * success and failure before reporting.
     */
    private suspend fun sendChatroomMessage(
        chatroomId: String,
        receivers: List<String>?,
        messageKey: String?,
        messageBuilder: () -> ChatRoomMessage,
        senderExtension: Map<String, Any?>?,
        chatroomType: NEChatroomType,
        callback: NECallback<NERoomChatMessage>?
    ) {
        RoomLog.d(
            TAG,
            "Send chatroom message roomId: $chatroomId, receivers: ${receivers?.joinToString()}" +
                    " messageKey: $messageKey senderExtension: $senderExtension"
        )
        if (TextUtils.isEmpty(chatroomId)) {
            RoomLog.e(TAG, "Send chatroom message fail: empty roomId")
            callback?.let { it.onResult(-1, "RoomId is empty") }
            return
        }
        // A null receivers list is allowed and means no targets. Any empty string in the list
        // rejects the send, while an empty list passes and skips setToAccounts.
        if (receivers?.any { it.isEmpty() } == true) {
            // 包含空的接收者
            callback?.let { it.onResult(-1, "Receivers is empty") }
            return
        }
        val message = messageBuilder()
        // A null extension leaves the builder's remoteExtension unchanged.
        if (senderExtension != null) {
            message.remoteExtension = senderExtension
        }
        receivers.ifNotEmpty {
            message.setToAccounts(receivers)
        }

        // Must happen before sendMessage, so progress events during the upload can be mapped back
        // to messageKey.
        if (messageKey != null) {
            addMessage(messageKey, message)
        }

        val result = ChatroomProvider.sendMessage(message, true)
        if (result.success) {
            RoomLog.d(TAG, "Send chatroom message success")
            // The caches are cleared before conversion. convertToNERoomChatMessage then re-adds
            // file and image messages to uuid2Msg, only when a callback is given, because the
            // argument is evaluated only then.
            removeMessage(message.uuid)
            callback?.onResult(
                0,
                "Success",
                convertToNERoomChatMessage(message, chatroomType)
            )
        } else {
            RoomLog.e(TAG, "Send chatroom message failed, msg:${result.msg}")
            removeMessage(message.uuid)
            callback?.let {
                it.onResult(result.msg?.code ?: -1,
                    result.msg?.message
                )
            }
        }
    }

    private fun addMessage(msgKey: String, msg: IMMessage) {
        uuid2Msg[msg.uuid] = msg
        // A key reused while an earlier send is still in flight is pointed at the newer uuid.
        key2Uuid[msgKey] = msg.uuid
    }

    private fun removeMessage(uuid: String) {
        uuid2Msg.remove(uuid)
        // Removes every key that points to the uuid, so several keys for one message are all
        // cleared.
        key2Uuid.removeWhen { key, value -> value == uuid }
    }

    companion object {
        private const val TAG = "IMRepositoryImpl"

        /**
         * Shared by all instances; initialize returns at once when it is true.
         */
        internal var hasInitialized = false

        /**
         * Read once, when the companion object is first accessed.
         */
        internal val version: String = IMKitClient.getSDKVersion()
    }
}
