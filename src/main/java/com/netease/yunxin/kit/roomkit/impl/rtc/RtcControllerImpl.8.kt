/*
 * Implements the room's RTC controls. It stops another member's screen share or system-audio share
 * by asking the server to delete that member's sub-stream, and it stops the local screen share. It
 * subscribes to remote audio and video by mapping a member's user ID to a numeric RTC uid. It
 * re-applies the local microphone, camera and screen-share flags from roomData, and it lifts audio
 * or video bans through server calls. Callback methods run their body inside launch and hand back
 * an NEResult, while subscribe methods return an int code at once and report an ApiEvent.
 * syncScreenShareMuteStateJob holds the server sync that stopScreenShare starts.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.common.utils.toLongOrNull
import com.netease.yunxin.kit.corekit.report.ApiEvent
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomRtcController
import com.netease.yunxin.kit.roomkit.api.model.NEVideoStreamType
import com.netease.yunxin.kit.roomkit.impl.ApiEventCallback
import com.netease.yunxin.kit.roomkit.impl.IDestroyable
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.utils.InRoomReporter
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.Job

/**
 * RTC 控制器实现类
 *
 * 职责:
 * - 管理房间内成员的音视频控制（开关、订阅、移除等）
 * - 处理屏幕共享的生命周期管理（开始、停止）和状态同步
 */
