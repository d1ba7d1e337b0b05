/*
 * Joins and leaves the local member's RTC channel and applies media actions for one room. Server
 * steps go through retrofitRtcService or retrofitRoomService, engine steps go through
 * getRtcRepository(), and the flags on roomData.localMember record the outcome. A join first asks
 * the server, then configures and joins the engine, and only then marks the member as in the
 * channel. Most public calls wrap their callback in ApiEventCallback so that roomApiReporter
 * records each result. onMemberRoleChanged re-checks stream permissions after a role change and
 * stops any running stream that the new role does not allow.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.corekit.report.ApiEvent
import com.netease.yunxin.kit.corekit.report.IntervalEvent
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.NERoomRtcController
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import com.netease.yunxin.kit.roomkit.impl.ApiEventCallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.IDestroyable
import com.netease.yunxin.kit.roomkit.impl.IntervalEventCallback
import com.netease.yunxin.kit.roomkit.impl.NERoomKitImpl
import com.netease.yunxin.kit.roomkit.impl.addCommonParams
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.LocalRoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomTemplateResult
import com.netease.yunxin.kit.roomkit.impl.model.onFailure
import com.netease.yunxin.kit.roomkit.impl.model.onSuccess
import com.netease.yunxin.kit.roomkit.impl.model.onSuccessWithData
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RtcRepository
import com.netease.yunxin.kit.roomkit.impl.utils.InRoomReporter
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Built for one joined room; rtcUid and rtcKey may be null or empty, and then isSupported reports
 * false.
 */
