/*
 * Each public call is passed through performActionIfInitializedOrFail together with its callback,
 * and the work then runs in a coroutine started by CoroutineRunner's launch. Sends to the room
 * server go through a MessageRepository bound to either an injected authorization or the SDK's own
 * provider, and the callback is handed to launch. IM session calls go to one lazily created
 * IMRepository, which receives the callback itself. Inbound traffic reaches listeners only after
 * onInitializeComplete(true) starts two event collectors and registers three IM listeners, each
 * converting internal IM types into the public message and session models.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.model.NERoomGetSessionMessagesHistoryParam
import com.netease.yunxin.kit.roomkit.api.model.NERoomSessionTypeEnum
import com.netease.yunxin.kit.roomkit.api.service.NEInjectedAuthorization
import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelListener
import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelService
import com.netease.yunxin.kit.roomkit.api.service.NERoomCustomMessage
import com.netease.yunxin.kit.roomkit.api.service.NERoomRecentSession
import com.netease.yunxin.kit.roomkit.api.service.NERoomSessionMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMAllDeletedSessionMessageListener
import com.netease.yunxin.kit.roomkit.impl.im.IMCustomSessionChange
import com.netease.yunxin.kit.roomkit.impl.im.IMCustomSessionMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMDeletedSessionMessageListener
import com.netease.yunxin.kit.roomkit.impl.im.IMEventsRepository
import com.netease.yunxin.kit.roomkit.impl.im.IMRecentSessionListener
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.model.CustomMessageEvent
import com.netease.yunxin.kit.roomkit.impl.model.SessionCustomMessageEvent
import com.netease.yunxin.kit.roomkit.impl.repository.MessageRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.RoomEventsRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

/**
 * Custom messages sent through the room server (to a user, in or out of a room, or to a whole room)
 * and the IM P2P sessions that carry them. Listeners hear received custom and session messages
 * once the SDK is initialized.
 */