class RtcControllerImpl(
    /** 房间运行时数据 */
    internal val roomData: RoomData,
    /** 网络请求仓库实例 */
    internal val retrofitRoomService: RoomRepository,
    private val roomApiReporter: InRoomReporter,
    internal val rtcUid: String?,
    internal val roomUuid: String
) : PreviewControllerImpl(), NERoomRtcController, IDestroyable {

    /** 当前用于同步屏幕共享状态的任务 */
    private var syncScreenShareMuteStateJob: Job? = null

    /**
     * 停止指定成员的屏幕共享
     * @param userUuid 成员用户 ID
     * @param callback SDK API 调用的回调，可以为 `null`
     */
    override fun stopMemberScreenShare(userUuid: String, callback: NECallback<in Unit>?) {
        RoomLog.api(TAG, "stopMemberScreenShare: userUuid=$userUuid")
        // The launch block's last expression is the NEResult delivered to the callback: either the
        // -1 failure built here or the server result.
        launch(callback) {
            // 检查该成员是否正在共享屏幕
            val member = roomData.uid2members[userUuid]
            // `!= true` treats a missing member (null) the same as a member who is not sharing.
            // Either case returns code -1 without making any server call.
            if (member?.isSharingScreen != true) {
                return@launch NEResult<Unit>(-1, null, "User($userUuid) is not sharing screen")
            }
            // "subVideo" names the stream to remove. The system-audio variant below passes
            // "subAudio" instead.
            val result = retrofitRoomService.deleteMemberStream(roomUuid, userUuid, "subVideo")
            RoomLog.i(TAG, "stopMemberScreenShare: user=$userUuid, result=${result.toShortString()}")
            result
        }
    }

    /**
     * 停止指定成员的系统音频共享
     * @param userUuid 成员用户 ID
     * @param callback SDK API 调用的回调，可以为 `null`
     */
    override fun stopMemberSystemAudioShare(userUuid: String, callback: NECallback<in Unit>?) {
        RoomLog.api(TAG, "stopMemberSystemAudioShare: user=$userUuid")
        launch(callback) {
            // 检查该成员是否正在共享系统音频
            val member = roomData.uid2members[userUuid]
            // As above, an unknown userUuid fails with -1 and no request is sent.
            if (member?.isSharingSystemAudio != true) {
                return@launch NEResult<Unit>(-1, null, "User($userUuid) is not sharing system audio")
            }
            val result = retrofitRoomService.deleteMemberStream(roomUuid, userUuid, "subAudio")
            RoomLog.i(TAG, "stopMemberSystemAudioShare: user=$userUuid, result=${result.toShortString()}")
            result
        }
    }

    /**
     * 停止屏幕共享
     * @param callback SDK API 调用的回调，异步返回执行结果，可以为 `null`
     */
    override fun stopScreenShare(callback: NECallback<in Unit>?) {
        RoomLog.api(TAG, "stopLocalScreenShare")
        val apiEvent = ApiEvent("stopScreenShare")
        // Wrapping the callback in ApiEventCallback lets roomApiReporter report this call's
        // outcome. The two member-stop methods above pass the raw callback, so they are not
        // reported this way.
        launch(ApiEventCallback(roomApiReporter, apiEvent, callback)) {
            // 检查本地成员是否正在共享屏幕
            if (!roomData.localMember.isSharingScreen) {
                return@launch NEResult<Unit>(-1, null, "Local member is not sharing screen")
            }
            // The local flag is cleared and capture is stopped before the server request is made.
            // As a result, the local state changes even if the later sync fails.
            roomData.localMember.isSharingScreen = false
            // 停止屏幕采集模块
            rtcRepository.stopScreenCapture()
            // Any earlier job is handled before the sequence is read and the new job is stored.
            // This way the field refers to the sync started by this call.
            cancelSyncScreenShareMuteStateJob()
            // The sequence is read here and captured by the lambda, so the request carries the
            // value taken at this call rather than one read when the job runs.
            val sequence = nextScreenShareActionSequence
            // 异步同步屏幕共享状态
            syncScreenShareMuteStateJob =
                launchSyncMuteStateJob("stop screen share", null) {
                    retrofitRoomService.deleteMemberStream(
                        roomUuid,
                        roomData.localMember.uuid,
                        "subVideo",
                        sequence
                    )
                }
            // Success is returned without waiting for the sync job, so code 0 reflects only the
            // local stop.
            NEResult<Unit>(0)
        }
    }

    /**
     * 订阅远端成员音频主流
     * @param userUuid 远端成员用户 ID
     * @return int 返回码。`0`：方法调用成功；其他：方法调用失败
     */
    override fun subscribeRemoteAudioStream(userUuid: String): Int {
        RoomLog.api(TAG, "subscribeRemoteAudioStream: userUuid=$userUuid")
        val apiEvent = ApiEvent("subscribeRemoteAudioStream")
        apiEvent.addParam("userUuid", userUuid)
        // 根据成员用户 ID 获取成员信息
        val member = roomData.uid2members[userUuid]
        // An unknown user, a null rtcUid or a non-numeric rtcUid returns -1 before any event is
        // reported. For example, "12345" becomes 12345L, while "abc" gives null and returns -1.
        val uid = member?.rtcUid?.toLongOrNull() ?: return -1
        // 通过 RTC SDK 接口订阅音频主流
        val result = rtcRepository.subscribeRemoteAudioStream(uid, true)
        // The raw SDK code is recorded in the event and reported. The value returned to the caller
        // is whatever handleResult makes of it.
        apiEvent.setResult(result)
        roomApiReporter.reportEvent(apiEvent)
        return handleResult(result)
    }

    /**
     * 订阅远端成员音频辅流
     * @param userUuid 远端成员用户 ID
     * @return int 返回码。`0`：方法调用成功；其他：方法调用失败
     */
    override fun subscribeRemoteAudioSubStream(userUuid: String): Int {
        RoomLog.api(TAG, "subscribeRemoteAudioSubStream: userUuid=$userUuid")
        val apiEvent = ApiEvent("subscribeRemoteAudioSubStream")
        apiEvent.addParam("userUuid", userUuid)
        // 根据成员用户 ID 获取成员信息
        val member = roomData.uid2members[userUuid]
        // Uses the same uid lookup and -1 early return as the main audio stream.
        val uid = member?.rtcUid?.toLongOrNull() ?: return -1
        // 通过 RTC SDK 接口订阅音频辅流
        val result = rtcRepository.subscribeRemoteAudioSubStream(uid, true)
        apiEvent.setResult(result)
        roomApiReporter.reportEvent(apiEvent)
        return handleResult(result)
    }

    /**
     * 订阅远端成员视频
     * @param userUuid 远端成员用户 ID
     * @param streamType 视频流类型，SDK 当前订阅的子流和主流类型需保持一致。默认订阅为主流，类型：[NEVideoStreamType]
     * @return int 返回码。`0`：方法调用成功；其他：方法调用失败
     */
    override fun subscribeRemoteVideoStream(
        userUuid: String,
        streamType: NEVideoStreamType
    ): Int {
        RoomLog.api(TAG, "subscribeRemoteVideoStream: userUuid=$userUuid, streamType=$streamType")
        val apiEvent = ApiEvent("subscribeRemoteVideoStream")
        apiEvent.addParam("userUuid", userUuid)
        apiEvent.addParam("streamType", streamType)
        // 根据成员用户 ID 获取成员信息
        val member = roomData.uid2members[userUuid]
        // Same lookup. In this case, streamType is reported as an event parameter alongside
        // userUuid.
        val uid = member?.rtcUid?.toLongOrNull() ?: return -1
        // 通过 RTC SDK 接口订阅视频流
        val result = rtcRepository.subscribeRemoteVideoStream(uid, streamType, true)
        apiEvent.setResult(result)
        roomApiReporter.reportEvent(apiEvent)
        return handleResult(result)
    }

    /**
     * 订阅远端成员视频辅流
     * @param userUuid 远端成员用户 ID
     * @return int 返回码。`0`：方法调用成功；其他：方法调用失败
     */
    override fun subscribeRemoteVideoSubStream(userUuid: String): Int {
        RoomLog.api(TAG, "subscribeRemoteSubStreamVideo: userUuid=$userUuid")
        val apiEvent = ApiEvent("subscribeRemoteVideoSubStream")
        apiEvent.addParam("userUuid", userUuid)
        // 根据成员用户 ID 获取成员信息
        val member = roomData.uid2members[userUuid]
        // The logged name differs from the event name "subscribeRemoteVideoSubStream", while the
        // lookup and early return match the other subscribe methods.
        val uid = member?.rtcUid?.toLongOrNull() ?: return -1
        // 通过 RTC SDK 接口订阅视频辅流
        val result = rtcRepository.subscribeRemoteSubStreamVideo(uid, true)
        apiEvent.setResult(result)
        roomApiReporter.reportEvent(apiEvent)
        return handleResult(result)
    }

    /**
     * 同步本地麦克风状态
     */
    internal fun syncLocalAudioMuteState() {
        RoomLog.i(TAG, "syncLocalAudioMuteState")
        // When audio is off, publishing is disabled first and then the recording volume is set to
        // 0. When audio is on, local audio is enabled, publishing is enabled, and then the volume
        // is restored.
        if (!roomData.localMember.isAudioOn) {
            // 优先在推流侧关闭麦克风采集数据的传输
            setEnableAudioPubForMicrophone(false)
            rtcRepository.adjustRecordingSignalVolume(0)
        } else {
            enableMainChannelLocalAudio()
            setEnableAudioPubForMicrophone(true)
            restoreRecordingSignalVolume()
        }
    }

    /**
     * 同步本地屏幕共享状态：未在共享时停止屏幕采集
     */
    internal fun syncLocalScreenShareState() {
        // This only acts when the flag is false. If the member is sharing, nothing here restarts
        // capture.
        if (!roomData.localMember.isSharingScreen) {
            rtcRepository.stopScreenCapture()
        }
    }

    /**
     * 同步本地摄像头状态
     */
    internal fun syncLocalVideoMuteState() {
        RoomLog.i(TAG, "syncLocalVideoMuteState")
        // The choice between the two branches depends only on roomData.localMember.isVideoOn.
        if (!roomData.localMember.isVideoOn) {
            disableMainChannelLocalVideo()
        } else {
            enableMainChannelLocalVideo()
        }
    }

    /**
     * 解除成员禁音
     * @param userUuid 被解禁成员用户 ID
     * @param notifyExt 通知扩展信息
     * @param callback SDK API 调用的回调
     */
    override fun unbanMemberAudio(
        userUuid: String,
        notifyExt: String?,
        callback: NECallback<in Unit>?
    ) {
        RoomLog.api(TAG, "unbanMemberAudio userUuid=$userUuid, notifyExt=$notifyExt，callback=$callback")
        launch(callback) {
            // This passes roomData.roomUuid rather than the constructor's roomUuid. The only true
            // flag is the fourth argument, while the video variant below sets the fifth instead.
            retrofitRoomService.cancelMuteMember(
                roomData.roomUuid,
                userUuid,
                null,
                true,
                null,
                null,
                notifyExt
            )
        }
    }

    /**
     * 解除成员禁视频
     * @param userUuid 被解禁成员用户 ID
     * @param notifyExt 通知扩展信息
     * @param callback SDK API 调用的回调
     */
    override fun unbanMemberVideo(
        userUuid: String,
        notifyExt: String?,
        callback: NECallback<in Unit>?
    ) {
        RoomLog.api(TAG, "unbanMemberVideo userUuid=$userUuid, notifyExt=$notifyExt，callback=$callback")
        launch(callback) {
            // This is the same call as unbanMemberAudio, with true moved from the fourth argument
            // to the fifth.
            retrofitRoomService.cancelMuteMember(
                roomData.roomUuid,
                userUuid,
                null,
                null,
                true,
                null,
                notifyExt
            )
        }
    }

    companion object {
        /**
         * Tag used by every RoomLog call in this class.
         */
        private const val TAG = "RtcControllerImpl"
    }
}