internal class RtcControllerImpl(
    private val templateResult: RoomTemplateResult,
    private val joinResult: JoinRoomResult,
    private val roomData: RoomData,
    private val retrofitRoomService: RoomRepository,
    private val retrofitRtcService: RtcRepository,
    private val roomApiReporter: InRoomReporter,
    private val rtcUid: String?,
    private val rtcKey: String?,
    private val roomUuid: String,
    private val myself: LocalRoomMemberImpl
) : PreviewControllerImpl(roomUuid, myself), NERoomRtcController, IDestroyable {

    /**
     * Held for the whole server-plus-engine join, so two joinRtcChannel coroutines never
     * interleave their steps.
     */
    private val joinRtcChannelMutex = Mutex()

    // RTC needs a uid, a key and a valid RTC role
    override fun isSupported(): Boolean {
        // Example: an rtcUid of "" or a null rtcKey gives false whatever the role; both non-empty
        // plus a valid role gives true.
        return !rtcUid.isNullOrEmpty() && !rtcKey.isNullOrEmpty() && RtcUtils.rtcRoleIsValid(
            myself.role.rtcRole
        )
    }

    override fun joinRtcChannel(callback: NECallback<in Unit>?) {
        RoomLog.api("RtcControllerImpl", "joinRtcChannel")
        val event = ApiEvent("joinRtcChannel")
        val apiCallback = ApiEventCallback(roomApiReporter, event, callback)
        // This check runs on the caller's thread before the coroutine starts; a member already
        // flagged as in the channel gets code -1 and no server call is made.
        if (roomData.localMember.isInRtcChannel) {
            RoomLog.e(
                "RtcControllerImpl",
                "Failed to joinRtcChannel because you are already in Rtc Channel"
            )
            apiCallback.onResult(
                -1,
                "Failed to joinRtcChannel because you are already in Rtc Channel"
            )
            return
        }
        launch {
            joinRtcChannelMutex.withLock {
                val intervalEvent = IntervalEvent("RoomKit_join_rtc")
                intervalEvent.addCommonParams(joinResult)
                // The interval event wraps apiCallback, so one onResult reports both the join
                // timing and the API result.
                val joinRtcCallback = IntervalEventCallback(intervalEvent, apiCallback)
                // The server join result goes either to onSuccessWithData or to onFailure; on
                // failure the code and message pass straight to the caller and the engine is not
                // touched.
                executeCatching {
                    retrofitRtcService.joinRtcChannel(roomUuid, rtcUid!!)
                }.onSuccessWithData { json ->
                    val json = InternalErrorCode.errorCodeCheck(json, rtcUid)
                    // The local RTC config is adjusted from the server response before the engine
                    // join, so the engine starts with the settings for this role.
                    tryUpDateLocalRtcConfigByMyRole(json)
                    // channelName falls back to an empty string when the response has none.
                    getRtcRepository().joinRoom(
                        context = NERoomKitImpl.instance.context,
                        localMemberUuid = roomData.localMember.uuid,
                        roomUuid = roomData.roomUuid,
                        channelName = json.rtcChannelName ?: "",
                        rtcUid = rtcUid,
                        rtcToken = rtcKey!!,
                        join = false,
                        event = intervalEvent
                    )
                    // Set only after the engine call returns, so a failure at an earlier step
                    // leaves the member outside the channel; code 0 is sent only from here.
                    updateMyRtcChannelStatus(true)
                    joinRtcCallback.onResult(0, "")
                }.onFailure { code, msg ->
                    joinRtcCallback.onResult(code, msg)
                }
            }
        }
    }

    /**
     * Local-only leave: clears the audio, video, screen-share and both in-channel flags before
     * asking the engine to leave, and returns the engine's result code unchanged. No server
     * request is made.
     */
    fun leaveLocalRtcChannel(): Int {
        with(roomData.localMember) {
            isAudioOn = false
            isVideoOn = false
            isSharingScreen = false
            isInRtcChannelOnClientSide = false
            isInRtcChannelOnServerSide = false
        }
        val result = getRtcRepository().leaveChannel()
        RoomLog.i("RtcControllerImpl", "leaveLocalRtcChannel: result=$result")
        return result
    }

    /**
     * Server-side leave. The ApiEventCallback passed to launch receives the result. Local channel
     * status becomes false only on success, and a failure leaves it as it was.
     */
    override fun leaveRtcChannel(callback: NECallback<in Unit>?) {
        RoomLog.api("RtcControllerImpl", "leaveRtcChannel")
        val event = ApiEvent("leaveRtcChannel")
        launch(ApiEventCallback(roomApiReporter, event, callback)) {
            val result = retrofitRtcService.leaveRtcChannel(roomUuid)
            result.onSuccess {
                updateMyRtcChannelStatus(false)
            }.onFailure { _, _ ->
            }
        }
    }

    /**
     * Muting another member deletes that member's "audio" stream on the server; launch passes the
     * logged result to callback.
     */
    override fun muteMemberAudio(userUuid: String, callback: NECallback<in Unit>?) {
        RoomLog.api("RtcControllerImpl", "muteMemberAudio: user=$userUuid")
        launch(callback) {
            retrofitRoomService.deleteMemberStream(roomUuid, userUuid, "audio").also {
                RoomLog.i(
                    "RtcControllerImpl",
                    "muteMemberAudio: user=" + userUuid + ", result=" + it.toShortString()
                )
            }
        }
    }

    /**
     * Same flow as muteMemberAudio, but it removes the member's "video" stream.
     */
    override fun muteMemberVideo(userUuid: String, callback: NECallback<in Unit>?) {
        RoomLog.api("RtcControllerImpl", "muteMemberVideo: user=$userUuid")
        launch(callback) {
            retrofitRoomService.deleteMemberStream(roomUuid, userUuid, "video").also {
                RoomLog.i(
                    "RtcControllerImpl",
                    "muteMemberVideo: user=" + userUuid + ", result=" + it.toShortString()
                )
            }
        }
    }

    override fun muteMyAudio(callback: NECallback<in Unit>?) {
        RoomLog.api("RtcControllerImpl", "muteMyAudio")
        val event = ApiEvent("muteMyAudio")
        muteMyAudioInner(mute = false, true, ApiEventCallback(roomApiReporter, event, callback))
    }

    override fun muteMyVideo(callback: NECallback<in Unit>?) {
        RoomLog.api("RtcControllerImpl", "muteMyVideo")
        muteMyVideoInner(mute = true, callback)
    }

    /**
     * Collects remote members whose isVideoBanned is set, then appends the local member if that
     * member is banned, so the local member always comes last when present.
     */
    override fun getVideoBannedMembers(callback: NECallback<in List<NERoomMember>>) {
        RoomLog.api("RtcControllerImpl", "getVideoBannedMembers callback=$callback")
        launch {
            if (isSupported()) {
                val roomContext =
                    NERoomKit.getInstance().getService(NERoomService::class.java)
                        .getRoomContext(roomUuid)
                // A missing room context returns -1 with an empty list; an unsupported controller
                // returns -1 from the else branch below.
                if (roomContext == null) {
                    callback.onResult(-1, "roomContext is null", ArrayList())
                    return@launch
                } else {
                    val members = arrayListOf<NERoomMember>()
                    roomContext.remoteMembers.forEach { member ->
                        if (member.isVideoBanned) {
                            members.add(member)
                        }
                    }
                    if (roomContext.localMember.isVideoBanned) {
                        members.add(roomContext.localMember)
                    }
                    callback.onResult(0, "", members)
                }
            } else {
                callback.onResult(
                    -1,
                    "Feature unsupported"
                )
            }

        }
    }

    /**
     * Reacts only to the local member's role change and only when RTC is supported. For audio,
     * video and screen share, a stream stops when the template checks it, the new role lacks
     * permission and the stream is on. For example, a role that loses audio while unmuted triggers
     * muteMyAudio. The results are only logged.
     */
    fun onMemberRoleChanged(member: NERoomMember) {
        //角色权限变更时，计算行为受限权限
        if (member.uuid != roomData.localMember.uuid || !isSupported()) {
            return
        }
        val roleName = member.role.name
        RoomLog.i("RtcControllerImpl", "handleStreamsPermission roleName:$roleName")
        // Role names are matched against the stream permissions in the room template held since
        // construction.
        val streams = templateResult.permissions.member.streams

        if (needCheckAudioPermission(streams)
            && !hasAudioPermission(streams, roleName)
            && member.isAudioOn
        ) {
            muteMyAudio { code, message, _ ->
                RoomLog.i("RtcControllerImpl", "onRoleChange muteMyAudio: code:$code message:$message")
            }
        }

        if (needCheckVideoPermission(streams)
            && !hasVideoPermission(streams, roleName)
            && member.isVideoOn
        ) {
            muteMyVideo { code, message, _ ->
                RoomLog.i("RtcControllerImpl", "onRoleChange muteMyVideo: code:$code message:$message")
            }
        }

        if (needCheckSubVideoPermission(streams)
            && !hasSubVideoPermission(streams, roleName)
            && member.isSharingScreen
        ) {
            stopScreenShare { code, message, _ ->
                RoomLog.i("RtcControllerImpl", "onRoleChange stopScreenShare: code:$code message:$message")
            }
        }

        // Runs after the stream checks, whether or not any stream was stopped, so the local RTC
        // config always follows the new role.
        initLocalRtcConfigByMyRole()
    }

    /**
     * Calls the engine directly, reports the raw result with the event, then returns the result
     * after passing it through handleResult.
     */
    override fun pauseAudioMixing(): Int {
        RoomLog.api("RtcControllerImpl", "pauseAudioMixing")
        val event = ApiEvent("pauseAudioMixing")
        val result = getRtcRepository().pauseAudioMixing()
        event.setResult(result)
        roomApiReporter.reportEvent(event)
        return result.handleResult()
    }

}
