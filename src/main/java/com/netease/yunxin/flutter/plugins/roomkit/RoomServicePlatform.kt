/*
 * Bridges Flutter room-service calls to the native NERoomService: each RoomServiceApi method turns
 * the Pigeon message objects into native parameter objects, calls the service, and answers through
 * the Pigeon Result with a code and message response. onAttachedToEngine registers this object as
 * the handler and creates the event sinks on the engine's binary messenger, and
 * onDetachedFromEngine unregisters it and clears them. A successful join attaches listeners that
 * forward room, RTC stats, seat and waiting-room events to those sinks, and a successful preview
 * attaches a preview listener. Each listener is built with whatever sink value is set at that
 * moment, so the attach and detach order decides what it receives.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.ChatRoomMessagesResponse
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.ChatroomHistoryMessageSearchOption
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.CreateRoomOptions
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.CreateRoomParams
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.JoinRoomOptions
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.JoinRoomParams
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.JoinRoomResponse
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.PreviewRoomEventSink
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.PreviewRoomOptions
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.PreviewRoomParams
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.RecordListResponse
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.Result
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.RoomEventSink
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.RoomMessage
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.RoomRecord
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.RoomServiceApi
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.RoomStatsSink
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.SeatEventSink
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.SimpleResponse
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.WaitingRoomEventSink
import com.netease.yunxin.kit.roomkit.api.NEPreviewRoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomType
import com.netease.yunxin.kit.roomkit.api.model.NEMessageSearchOrder
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NEInjectedAuthorization
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import com.netease.yunxin.kit.roomkit.api.service.NESeatInitParams
import com.netease.yunxin.kit.roomkit.impl.model.NERoomHistoryMessageSearchOption
import io.flutter.embedding.engine.plugins.FlutterPlugin

class RoomServicePlatform : RoomServiceApi, IPlatform {

    /**
     * Looked up lazily, so NERoomKit.instance is not asked for the service until the first call
     * that uses it.
     */
    private val roomService by lazy {
        NERoomKit.instance.getService(NERoomService::class.java)
    }

    /**
     * These sinks are non-null only between onAttachedToEngine and onDetachedFromEngine. A
     * listener created during a join outside that window is handed null.
     */
    private var roomEventSink: RoomEventSink? = null
    private var roomRtcStatsSink: RoomStatsSink? = null
    private var previewRoomEventSink: PreviewRoomEventSink? = null
    private var seatEventSink: SeatEventSink? = null
    private var waitingRoomEventSink: WaitingRoomEventSink? = null

    /**
     * Shared by joinRoom and joinRoomByInvite. The invite flag is the only input that differs
     * between the two paths.
     */
    private fun handleJoinRoom(
        params: JoinRoomParams,
        options: JoinRoomOptions,
        result: Result<JoinRoomResponse>,
        invite: Boolean
    ) {
        // An injected authorization is built only when Dart sent one, and missing initial
        // properties become an empty map rather than null.
        val joinParams = NEJoinRoomParams(
            params.roomUuid,
            params.userName,
            params.avatar,
            params.role,
            params.password,
            params.injectedAuthorization?.let {
                NEInjectedAuthorization(it.appKey, it.user, it.token)
            },
            params.initialProperties ?: emptyMap(),
        )
        // A null agentMode from Dart is treated as false.
        joinParams.setAgentMode(params.agentMode ?: false)
        joinParams.setInvite(invite)

        val joinOptions = NEJoinRoomOptions()
        joinOptions.setEnableMyAudioDeviceOnJoinRtc(options.enableMyAudioDeviceOnJoinRtc)
        joinOptions.setAutoSubscribeAudio(options.autoSubscribeAudio)

        // The lambda maps the native callback's code, message and context into the
        // JoinRoomResponse that is delivered through result.
        roomService.joinRoom(
            joinParams,
            joinOptions,
            FlutterResultCallback(
                result,
                { code: Int, msg: String?, roomContext: NERoomContext? ->
                    if (code == 0 && roomContext != null) {
                        // Listeners are attached only when the code is 0 and a context came back.
                        // A non-zero code still produces a response that carries that code and
                        // message.
                        roomContext.addRoomListener(
                            RoomListenerPlatform(roomContext.roomUuid, roomEventSink)
                        )
                        roomContext.addRtcStatsListener(
                            RoomRtcStatsListenerPlatform(roomContext.roomUuid, roomRtcStatsSink)
                        )
                        roomContext.seatController.addSeatListener(
                            SeatListenerPlatform(seatEventSink)
                        )

                        // Unlike the listeners above, which take a nullable sink, the waiting-room
                        // listener is added only while its sink is set, so a join made after
                        // detach registers no waiting-room listener.
                        waitingRoomEventSink?.let { sink ->
                            roomContext.waitingRoomController
                                .addListener(WaitingRoomListenerPlatform(roomContext.roomUuid, sink))
                        }
                    }

                    // The code is widened from Int to Long for the Pigeon message. The snapshot is
                    // null whenever the context is null, and it is still filled on a failure code
                    // if a context exists.
                    JoinRoomResponse.Builder()
                        .setCode(code.toLong())
                        .setMsg(msg)
                        .setSnapshot(roomContext?.let { mapToRoomSnapshot(it) })
                        .build()
                }
            )
        )
    }

    /**
     * Answers synchronously. The native call's return value goes through consequence and is
     * delivered at once, with no callback.
     */
    override fun cancelJoinRoom(roomUuid: String, result: Result<SimpleResponse>) {
        result.success(consequence(roomService.cancelJoinRoom(roomUuid)))
    }

    override fun createRoom(
        params: CreateRoomParams,
        options: CreateRoomOptions,
        result: Result<SimpleResponse>
    ) {
        // Pigeon integers arrive as Long and are narrowed with toInt(), so a value outside the Int
        // range wraps: for example, 4294967297L becomes 1. Seat init params are passed as null
        // when Dart sent none.
        roomService.createRoom(
            NECreateRoomParams(
                params.roomUuid,
                params.roomName,
                params.maxMembers.toInt(),
                params.templateId.toInt(),
                params.password,
                params.seatInitParams?.let {
                    NESeatInitParams(
                        it.seatCount.toInt(),
                        it.seatRequestApprovalMode.toInt(),
                        it.seatInvitationConfirmMode.toInt()
                    )
                },
                params.initialProperties ?: emptyMap(),
            ),
            NECreateRoomOptions(
                options.enableRecord,
                options.enableLive,
                options.enableRtc,
                options.enableChatroom,
                options.enableWhiteboard,
                options.enableWaitingRoom
            ),
            simpleCallback(result)
        )
    }

    /**
     * Only the code and message reach Dart. The callback's third value is ignored.
     */
    override fun downloadAttachment(messageUuid: String, result: Result<SimpleResponse>) {
        roomService.downloadAttachment(
            uuid = messageUuid,
            callback = { code, msg, _ -> result.success(SimpleResponse.Builder().setCode(code.toLong()).setMsg(msg).build()) }
        )
    }

    /**
     * The limit is narrowed to Int, and the two Long flags are mapped to native enums just below.
     */
    override fun fetchChatroomHistoryMessages(
        roomArchiveId: String,
        option: ChatroomHistoryMessageSearchOption,
        result: Result<ChatRoomMessagesResponse>
    ) {
        roomService.fetchChatroomHistoryMessages(
            roomArchiveId,
            NERoomHistoryMessageSearchOption(
                option.startTime,
                option.limit.toInt(),
                if (option.order == 1L) {
                    NEMessageSearchOrder.BACKWARD
                } else {
                    NEMessageSearchOrder.FORWARD
                },
                if (option.chatroomType == 1L) {
                    NEChatroomType.WAITING_ROOM
                } else {
                    NEChatroomType.COMMON
                },
            )
        ) { code, msg, list ->
            result.success(
                run {
                    // A null native list yields an empty message list, never null. The 10 is only
                    // the initial capacity.
                    val messages = ArrayList<RoomMessage>(10).apply {
                        list?.forEach { message ->
                            add(mapToRoomMessage(message))
                        }
                    }
                    ChatRoomMessagesResponse.Builder()
                        .setCode(code.toLong())
                        .setMsg(msg)
                        .setMessages(messages)
                        .build()
                }
            )
        }
    }

    /**
     * Fetches the cloud recordings for a room archive and maps each native record to a RoomRecord.
     */
    override fun getRoomCloudRecordList(
        roomArchiveId: String,
        result: Result<RecordListResponse>
    ) {
        roomService.getRoomCloudRecordList(roomArchiveId) { code, msg, list ->
            result.success(
                RecordListResponse.Builder().setCode(code.toLong()).setMsg(msg)
                    .setRecordList(
                        list?.let {
                            // Unlike the chat history above, a null native list leaves recordList
                            // null here instead of empty.
                            ArrayList<RoomRecord>(10).apply {
                                list.forEach { record ->
                                    add(mapToRecord(record))
                                }
                            }
                        }
                    ).build())
        }
    }

    /**
     * A normal join, with the invite flag false.
     */
    override fun joinRoom(
        params: JoinRoomParams,
        options: JoinRoomOptions,
        result: Result<JoinRoomResponse>
    ) {
        handleJoinRoom(params, options, result, false)
    }

    /**
     * The same join path with the invite flag true. Parameters and options are converted exactly
     * as in joinRoom.
     */
    override fun joinRoomByInvite(
        params: JoinRoomParams,
        options: JoinRoomOptions,
        result: Result<JoinRoomResponse>
    ) {
        handleJoinRoom(params, options, result, true)
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Registers this object as the RoomServiceApi handler on the engine's messenger, then
        // creates each event sink on that same messenger.
        RoomServiceApi.setUp(binding.binaryMessenger, this)
        roomEventSink = RoomEventSink(binding.binaryMessenger)
        roomRtcStatsSink = RoomStatsSink(binding.binaryMessenger)
        previewRoomEventSink = PreviewRoomEventSink(binding.binaryMessenger)
        seatEventSink = SeatEventSink(binding.binaryMessenger)
        waitingRoomEventSink = WaitingRoomEventSink(binding.binaryMessenger)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Passing null unregisters the handler. Clearing the fields affects only listeners created
        // after this point.
        RoomServiceApi.setUp(binding.binaryMessenger, null)
        roomEventSink = null
        roomRtcStatsSink = null
        previewRoomEventSink = null
        seatEventSink = null
        waitingRoomEventSink = null
    }

    /**
     * Starts a room preview and delivers a SimpleResponse built from the callback's code and
     * message.
     */
    override fun previewRoom(
        params: PreviewRoomParams,
        options: PreviewRoomOptions,
        result: Result<SimpleResponse>
    ) {
        roomService.previewRoom(
            NEPreviewRoomParams(),
            NEPreviewRoomOptions(),
            FlutterResultCallback(
                result,
                { code: Int, msg: String?, roomContext: NEPreviewRoomContext? ->
                  if (code == 0 && roomContext != null) {
                    // The preview listener is added only when the code is 0 and a preview context
                    // came back, and it is given the current preview sink.
                    roomContext.addPreviewRoomListener(
                        PreviewRoomListenerPlatform(previewRoomEventSink)
                    )
                  }
                  // The response carries only the code and message, whether or not a listener was
                  // attached.
                  SimpleResponse.Builder().setCode(code.toLong()).setMsg(msg).build()
                }
            )
        )
    }

    /**
     * Rejects an invite for the given room and returns only the callback's code and message. The
     * third callback value is dropped.
     */
    override fun rejectInvite(roomUuid: String, result: Result<SimpleResponse>) {
        roomService.rejectInvite(roomUuid) { code, msg, _ ->
            result.success(SimpleResponse.Builder().setCode(code.toLong()).setMsg(msg).build())
        }
    }
}
