/*
 * Controls the local member's audio and video in the main RTC channel and reaches sub channels by
 * room uid. Each mute first checks that the client is in the RTC channel and marks the local
 * member's media as off. It then quiets or disables local capture and records the RTC result in an
 * interval event. Next it cancels any pending server sync job, may launch a new one carrying a
 * fresh action sequence, and finally posts success to the callback. The enable and disable helpers
 * write lastRtcErrorCode, and getAndClearRtcError reads and resets it. When agentUser is set,
 * muting only asks the room service to delete that user's stream.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.channel.NERtcChannel
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo
import com.netease.lava.nertc.sdk.video.NERtcEncodeConfig
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.corekit.report.ApiEvent
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomRtcController
import com.netease.yunxin.kit.roomkit.api.model.NEMemberVolumeInfo
import com.netease.yunxin.kit.roomkit.impl.ApiEventCallback
import com.netease.yunxin.kit.roomkit.impl.IDestroyable
import com.netease.yunxin.kit.roomkit.impl.model.LocalRoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.utils.InRoomReporter
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlin.math.max
import kotlinx.coroutines.Job

internal class RtcControllerImpl : PreviewControllerImpl(), NERoomRtcController,
    IDestroyable {
    // rtc result code of the last local audio/video operation
    private var lastRtcErrorCode: Int = 0
    /**
     * Becomes true only after enableLocalAudio(true) returns 0, so enableMainChannelLocalAudio
     * skips repeat calls; disableMainChannelLocalAudio resets it.
     */
    private var audioEnabled = false
    private var videoEnabled = false

    /**
     * Holds the in-flight server sync for an audio mute; the mute path cancels it before starting
     * another, so at most one is tracked.
     */
    private var syncAudioMuteStateJob: Job? = null

    private var syncVideoMuteStateJob: Job? = null

    /**
     * Cleared only through cancelSyncScreenShareMuteStateJob.
     */
    private var syncScreenShareMuteStateJob: Job? = null

    private val roomData: RoomData
    private val roomListenerRegistry: ListenerRegistry<NERoomListener>
    private val retrofitRoomService: RoomRepository
    private val roomApiReporter: InRoomReporter
    private val roomUuid: String
    private val myself: LocalRoomMemberImpl
    /**
     * Keyed by room uid; invokeSubChannelApi looks channels up here.
     */
    private val myRtcSubChannels: HashMap<String, NERtcChannelItem>

    private fun checkInRtcChannelOrThrow() {
        // Throws IllegalStateException with "Not in rtc channel" when the client-side flag is
        // false.
        check(myself.isInRtcChannelOnClientSide) { "Not in rtc channel" }
    }

    /**
     * Matches the exact role or the role with a ".self" suffix. For role "audio", the entries
     * "audio" and "audio.self" grant it but "audio.other" does not. A null or empty list grants
     * nothing.
     */
    private fun hasPermission(roles: List<String>?, role: String): Boolean {
        if (roles.isNullOrEmpty()) {
            return false
        }
        roles.forEach {
            if (it == role || it == "$role.self") {
                return true
            }
        }
        return false
    }

    private fun handleRemoteAudioVolumeIndication(
        channel: String,
        volumeArray: Array<out NERtcAudioVolumeInfo>?,
        totalVolume: Int
    ) {
        // A null array returns early, so listeners are not notified at all.
        if (volumeArray == null) {
            return
        }
        val list = mutableListOf<NEMemberVolumeInfo>()
        for (info in volumeArray) {
            // Volume entries whose RTC uid maps to no known member are dropped; listeners still
            // get the list even if it ends up empty.
            val member = roomData.getMember(info.uid)
            (if (member != null) NEMemberVolumeInfo(member.uuid, info.volume) else null)?.run {
                list.add(this)
            }
        }
        roomListenerRegistry.notifyListeners {
            it.onRtcRemoteAudioVolumeIndication(channel, list, totalVolume)
        }
    }

    private fun invokeSubChannelApi(roomUid: String, api: (NERtcChannel) -> Int): Int {
        val channelItem = myRtcSubChannels[roomUid]
        // Returns -1 when no item is registered for the uid or its instance is null. Otherwise it
        // returns what handleResult makes of the API's return code.
        return if (channelItem?.instance != null) {
            handleResult(api.invoke(channelItem.instance!!))
        } else {
            -1
        }
    }

    // set audio and video profile & role by local member role
    private fun initLocalRtcConfigByMyRole() {
        val rtcRepository = getRtcRepository()
        val role = roomData.localMember.role
        role.params?.let { params ->
            params.audio?.let { audio ->
                RoomLog.i("RtcControllerImpl", "use audio params: $audio")
                rtcRepository.setLocalAudioProfile(
                    RtcUtils.getRtcAudioProfile(audio.profile),
                    RtcUtils.getRtcAudioScenario(audio.scenario)
                )
            }
            params.video?.let { video ->
                RoomLog.i("RtcControllerImpl", "use video params: $video")
                rtcRepository.setLocalVideoConfig(
                    NERtcVideoConfig().apply {
                        degradationPrefer = NERtcEncodeConfig.NERtcDegradationPreference
                            .DEGRADATION_MAINTAIN_FRAMERATE
                        // Negative sizes from the role params are clamped, so a width of -1
                        // becomes 0.
                        width = max(video.width, 0)
                        height = max(video.height, 0)
                        frameRate = RtcUtils.getRtcVideoFrameRate(video.fps)
                        videoCropMode = 1
                    }
                )
            }
            if (params.channelProfile != null) {
                RoomLog.i("RtcControllerImpl", "use channel profile: ${params.channelProfile}")
                rtcRepository.setChannelProfile(RtcUtils.getRtcChannelProfile(params.channelProfile!!))
            }
        }
        // The client role is applied even when the role has no params.
        if (role.rtcRole != null) {
            rtcRepository.setClientRole(RtcUtils.getRtcRole(role.rtcRole!!))
        }
    }

    private fun muteMyVideoInner(needSyncToRemote: Boolean, callback: NECallback<Unit>) {
        // Agent path: deletes the agent user's video stream with sequence 0 and skips local RTC
        // work and the ApiEvent report.
        if (agentUser != null) {
            launch(callback) {
                val result =
                    retrofitRoomService.deleteMemberStream(roomUuid, agentUser, "video", 0)
                RoomLog.i("RtcControllerImpl", "muteVideoAsAgent: result=${result.toShortString()}")
                result
            }
            return
        }

        launch {
            val apiEvent = ApiEvent("muteMyVideo")
            val apiCallback = ApiEventCallback(roomApiReporter, apiEvent, callback)
            checkInRtcChannelOrThrow()
            // Local state is marked off before the RTC call, so it reads as off even if disabling
            // fails.
            roomData.localMember.isVideoOn = false
            val intervalEvent = newMuteAVEvent("video", true)
            // step 1: mute local video
            intervalEvent.beginStep("rtc_mute")

            disableMainChannelLocalVideo()
            // Stores the result of the disable call in this step and resets the code to 0 so later
            // steps do not reuse it.
            intervalEvent.currentStep()?.setResult(getAndClearRtcError())
            // Always cancelled, even without a new sync, so an older server request cannot keep
            // running after this mute.
            cancelSyncVideoMuteStateJob()
            if (needSyncToRemote) {
                // step 2: sync to server
                intervalEvent.beginStep("server_mute")
                // Each server video action carries the next sequence number from the video
                // counter.
                val sequence = getNextVideoActionSequence()
                syncVideoMuteStateJob = launchSyncMuteStateJob("video mute", intervalEvent) {
                    retrofitRoomService.deleteMemberStream(roomUuid, myself.uuid, "video", sequence)
                }
            }

            // Reports code 0 without waiting for the server sync; sync failures surface only
            // through the launched job.
            post {
                apiCallback.onResult(0, null, Unit)
            }
        }
    }

    private fun muteMyAudioInner(
        enableMediaPub: Boolean,
        needSyncToRemote: Boolean,
        callback: NECallback<Unit>
    ) {
        RoomLog.i("RtcControllerImpl", "muteMyAudio: enableMediaPub=$enableMediaPub")
        if (agentUser != null) {
            launch(callback) {
                val result =
                    retrofitRoomService.deleteMemberStream(roomUuid, agentUser, "audio", 0)
                RoomLog.i("RtcControllerImpl", "muteAudioAsAgent: result=${result.toShortString()}")
                result
            }
            return
        }
        launch {
            checkInRtcChannelOrThrow()
            roomData.localMember.isAudioOn = false
            val intervalEvent = newMuteAVEvent("audio", true)
            // step 1: mute local audio
            intervalEvent.beginStep("rtc_mute")

            // Recording volume 0 silences the microphone while capture can stay enabled.
            getRtcRepository().adjustRecordingSignalVolume(0)
            setEnableAudioPubForMicrophone(enableMediaPub)

            // Records whatever code the earlier helpers left in lastRtcErrorCode and clears it.
            intervalEvent.currentStep()?.setResult(getAndClearRtcError())

            cancelSyncAudioMuteStateJob()
            if (needSyncToRemote) {
                // step 2: sync to server
                intervalEvent.beginStep("server_mute")
                val sequence = getNextAudioActionSequence()
                syncAudioMuteStateJob = launchSyncMuteStateJob("audio mute", intervalEvent) {
                    retrofitRoomService.deleteMemberStream(roomUuid, myself.uuid, "audio", sequence)
                }
            } else {
                // Without a remote sync, local audio capture is fully disabled rather than only
                // set to zero volume.
                disableMainChannelLocalAudio()
            }

            post {
                // Audio reports straight to the caller's callback, without an ApiEventCallback
                // wrapper.
                callback.onResult(0, null, Unit)
            }
        }
    }

    private fun disableMainChannelLocalAudio() {
        audioEnabled = false
        lastRtcErrorCode = getRtcRepository().enableLocalAudio(false)
    }

    /**
     * The flag is set only when the call returns 0, so a failed enable is tried again on the next
     * call.
     */
    private fun enableMainChannelLocalAudio() {
        if (!audioEnabled) {
            val ret = getRtcRepository().enableLocalAudio(true)
            RoomLog.i("RtcControllerImpl", "enableLocalAudio: result=$ret")
            audioEnabled = ret == 0
            lastRtcErrorCode = ret
            // If the member's audio is marked off, volume is forced to 0 so turning capture on
            // does not publish sound.
            if (!roomData.localMember.isAudioOn) {
                getRtcRepository().adjustRecordingSignalVolume(0)
            }

        }
    }

    private fun disableMainChannelLocalVideo() {
        videoEnabled = false
        lastRtcErrorCode = getRtcRepository().enableLocalVideo(false)
    }

    private fun enableMainChannelLocalVideo() {
        // As with audio, a non-zero return leaves videoEnabled false so the next call retries.
        if (!videoEnabled) {
            val ret = getRtcRepository().enableLocalVideo(true)
            RoomLog.i("RtcControllerImpl", "enableLocalVideo: result=$ret")
            videoEnabled = ret == 0
            lastRtcErrorCode = ret
        }
    }

    /**
     * Read-and-reset: if the last call stored -1, the first read returns -1 and the next returns
     * 0.
     */
    private fun getAndClearRtcError():Int {
        val error = lastRtcErrorCode
        lastRtcErrorCode = 0
        return error
    }

    private fun cancelSyncAudioMuteStateJob() {
        syncAudioMuteStateJob?.cancel()
        syncAudioMuteStateJob = null
    }

    private fun cancelSyncVideoMuteStateJob() {
        syncVideoMuteStateJob?.cancel()
        syncVideoMuteStateJob = null
    }

    private fun cancelSyncScreenShareMuteStateJob() {
        syncScreenShareMuteStateJob?.cancel()
        syncScreenShareMuteStateJob = null
    }

    /**
     * When non-null, the mute calls act on this user through the room service only.
     */
    private val agentUser: String?
}
