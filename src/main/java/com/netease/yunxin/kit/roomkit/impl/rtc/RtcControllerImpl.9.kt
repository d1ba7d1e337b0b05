/*
 * Implements the unmute and unsubscribe operations of the in-room RTC controller. Unmute requests
 * go to the server through retrofitRoomService.updateMemberStream inside launch, which delivers
 * the returned result to the given callback. Unsubscribe calls are synchronous: they map a
 * member's userUuid to a numeric RTC uid through roomData and call rtcRepository with false. The
 * lateinit fields must be assigned before any of these methods run.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.common.utils.toLongOrNull
import com.netease.yunxin.kit.corekit.report.ApiEvent
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomRtcController
import com.netease.yunxin.kit.roomkit.api.model.NEVideoStreamType
import com.netease.yunxin.kit.roomkit.impl.ApiEventCallback
import com.netease.yunxin.kit.roomkit.impl.IDestroyable
import com.netease.yunxin.kit.roomkit.impl.setResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.onSuccess
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.utils.InRoomReporter
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.utils.RoomReporter

internal class RtcControllerImpl(
    private val userUuid: String,
    private val roomUuid: String,
    private val rtcUid: String?,
    private val agentUser: String?
) : PreviewControllerImpl(), NERoomRtcController, IDestroyable {
    /**
     * Reading any of these lateinit fields before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var retrofitRoomService: RoomRepository
    private lateinit var roomData: RoomData
    private lateinit var roomApiReporter: InRoomReporter

    /**
     * The userUuid parameter shadows the constructor property, so the request targets the member
     * passed in rather than the local user.
     */
    override fun unmuteMemberAudio(userUuid: String, callback: NECallback<Unit>?) {
        RoomLog.api("RtcControllerImpl", "unmuteMemberAudio: user=$userUuid")
        launch(callback) {
            val result =
                retrofitRoomService.updateMemberStream(roomUuid, userUuid, "audio", mapOf("value" to 1))
            RoomLog.i("RtcControllerImpl", "unmuteMemberAudio: user=$userUuid, result=${result.toShortString()}")
            result
        }
    }

    override fun unmuteMemberVideo(userUuid: String, callback: NECallback<Unit>?) {
        RoomLog.api("RtcControllerImpl", "unmuteMemberVideo: user=$userUuid")
        launch(callback) {
            val result =
                retrofitRoomService.updateMemberStream(roomUuid, userUuid, "video", mapOf("value" to 1))
            RoomLog.i("RtcControllerImpl", "unmuteMemberVideo: user=$userUuid, result=${result.toShortString()}")
            result
        }
    }

    override fun unmuteMyAudio(callback: NECallback<Unit>?) {
        RoomLog.api("RtcControllerImpl", "unmuteMyAudio")
        val apiEvent = ApiEvent("unmuteMyAudio")
        // The ApiEventCallback is built from roomApiReporter, apiEvent and the caller's callback.
        unmuteMyAudioInner(true, ApiEventCallback(roomApiReporter, apiEvent, callback))
    }

    override fun unmuteMyVideo(callback: NECallback<Unit>?) {
        RoomLog.api("RtcControllerImpl", "unmuteMyVideo")
        // The local copy lets the null check narrow the type for use inside the launched lambda.
        val agentUser = agentUser
        // Acting for an agent user: only update the agent's video stream on the server
        if (agentUser != null) {
            launch(callback) {
                // The agent path sends a fixed sequence of 0. It skips the RTC channel check, the
                // trace event and the success step, and it passes the result to the plain callback
                // with no ApiEvent.
                val result = retrofitRoomService.updateMemberStream(
                    roomUuid,
                    agentUser,
                    "video",
                    mapOf("value" to 1),
                    0
                )
                RoomLog.i("RtcControllerImpl", "unmuteVideoAsAgent: result=${result.toShortString()}")
                result
            }
            return
        }
        val apiEvent = ApiEvent("unmuteMyVideo")
        launch(ApiEventCallback(roomApiReporter, apiEvent, callback)) {
            // If this throws, the coroutine ends before any server request is made.
            checkInRtcChannelOrThrow()
            val event = newMuteAVEvent("video", false)
            // The "server_mute" step is closed with the server result on the next lines, so its
            // outcome is recorded even when the request fails.
            event.beginStep("server_mute")
            // Unlike the agent path, the local user's request carries a sequence value from
            // getNextVideoActionSequence.
            val result = retrofitRoomService.updateMemberStream(roomUuid, userUuid, "video", mapOf("value" to 1), getNextVideoActionSequence())
            event.currentStep()?.setResult(result)
            RoomLog.i("RtcControllerImpl", "unmuteMyVideo: ${result.toShortString()}")
            val successResult = onSuccess(result, unmuteMyVideoSuccess(event, this@RtcControllerImpl))
            // The event is reported only after onSuccess returns, so the report includes any step
            // that unmuteMyVideoSuccess records.
            RoomReporter.reportEvent(event)
            successResult
        }
    }

    override fun unsubscribeRemoteAudioStream(userUuid: String): Int {
        RoomLog.api("RtcControllerImpl", "unsubscribeRemoteAudioStream: userUuid=$userUuid")
        val apiEvent = ApiEvent("unsubscribeRemoteAudioStream")
        apiEvent.addParam("userUuid", userUuid)
        // Yields null when no member has this userUuid or its rtcUid is null, and the method then
        // returns -1. A member that is not a RoomMemberImpl makes the cast throw.
        val rtcUid = (roomData.uid2members[userUuid] as RoomMemberImpl?)?.rtcUid
        return if (rtcUid != null) {
            val ret = rtcRepository.subscribeRemoteAudioStream(
                rtcUid.toLongOrNull() ?: return -1,
                false
            )
            apiEvent.setResult(ret)
            // The event is reported with the raw repository result, before handleResult derives
            // the value returned to the caller.
            roomApiReporter.reportEvent(apiEvent)
            ret.handleResult()
        } else -1
    }

    override fun unsubscribeRemoteAudioSubStream(userUuid: String): Int {
        RoomLog.api("RtcControllerImpl", "subscribeRemoteAudioSubStream: userUuid=$userUuid")
        val apiEvent = ApiEvent("unsubscribeRemoteAudioSubStream")
        apiEvent.addParam("userUuid", userUuid)
        val rtcUid = (roomData.uid2members[userUuid] as RoomMemberImpl?)?.rtcUid
        return if (rtcUid != null) {
            // Same lookup and failure rules as unsubscribeRemoteAudioStream, applied to the audio
            // sub-stream.
            val ret = rtcRepository.subscribeRemoteAudioSubStream(
                rtcUid.toLongOrNull() ?: return -1,
                false
            )
            apiEvent.setResult(ret)
            roomApiReporter.reportEvent(apiEvent)
            ret.handleResult()
        } else -1
    }

    override fun unsubscribeRemoteVideoStream(userUuid: String, streamType: NEVideoStreamType): Int {
        RoomLog.api("RtcControllerImpl", "unsubscribeRemoteVideoStream: userUuid=$userUuid")
        val apiEvent = ApiEvent("unsubscribeRemoteVideoStream")
        apiEvent.addParam("userUuid", userUuid)
        // streamType is recorded in the event and also passed unchanged to the repository below.
        apiEvent.addParam("streamType", streamType)
        val rtcUid = (roomData.uid2members[userUuid] as RoomMemberImpl?)?.rtcUid
        return if (rtcUid != null) {
            val ret = rtcRepository.subscribeRemoteVideoStream(
                rtcUid.toLongOrNull() ?: return -1,
                streamType,
                false
            )
            apiEvent.setResult(ret)
            roomApiReporter.reportEvent(apiEvent)
            ret.handleResult()
        } else -1
    }

    override fun unsubscribeRemoteVideoSubStream(userUuid: String): Int {
        RoomLog.api("RtcControllerImpl", "unsubscribeRemoteSubStreamVideo: userUuid=$userUuid")
        val apiEvent = ApiEvent("unsubscribeRemoteVideoSubStream")
        apiEvent.addParam("userUuid", userUuid)
        val rtcUid = (roomData.uid2members[userUuid] as RoomMemberImpl?)?.rtcUid
        return if (rtcUid != null) {
            // Follows the same pattern for the video sub-stream: -1 for an unknown member or a
            // non-numeric uid, otherwise the result is reported and then passed through
            // handleResult.
            val ret = rtcRepository.subscribeRemoteSubStreamVideo(
                rtcUid.toLongOrNull() ?: return -1,
                false
            )
            apiEvent.setResult(ret)
            roomApiReporter.reportEvent(apiEvent)
            ret.handleResult()
        } else -1
    }
}