internal class MessageChannelServiceImpl(private val authorizationProvider: AuthorizationProvider) :
    CoroutineRunner(), InitializeAwareService, NEMessageChannelService {

    companion object {
        /**
         * Tag for every RoomLog.api line in this class.
         */
        private const val TAG = "MessageChannelService"
    }

    /**
     * Looked up on first use, not at construction, and then cached by lazy, so every IM call and
     * every listener registration share one instance.
     */
    private val imRepository: IMRepository by lazy {
        RepositoryCenter.ofRepo(IMRepository::class.java)
    }

    /**
     * Filled by the add/remove methods below; every inbound event is fanned out to all registered
     * listeners through notifyListeners.
     */
    private val listeners = ListenerRegistry<NEMessageChannelListener>()

    /** The request goes out with the injected authorization when one is given. */
    private fun messageRepository(authorization: NEInjectedAuthorization?): MessageRepository =
        RepositoryCenter.ofRepo(
            MessageRepository::class.java,
            authorization?.let { InjectedAuthorizationProvider(it) } ?: authorizationProvider
        )

    /**
     * Overload without injected authorization: it delegates with null, so messageRepository falls
     * back to the SDK's own provider.
     */
    override fun sendCustomMessageToRoom(
        roomUuid: String,
        chatRoomId: Int,
        chatRoomMsg: String,
        callback: NECallback<Unit>
    ) = sendCustomMessageToRoom(roomUuid, chatRoomId, chatRoomMsg, null, callback)

    /**
     * The suspend send runs inside launch(callback), so the callback is tied to the coroutine
     * rather than passed into the repository.
     */
    override fun sendCustomMessageToRoom(
        roomUuid: String,
        chatRoomId: Int,
        chatRoomMsg: String,
        authorization: NEInjectedAuthorization?,
        callback: NECallback<Unit>
    ) {
        // Only the room and command id are logged; the message body stays out of the log.
        RoomLog.api(TAG, "sendCustomMessageToRoom: roomUuid=$roomUuid, commandId=$chatRoomId")
        performActionIfInitializedOrFail(callback) {
            launch(callback) {
                // The repository is fetched on each call with this call's authorization, so two
                // sends can go out under different credentials.
                messageRepository(authorization).sendMessageToRoom(roomUuid, chatRoomId, chatRoomMsg)
            }
        }
    }

    /**
     * Overload without injected authorization; passes null so the SDK's own provider signs the
     * request.
     */
    override fun sendCustomMessage(
        sessionId: String?,
        sessionType: String,
        customType: Int,
        customContent: String,
        callback: NECallback<Unit>
    ) = sendCustomMessage(sessionId, sessionType, customType, customContent, null, callback)

    /**
     * sessionId is the room (null: outside any room), sessionType the user the message is for,
     * customType the command id and customContent its data, as the plugin passes them.
     */
    override fun sendCustomMessage(
        sessionId: String?,
        sessionType: String,
        customType: Int,
        customContent: String,
        authorization: NEInjectedAuthorization?,
        callback: NECallback<Unit>
    ) {
        // The parameter names are logged under the meanings the plugin gives them; customContent
        // is not logged.
        RoomLog.api(TAG, "sendCustomMessage: roomUuid=$sessionId, userUuid=$sessionType, commandId=$customType")
        performActionIfInitializedOrFail(callback) {
            launch(callback) {
                // A null sessionId is passed on unchanged to the repository.
                messageRepository(authorization).sendMessage(sessionId, sessionType, customType, customContent)
            }
        }
    }

    /**
     * launch gets no callback here, unlike the sends; the callback travels into IMRepository,
     * which is given it directly.
     */
    override fun clearUnreadCount(
        sessionId: String,
        sessionType: NERoomSessionTypeEnum,
        callback: NECallback<Unit>
    ) {
        performActionIfInitializedOrFail(callback) {
            // Runs only after the initialization check above has let the action through.
            launch { imRepository.clearUnreadCount(sessionId, sessionType, callback) }
        }
    }

    /**
     * The callback's result is a nullable Long supplied by IMRepository.
     */
    override fun deleteSessionMessage(
        sessionId: String,
        sessionType: NERoomSessionTypeEnum,
        messageIds: List<String>,
        callback: NECallback<Long?>
    ) {
        performActionIfInitializedOrFail(callback) {
            // messageIds is handed over as given; an empty list is not filtered out here.
            launch { imRepository.deleteSessionMessage(sessionId, sessionType, messageIds, callback) }
        }
    }

    /**
     * Same shape as the other IM calls: initialization check, launch, then the repository is given
     * the callback.
     */
    override fun deleteAllSessionMessage(
        sessionId: String,
        sessionType: NERoomSessionTypeEnum,
        callback: NECallback<Unit>
    ) {
        performActionIfInitializedOrFail(callback) {
            launch { imRepository.deleteAllSessionMessage(sessionId, sessionType, callback) }
        }
    }

    /**
     * Logs the listener before adding it, so registrations can be traced.
     */
    override fun addMessageChannelListener(listener: NEMessageChannelListener) {
        RoomLog.api(TAG, "addMessageChannelListener: $listener")
        listeners.addListener(listener)
    }

    /**
     * Logs before removal, even if the listener was never added.
     */
    override fun removeMessageChannelListener(listener: NEMessageChannelListener) {
        RoomLog.api(TAG, "removeMessageChannelListener: $listener")
        listeners.removeListener(listener)
    }

    /**
     * The result list itself may be null, as the callback's type allows.
     */
    override fun queryUnreadMessageList(
        sessionId: String,
        sessionType: NERoomSessionTypeEnum,
        callback: NECallback<List<NERoomSessionMessage>?>
    ) {
        performActionIfInitializedOrFail(callback) {
            launch { imRepository.queryUnreadMessageList(sessionId, sessionType, callback) }
        }
    }

    /**
     * A null param is forwarded to IMRepository without a default being filled in.
     */
    override fun getSessionMessagesHistory(
        getSessionMessagesHistoryParam: NERoomGetSessionMessagesHistoryParam?,
        callback: NECallback<List<NERoomSessionMessage>?>
    ) {
        performActionIfInitializedOrFail(callback) {
            launch { imRepository.getSessionMessagesHistory(getSessionMessagesHistoryParam, callback) }
        }
    }

    /**
     * Maps an IM message to the public model; attachment becomes data, and a null time becomes 0L.
     */
    private fun IMCustomSessionMessage.toSessionMessage() =
        NERoomSessionMessage(sessionId, sessionType, messageId, attachment, time ?: 0L)

    /** Starts hearing custom messages and session changes for the listeners, once. */
    override fun onInitializeComplete(complete: Boolean) {
        // A failed initialization starts no collectors and registers no listeners, so nothing
        // inbound is heard from that call.
        if (!complete) {
            return
        }
        // Collects room events for as long as the coroutine lives; only CustomMessageEvent
        // produces a callback, and other event types are skipped.
        launch {
            RepositoryCenter.ofRepo(RoomEventsRepository::class.java).roomEvents.collect { event ->
                if (event is CustomMessageEvent) {
                    // A null sender or data becomes an empty string, while roomUuid stays
                    // nullable; e.g. an event with data null reaches listeners with data "".
                    val message = NERoomCustomMessage(event.roomUuid, event.senderUuid.orEmpty(), event.cmd, event.data.orEmpty())
                    listeners.notifyListeners { it.onCustomMessageReceived(message) }
                }
            }
        }
        // Second collector, for IM session events; only SessionCustomMessageEvent is turned into a
        // callback.
        launch {
            RepositoryCenter.ofRepo(IMEventsRepository::class.java).sessionEvents.collect { event ->
                if (event is SessionCustomMessageEvent) {
                    // event.time is passed as it is here, whereas the other conversions replace a
                    // null time with 0L.
                    val message = NERoomSessionMessage(event.sessionId, event.sessionType, event.messageId, event.attachment, event.time)
                    listeners.notifyListeners { it.onSessionMessageReceived(message) }
                }
            }
        }
        // Each batch of recent-session changes is converted as a whole and delivered as one list.
        imRepository.addSessionChangeListener(object : IMRecentSessionListener {
            override fun onReceiveIMRecentSessionMessage(recentSessions: List<IMCustomSessionChange>) {
                val sessions = recentSessions.map {
                    // messageId becomes recentMessageId, attachment becomes content, and a missing
                    // time becomes 0L.
                    NERoomRecentSession(it.sessionId, it.sessionType, it.fromAccount, it.fromNick, it.messageId, it.unreadCount, it.attachment, it.time ?: 0L)
                }
                listeners.notifyListeners { it.onSessionMessageRecentChanged(sessions) }
            }
        })
        imRepository.addSessionDeletedListener(object : IMDeletedSessionMessageListener {
            override fun onDeleteSessionMessage(message: IMCustomSessionMessage?) {
                // A null message is forwarded as null instead of being dropped, so listeners get
                // the callback either way.
                val deleted = message?.toSessionMessage()
                listeners.notifyListeners { it.onSessionMessageDeleted(deleted) }
            }
        })
        imRepository.addSessionAllDeletedListener(object : IMAllDeletedSessionMessageListener {
            override fun onAllDeleteSessionMessage(sessionId: String, sessionType: NERoomSessionTypeEnum) {
                // Session id and type are forwarded without any conversion.
                listeners.notifyListeners { it.onSessionMessageAllDeleted(sessionId, sessionType) }
            }
        })
    }
}
