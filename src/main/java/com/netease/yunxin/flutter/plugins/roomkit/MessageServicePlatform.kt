/*
 * Serves the Pigeon MessageServiceApi by calling the room kit's NEMessageChannelService. It also
 * owns the event sink that MessageServiceListener reads. onAttachedToEngine registers this object
 * as the API handler, creates the sink and subscribes the listener, and onDetachedFromEngine
 * undoes all three. Most calls turn Dart's numeric session type into NERoomSessionTypeEnum through
 * fromSessionTypeEnum, call the native service and complete the Pigeon Result from its callback.
 * Both the service and the listener are lazy, so they are first created on the first attach.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.CustomSessionMessageResponse
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.GetMessagesHistoryParamRequest
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.InjectedAuthorization
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.MessageEventSink
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.MessageServiceApi
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.Result
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.SimpleResponse
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.model.NEMessageSearchOrder
import com.netease.yunxin.kit.roomkit.api.model.NERoomGetSessionMessagesHistoryParam
import com.netease.yunxin.kit.roomkit.api.model.NERoomSessionTypeEnum
import com.netease.yunxin.kit.roomkit.api.service.NEInjectedAuthorization
import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelService
import io.flutter.embedding.engine.plugins.FlutterPlugin

class MessageServicePlatform : MessageServiceApi, IPlatform {
    /**
     * Internal so the listener can read it. It is non-null only between attach and detach.
     */
    internal var messageEventSink: MessageEventSink? = null

    /**
     * Looked up from NERoomKit.instance on first access, which is the first attach, so the kit
     * must be usable by then.
     */
    private val messageService by lazy {
        NERoomKit.instance.getService(NEMessageChannelService::class.java)
    }

    /**
     * One lazy instance, so detach removes the same object that attach added.
     */
    private val messageListener by lazy {
        MessageServiceListener(this)
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        MessageServiceApi.setUp(binding.binaryMessenger, this)
        // The sink exists before the listener is subscribed, so events raised right after
        // subscribing are not dropped.
        messageEventSink = MessageEventSink(binding.binaryMessenger)
        messageService.addMessageChannelListener(messageListener)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Cleared first, so any listener callback that runs during detach finds no sink and sends
        // nothing.
        messageEventSink = null
        MessageServiceApi.setUp(binding.binaryMessenger, null)
        messageService.removeMessageChannelListener(messageListener)
    }

    override fun clearUnreadCount(
        sessionId: String,
        sessionType: Long,
        result: Result<SimpleResponse>,
    ) {
        // Example: 0 becomes P2P, and 1 or any other value becomes None.
        val type = fromSessionTypeEnum(sessionType)
        messageService.clearUnreadCount(sessionId, type, result.simpleCallback())
    }

    override fun deleteAllSessionMessage(
        sessionId: String,
        sessionType: Long,
        result: Result<SimpleResponse>,
    ) {
        val type = fromSessionTypeEnum(sessionType)
        // The callback's third value is ignored. The Result always completes through success, with
        // code and msg packed by consequence, so native failures never take the Result's error
        // path.
        messageService.deleteAllSessionMessage(
            sessionId,
            type,
        ) { code, msg, _ ->
            result.success(consequence(code, msg))
        }
    }

    override fun deleteSessionMessage(
        sessionId: String,
        sessionType: Long,
        messageIdList: MutableList<String>,
        result: Result<SimpleResponse>,
    ) {
        // messageIdList is passed to the native call unchanged.
        val type = fromSessionTypeEnum(sessionType)
        messageService.deleteSessionMessage(
            sessionId,
            type,
            messageIdList,
        ) { code, msg, _ ->
            result.success(consequence(code, msg))
        }
    }

    override fun queryUnreadMessageList(
        sessionId: String,
        sessionType: Long,
        result: Result<CustomSessionMessageResponse?>,
    ) {
        val type = fromSessionTypeEnum(sessionType)
        // A null data list becomes an empty list. The response still carries the native code and
        // msg.
        messageService.queryUnreadMessageList(sessionId, type) { code, msg, data ->
            val roomList = data?.map { it.mapToRoomCustomSessionMessage() } ?: emptyList()
            // A null message list is reported with its code and message and no messages
            roomList.let {
                CustomSessionMessageResponse.Builder()
                    .setCode(code.toLong())
                    .setMsg(msg)
                    .setSessionMessages(it)
                    .build()
            }.let {
                result.success(it)
            }
        }
    }

    override fun sendCustomMessage(
        sessionId: String?,
        userUuid: String,
        sessionType: Long,
        data: String,
        authorization: InjectedAuthorization?,
        result: Result<SimpleResponse>,
    ) {
        // When authorization is null, null is passed to the native call.
        val nativeAuth =
            authorization?.let {
                NEInjectedAuthorization(
                    it.appKey,
                    it.user,
                    it.token,
                )
            }

        // Unlike the other calls, sessionType is narrowed with toInt() and passed raw instead of
        // going through fromSessionTypeEnum. sessionId may be null.
        messageService.sendCustomMessage(
            sessionId,
            userUuid,
            sessionType.toInt(),
            data,
            nativeAuth,
            result.simpleCallback(),
        )
    }

    override fun getSessionMessagesHistory(
        request: GetMessagesHistoryParamRequest,
        result: Result<CustomSessionMessageResponse>,
    ) {
        // A missing sessionType defaults to -1, which maps to None.
        val type = fromSessionTypeEnum(request.sessionType ?: -1L)
        // fromTime, toTime and limit are passed as given, so a null limit stays null.
        messageService.getSessionMessagesHistory(
            NERoomGetSessionMessagesHistoryParam(
                request.sessionId,
                type,
                request.fromTime,
                request.toTime,
                request.limit?.toInt(),
                // 0 is forward, 1 is backward, anything else falls back to forward
                when (request.order) {
                    // Example: an order of 1 gives BACKWARD, and both null and 7 give FORWARD.
                    0L -> NEMessageSearchOrder.FORWARD
                    1L -> NEMessageSearchOrder.BACKWARD
                    else -> NEMessageSearchOrder.FORWARD
                },
            ),
        ) { code, msg, msgList ->
            val roomList = msgList?.map { it.mapToRoomCustomSessionMessage() } ?: emptyList()
            // A null message list is reported with its code and message and no messages
            roomList.let {
                CustomSessionMessageResponse.Builder()
                    .setCode(code.toLong())
                    .setMsg(msg)
                    .setSessionMessages(it)
                    .build()
            }.let {
                result.success(it)
            }
        }
    }

    // 0 is P2P; -1 and any other value map to None
    private fun fromSessionTypeEnum(sessionType: Long): NERoomSessionTypeEnum {
        // Example: 0 gives P2P, and 5 gives None. Only 0 selects a real session type.
        return when (sessionType) {
            0L -> NERoomSessionTypeEnum.P2P
            -1L -> NERoomSessionTypeEnum.None
            else -> NERoomSessionTypeEnum.None
        }
    }
}
