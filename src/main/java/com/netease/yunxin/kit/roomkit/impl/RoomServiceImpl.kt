/*
 * Turns room API calls into repository requests and hands the results back through NECallback.
 * Most operations run in a coroutine started by launch from CoroutineRunner, and that coroutine's
 * return value is the NEResult given to the callback. Joining is serialized per roomUuid through
 * joiningRoomJobs: a new join waits for the previous one, and cancelJoinRoom cancels the job that
 * is registered. A successful join builds a RoomContextImpl and stores it in roomUuid2Context, and
 * the context removes itself from there when it closes. previewRoom is the exception to this flow,
 * because it runs synchronously and only keeps the latest preview context.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.text.TextUtils
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.yunxin.kit.common.utils.removeWhen
import com.netease.yunxin.kit.corekit.report.ApiEvent
import com.netease.yunxin.kit.corekit.report.IntervalEvent
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NEPreviewRoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomBuiltinRole
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomType
import com.netease.yunxin.kit.roomkit.api.model.NEMessageSearchOrder
import com.netease.yunxin.kit.roomkit.api.model.NERoomRecord
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.Msg
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.NERoomHistoryMessageSearchOption
import com.netease.yunxin.kit.roomkit.impl.model.RoomFileMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomImageMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomTextMessages
import com.netease.yunxin.kit.roomkit.impl.model.Snapshot
import com.netease.yunxin.kit.roomkit.impl.model.map
import com.netease.yunxin.kit.roomkit.impl.repository.InviteRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.utils.RoomReporter
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.currentCoroutineContext
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

internal class RoomServiceImpl(
    private val authorizationProvider: AuthorizationProvider

) : CoroutineRunner(), InitializeAwareService, NERoomService {
    companion object {
        private const val TAG = "RoomService"
    }

    /**
     * Created on first use and bound to the service-level authorizationProvider; joinRoomInternal
     * does not use this field and resolves its own repository with a per-join provider.
     */
    private val roomRepository by lazy {
        RepositoryCenter.ofRepo(
            RoomRepository::class.java,
            authorizationProvider
        )
    }
    private val inviteRepository by lazy {
        RepositoryCenter.ofRepo(
            InviteRepository::class.java,
            authorizationProvider
        )
    }
    /**
     * Holds one context per roomUuid in a plain HashMap; a later successful join for the same uuid
     * overwrites the entry.
     */
    private val roomUuid2Context = HashMap<String, NERoomContext>()
    /**
     * Replaced on every previewRoom call, so only the most recent preview context is reachable.
     */
    override var previewRoomContext: NEPreviewRoomContext? = null
        private set
    /**
     * Maps each roomUuid to the newest join coroutine; a join for the same uuid replaces the
     * previous entry.
     */
    private var joiningRoomJobs = ConcurrentHashMap<String, Job>()
    override fun createRoom(
        params: NECreateRoomParams,
        options: NECreateRoomOptions,
        callback: NECallback<Unit>
    ) {
        RoomLog.api(TAG, "createRoom params = $params options = $options")
        val event = ApiEvent("createRoom")
        event.addParam("params", params)
        event.addParam("options", options)
        // The ApiEvent goes to ApiEventCallback together with the user callback, so the event is
        // handled in the same place that receives the coroutine's result.
        launch(ApiEventCallback(RoomReporter, event, callback)) {
            val intervalEvent = IntervalEvent("RoomKit_create_room")
            intervalEvent.addParam("roomUuid", params.roomUuid)
            intervalEvent.addParam("templateId", params.templateId)
            ensureInitialized()
            val createRoomResult = roomRepository.createRoom(params, options)
            // Added as null when the create call returned no data.
            intervalEvent.addParam("roomArchiveId", createRoomResult.data?.roomArchiveId)
            intervalEvent.setResult(createRoomResult)
            RoomReporter.reportEvent(intervalEvent)
            // Drops the repository payload and keeps the rest of the result for a Unit callback.
            createRoomResult.map {
                Unit
            }
        }
    }

    override fun joinRoom(
        params: NEJoinRoomParams,
        options: NEJoinRoomOptions,
        callback: NECallback<NERoomContext>
    ) {
        RoomLog.api(TAG, "joinRoom params = $params options = $options")
        joinRoomInternal(params, options, callback)
    }

    override fun previewRoom(
        params: NEPreviewRoomParams,
        options: NEPreviewRoomOptions,
        callback: NECallback<NEPreviewRoomContext>
    ) {
        RoomLog.api(TAG, "previewRoom params = $params options = $options")
        // Called outside any launch block, so an exception thrown here propagates to the caller
        // instead of reaching callback.
        ensureInitialized()
        val context = NEPreviewRoomContextImpl(
            params,
            options,
            SDKContext.current.options.serverConfig
        )
        previewRoomContext = context
        // Always reports code 0, because no network call is made here; the context only wraps
        // params, options and server config.
        callback.onResult(
            0,
            "previewRoom success",
            context
        )
    }

    override fun cancelJoinRoom(roomUuid: String): Int {
        RoomLog.api(TAG, "cancelJoinRoom roomUuid = $roomUuid")
        val event = ApiEvent("cancelJoinRoom")
        event.addParam("roomUuid", roomUuid)
        // Removing before cancelling means a join started afterwards finds no previous job to wait
        // for; the return value is 0 whether or not a job existed.
        val job = joiningRoomJobs.remove(roomUuid)
        job?.cancel(CancellationException("the coroutines of joinRoom is canceled"))
        event.setResult(0)
        RoomReporter.reportEvent(event)
        return 0
    }

    override fun getRoomContext(roomUuid: String): NERoomContext? {
        // Returns null until a join for this uuid has succeeded, and again after its context has
        // closed.
        return roomUuid2Context[roomUuid]
    }

    override fun rejectInvite(roomUuid: String, callback: NECallback<Unit>?) {
        RoomLog.api(TAG, "rejectInvite roomUuid = $roomUuid")
        launch(callback) {
            ensureInitialized()
            inviteRepository.rejectInvite(roomUuid)
        }
    }

    override fun getRoomCloudRecordList(
        roomArchiveId: String,
        callback: NECallback<List<NERoomRecord>>
    ) {
        launch(callback) {
            val result = roomRepository.getRoomCloudRecordList(roomArchiveId)
            // Rebuilds the result with recordList as data, keeping code, requestId, msg, ts and
            // cost; missing data gives a null list.
            NEResult(
                result.code,
                result.requestId,
                result.msg,
                result.ts,
                result.data?.recordList,
                cost = result.cost
            )
        }
    }

    override fun downloadAttachment(messageUuid: String, callback: NECallback<Unit>?) {
        RoomLog.api(TAG, "Download attachment: messageUuid=$messageUuid")
        // No callback is given to launch; the callback goes to the IM repository's
        // downloadAttachment instead.
        launch {
            RepositoryCenter.ofRepo(IMRepository::class.java)
                .downloadAttachment(messageUuid, false, callback)
        }
    }

    override fun fetchChatroomHistoryMessages(
        roomArchiveId: String,
        options: NERoomHistoryMessageSearchOption,
        callback: NECallback<List<NERoomChatMessage>>?
    ) {
        RoomLog.api(
            TAG,
            "fetchChatroomHistoryMessages roomArchiveId = $roomArchiveId, options = $options"
        )
        launch(callback) {
            val list = arrayListOf<NERoomChatMessage>()
            // Only the BACKWARD order sets the boolean flag; any other order passes false.
            val result = roomRepository.fetchChatroomHistoryMessages(
                roomArchiveId,
                options.limit,
                options.startTime,
                options.order == NEMessageSearchOrder.BACKWARD
            )
            // Messages whose type is not converted come back as null and are skipped, and null
            // data yields an empty list that still carries the result's code.
            result.data?.msgs?.forEach {
                val data = convertToNERoomChatMessage(it, options.chatroomType)
                RoomLog.api(TAG, "fetchChatroomHistoryMessages data1 $data")
                data?.let { msg -> list.add(msg) }
            }
            NEResult(
                result.code,
                result.requestId,
                result.msg,
                result.ts,
                list,
                cost = result.cost
            )
        }
    }

    /**
     * Maps a history Msg to a typed message by comparing its type with the text, file and image
     * values of MsgTypeEnum; every other type returns null so the caller drops it.
     */
    private fun convertToNERoomChatMessage(
        message: Msg,
        roomType: NEChatroomType
    ): NERoomChatMessage? {
        val fromNick = message.fromNick
        val messageUuid = message.msgid
        val timestamp = message.sendtime
        val avatar = message.fromAvatar
        val userUuid = message.from
        val messageType = message.type
        if (messageType == MsgTypeEnum.text.value) {
            // A missing text body becomes an empty string rather than null.
            val text = message.body.msg ?: ""
            return RoomTextMessages(
                messageUuid,
                userUuid,
                fromNick,
                avatar,
                null,
                text,
                timestamp,
                roomType
            )
        } else if (messageType == MsgTypeEnum.file.value) {
            val fileName = message.body.name
            val remoteUrl = message.body.md5
            val url = message.body.url
            val size = message.body.size
            return RoomFileMessages(
                messageUuid,
                userUuid,
                fromNick,
                avatar,
                null,
                timestamp,
                fileName,
                null,
                remoteUrl,
                url!!,
                size!!,
                "",
                "",
                roomType
            )
        } else if (messageType == MsgTypeEnum.image.value) {
            // Fills the same fields as the file branch and also passes the image width and height
            // from the body.
            val fileName = message.body.name
            val remoteUrl = message.body.md5
            val url = message.body.url
            val size = message.body.size
            return RoomImageMessages(
                messageUuid,
                userUuid,
                fromNick,
                avatar,
                null,
                timestamp,
                fileName,
                null,
                remoteUrl,
                url!!,
                size!!,
                "",
                "",
                message.body.w!!,
                message.body.h!!,
                roomType
            )
        } else {
            return null
        }
    }

    /**
     * Agent mode needs injected credentials, because the agent provider is built from their user
     * and token; options are accepted but not checked.
     */
    private fun checkJoinRoomArguments(params: NEJoinRoomParams, options: NEJoinRoomOptions) {
        val agentMode = params.agentMode
        if (agentMode && params.injectedAuthorization == null) {
            throw IllegalArgumentException("agent mode must set injectedAuthorization")
        }
    }

    private fun joinRoomInternal(
        params: NEJoinRoomParams,
        options: NEJoinRoomOptions,
        callback: NECallback<NERoomContext>
    ) {
        val event = ApiEvent("joinRoom")
        event.addParam("params", params)
        event.addParam("options", options)
        val roomUuid = params.roomUuid
        // The previous job is read before the map entry is overwritten, so the new coroutine can
        // still wait on it.
        val job = joiningRoomJobs[roomUuid]
        // The Job returned by launch is stored at once, so cancelJoinRoom can reach this join
        // while it waits on the previous one.
        joiningRoomJobs[roomUuid] = launch(callback) {
            ensureInitialized()
            // Argument checking comes before job?.join(), so invalid arguments fail without
            // waiting for an earlier join.
            checkJoinRoomArguments(params, options)
            // Waits until the previous join for this roomUuid finishes, whether it completed or
            // was cancelled, which keeps two joins of one room from running at once.
            job?.join()
            val intervalEvent = IntervalEvent("RoomKit_join_room")
            intervalEvent.addParam("roomUuid", params.roomUuid)
            val agentMode = params.agentMode
            // build inner authorization provider
            val innerAuthorizationProvider = if (params.injectedAuthorization == null) {
                authorizationProvider
            } else {
                if (agentMode) {
                    ValuedAuthorizationProvider(
                        authorizationProvider.appKey,
                        authorizationProvider.authorization +
                            UserTokenHeadersProvider.buildWith(
                                params.injectedAuthorization!!.user,
                                params.injectedAuthorization!!.token,
                                asAgent = true
                            )
                    )
                } else {
                    InjectedAuthorizationProvider(params.injectedAuthorization!!)
                }
            }
            // build room authorization provider
            val roomAuthorizationProvider = if (params.injectedAuthorization == null) {
                authorizationProvider
            } else if (agentMode) {
                InjectedAuthorizationProvider(
                    params.injectedAuthorization!!,
                    SDKContext.current.currentUserAuthorization
                )
            } else {
                InjectedAuthorizationProvider(
                    params.injectedAuthorization!!,
                    null
                )
            }
            // Resolved per join so that the join request uses the provider chosen above rather
            // than the lazy service-level repository.
            val roomRepository =
                RepositoryCenter.ofRepo(RoomRepository::class.java, innerAuthorizationProvider)
            // TextUtils.equals compares null-safely, so any role other than OBSERVER, including
            // null, takes the normal path.
            val joinRoomResult =
                if (!TextUtils.equals(params.role, NERoomBuiltinRole.OBSERVER)) {
                    joinRoomAsNormal(roomRepository, params, options)
                } else {
                    joinRoomAsObserver(roomRepository, params, options)
                }
            // The two-argument remove deletes the entry only while it still points to this job.
            // For example, if join A is running and join B has replaced it in the map, A finishing
            // leaves B registered.
            currentCoroutineContext()[Job]?.let { joiningRoomJobs.remove(roomUuid, it) }
            intervalEvent.addParam(
                "roomArchiveId",
                joinRoomResult.data?.joinResult?.room?.roomArchiveId
            )
            val result = joinRoomResult.map {
                // Only set in agent mode, where it is the injected user.
                val outerUserUuid =
                    if (agentMode) params.injectedAuthorization?.user else null
                // The close callback removes entries whose value is this exact context, so a newer
                // context stored under the same uuid survives an older one closing.
                val context = RoomContextImpl(
                    outerUserUuid,
                    roomAuthorizationProvider,
                    params,
                    options,
                    SDKContext.current.options.serverConfig,
                    it.templateResult,
                    it.firstSnapshotResult,
                    it.joinResult,
                    onCloseCallback = { roomContext ->
                        roomUuid2Context.removeWhen { _, value ->
                            value == roomContext
                        }
                    }
                )
                // Stored before the result is returned, so getRoomContext can already find the
                // context when the callback runs.
                roomUuid2Context[roomUuid] = context
                context
            }
            // The interval event and the API event both receive the same final result.
            intervalEvent.setResult(result)
            RoomReporter.reportEvent(intervalEvent)
            event.setResult(result)
            RoomReporter.reportEvent(event)
            result
        }
    }

    private suspend fun joinRoomAsNormal(
        repository: RoomRepository,
        params: NEJoinRoomParams,
        options: NEJoinRoomOptions
    ): NEResult<JoinRoomResponse> {
        // join normally
        RoomLog.i(TAG, "join room as normal")
        // isInvite picks the invite endpoint; both calls return a response with room, member,
        // members and sequence.
        val joinRoomResult = if (!params.isInvite) {
            repository.joinRoomV2(params, options)
        } else {
            repository.joinRoomByInvite(params, options)
        }
        RoomLog.i(TAG, "join room result: ${joinRoomResult.toShortString()}")
        // A normal join needs no extra requests: the template comes from room.config and the first
        // snapshot is assembled from the join response's sequence, room and members.
        return joinRoomResult.map {
            JoinRoomResponse(
                templateResult = it.room.config!!,
                firstSnapshotResult = RoomSnapshotResult(
                    sequence = it.sequence,
                    snapshot = Snapshot(room = it.room, members = it.members)
                ),
                joinResult = JoinRoomResult(member = it.member, room = it.room)
            )
        }
    }

    private suspend fun joinRoomAsObserver(
        repository: RoomRepository,
        params: NEJoinRoomParams,
        options: NEJoinRoomOptions
    ): NEResult<JoinRoomResponse> {
        RoomLog.i(TAG, "join room as observer")
        // The template fetch and the observer join run at the same time inside coroutineScope, so
        // an exception in one child cancels the other; the results are awaited in order.
        return coroutineScope {
            val templateAsync = async { repository.fetchRoomTemplate(params.roomUuid) }
            val joinResultAsync = async { repository.joinRoomAsObserver(params, options) }
            val templateResult = templateAsync.await()
            val joinRoomResult = joinResultAsync.await()
            RoomLog.i(TAG, "fetch template result: ${templateResult.toShortString()}")
            RoomLog.i(TAG, "join room result: ${joinRoomResult.toShortString()}")
            // A template failure is returned with the template's code and message even when the
            // join succeeded, because the context cannot be built without a template.
            if (!templateResult.isSuccess) {
                return@coroutineScope NEResult(
                    code = templateResult.code,
                    requestId = templateResult.requestId,
                    msg = templateResult.msg,
                    ts = templateResult.ts,
                    data = null
                )
            }
            // The snapshot is requested only after a successful join; a failed snapshot request
            // leaves data null, so firstSnapshotResult is null.
            val firstSnapshotResult =
                if (joinRoomResult.isSuccess) repository.fetchRoomSnapshot(params.roomUuid) else null
            // Throws CancellationException if the join was cancelled, for example by
            // cancelJoinRoom, while the requests above were in flight, so no response is built for
            // a cancelled join.
            ensureActive()
            joinRoomResult.map {
                JoinRoomResponse(
                    templateResult = templateResult.data!!,
                    firstSnapshotResult = firstSnapshotResult?.data,
                    joinResult = it
                )
            }
        }
    }
}
