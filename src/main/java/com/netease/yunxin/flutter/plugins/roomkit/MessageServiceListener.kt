/*
 * Forwards room-kit message-channel events to Dart. Each callback reads the platform's
 * messageEventSink and, only when one is set, turns the native payload into a Pigeon object and
 * sends it. The sink is null before the engine attaches and after it detaches, so events that
 * arrive then are dropped without notice. A null native session message still produces an event,
 * filled with fallback values. The reply lambdas are empty, so whatever Dart answers is ignored.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.CustomSessionMessage
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.PassThroughMessageEvent
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.RecentSession
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.RecentSessionChangeMessageItem
import com.netease.yunxin.kit.roomkit.api.model.NERoomSessionTypeEnum
import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelListener
import com.netease.yunxin.kit.roomkit.api.service.NERoomCustomMessage
import com.netease.yunxin.kit.roomkit.api.service.NERoomRecentSession
import com.netease.yunxin.kit.roomkit.api.service.NERoomSessionMessage

class MessageServiceListener(private val platform: MessageServicePlatform) :
    NEMessageChannelListener {

    override fun onCustomMessageReceived(message: NERoomCustomMessage) {
        // The safe call is the only guard against sending to a detached engine: with no sink the
        // whole body is skipped.
        platform.messageEventSink?.apply {
            // The Pigeon builder takes a Long, so commandId is widened. Room and sender uuids and
            // data are passed through unchanged.
            onCustomMessageReceived(
                PassThroughMessageEvent.Builder()
                    .setRoomUuid(message.roomUuid)
                    .setSenderUuid(message.senderUuid)
                    .setCommandId(message.commandId.toLong())
                    .setData(message.data)
                    .build(),
            ) { }
        }
    }

    override fun onSessionMessageAllDeleted(
        sessionId: String,
        sessionType: NERoomSessionTypeEnum,
    ) {
        platform.messageEventSink?.apply {
            // The enum is reduced to its numeric value for Dart. This is the reverse of the
            // Long-to-enum mapping that the platform applies to incoming calls.
            this.onSessionMessageAllDeleted(
                sessionId,
                sessionType.value.toLong(),
            ) { }
        }
    }

    /**
     * When sessionMessage is null, sessionId and messageId are sent as null, type and time become
     * 0 and data becomes empty. The event is still delivered.
     */
    override fun onSessionMessageDeleted(sessionMessage: NERoomSessionMessage?) {
        platform.messageEventSink?.apply {
            this.onSessionMessageDeleted(
                CustomSessionMessage.Builder()
                    .setSessionId(sessionMessage?.sessionId)
                    .setSessionType(sessionMessage?.sessionType?.value?.toLong() ?: 0)
                    .setMessageId(sessionMessage?.messageId)
                    .setData(sessionMessage?.data ?: "")
                    .setTime(sessionMessage?.time ?: 0)
                    .build(),
            ) {}
        }
    }

    override fun onSessionMessageReceived(sessionMessage: NERoomSessionMessage?) {
        platform.messageEventSink?.apply {
            // Builds the same fields, with the same null fallbacks, as the deletion event.
            this.onSessionMessageReceived(
                CustomSessionMessage.Builder()
                    .setSessionId(sessionMessage?.sessionId)
                    .setSessionType(sessionMessage?.sessionType?.value?.toLong() ?: 0)
                    .setMessageId(sessionMessage?.messageId)
                    .setData(sessionMessage?.data ?: "")
                    .setTime(sessionMessage?.time ?: 0)
                    .build(),
            ) {}
        }
    }

    /**
     * A null list reaches Dart as a null list, and an empty list as an empty one. Inside each item
     * a missing sessionType stays null instead of falling back to 0.
     */
    override fun onSessionMessageRecentChanged(recentSessions: List<NERoomRecentSession>?) {
        platform.messageEventSink?.apply {
            this.onSessionMessageRecentChanged(
                RecentSession.Builder()
                    .setRecentSessionMessageList(
                        recentSessions?.map { session ->
                            RecentSessionChangeMessageItem.Builder()
                                .setSessionId(session.sessionId)
                                .setSessionType(session.sessionType?.value?.toLong())
                                .setFromAccount(session.fromAccount)
                                .setUnreadCount(session.unreadCount.toLong())
                                .setRecentMessageId(session.recentMessageId)
                                .setFromNick(session.fromNick)
                                .setContent(session.content)
                                .setTime(session.time)
                                .build()
                        },
                    )
                    .build(),
            ) {}
        }
    }
}
