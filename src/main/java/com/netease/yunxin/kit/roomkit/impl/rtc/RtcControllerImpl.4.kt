/*
 * Exposes room-level RTC audio controls (local and sub-stream audio, ear-back, encryption, noise
 * suppression, volume indication, media publishing, loopback recording) plus read-only queries for
 * mixing and effect state, mostly by forwarding to getRtcRepository() from the parent class. Many
 * setters follow one pattern: log through RoomLog.api, call the repository, store the return code
 * in an ApiEvent reported through roomApiReporter, and pass the code through handleResult. The
 * callback-based operations run inside launch and give their result to a callback. Member state
 * comes either from roomData or from the RoomContext that NERoomService holds for roomUuid.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import android.content.Intent
import android.media.projection.MediaProjection
import com.netease.yunxin.kit.corekit.report.ApiEvent
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NEEncryptionMode
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.NERoomRtcController
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import com.netease.yunxin.kit.roomkit.impl.ApiEventCallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt
import com.netease.yunxin.kit.roomkit.impl.IDestroyable
import com.netease.yunxin.kit.roomkit.impl.RoomContextImpl
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.utils.InRoomReporter
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.Job

/**
 * One instance per room; a non-null agentUser makes disconnectMyAudio act on that user through the
 * server rather than on the local RTC engine.
 */
internal class RtcControllerImpl(
    private val agentUser: String?,
    internal val roomData: RoomData,
    internal val retrofitRoomService: RoomRepository,
    private val roomApiReporter: InRoomReporter,
    internal val roomUuid: String,
) : PreviewControllerImpl(), NERoomRtcController,
    IDestroyable {

    companion object {
        private const val TAG = "RtcControllerImpl"
    }

    /**
     * Read by enableLoopbackRecording right after enableMainChannelLocalAudio; if it is still
     * false, loopback recording is refused with -1.
     */
    private var audioEnabled = false

    /**
     * Only one sync job is kept: the running job is cancelled before a new one is stored, so two
     * jobs never both re-apply the disconnect.
     */
    private var syncAudioConnectStateJob: Job? = null

    /**
     * reportApi records the method name with cname and enable, runs the block, and returns the
     * block's handled result code.
     */
    override fun enableLocalAudio(channelName: String, enable: Boolean): Int {
        return roomApiReporter.reportApi(
            "enableLocalAudio",
            mapOf("cname" to channelName, "enable" to enable)
        ) {
            handleResult(getRtcRepository().enableLocalAudio(channelName, enable))
        }
    }

    override fun disconnectMyAudio(callback: NECallback<Unit>?) {
        RoomLog.api(TAG, "disconnectMyAudio")
        val eventCallback = ApiEventCallback(roomApiReporter, ApiEvent("disconnectMyAudio"), callback)
        // In the agent path only the server-side member property "audioDisconnected" is set to 1
        // for agentUser; local RTC and roomData are not touched.
        if (agentUser != null) {
            // as an agent, ask the server to disconnect the audio of the agent user
            launch(eventCallback) {
                retrofitRoomService.updateMemberProperty(
                    roomUuid,
                    agentUser,
                    "audioDisconnected",
                    mapOf("value" to 1)
                ).also {
                    RoomLog.i(TAG, "disconnectAudioAsAgent: result=${it.toShortString()}")
                }
            }
        } else {
            launch(eventCallback) {
                // Throws before any state changes, so calling this outside the RTC channel leaves
                // the local member's audio flag as it was.
                checkInRtcChannelOrThrow()

                // The member flag is cleared before the engine call, so a failure in
                // rtcDisconnectAudio leaves the flag already false.
                roomData.localMember.setAudioConnected(false)
                rtcDisconnectAudio()
                cancelSyncAudioConnectStateJob()
                // The job is labelled "audio connect" and re-runs rtcDisconnectAudio, so the
                // engine keeps matching the flag set above.
                syncAudioConnectStateJob = launchSyncMuteStateJob("audio connect") {
                    rtcDisconnectAudio()
                }

                // Success (code 0) is given only after every step above finished without
                // throwing; a failed step reaches the callback as a failure.
                NEResult(0, msg = "", data = Unit)
            }
        }
    }

    /**
     * Returns -1 when unsupported, or -1 with an empty list when no room context exists; otherwise
     * remote members come first and the local member last, e.g. remote A banned, B not, local
     * banned gives [A, local].
     */
    override fun getAudioBannedMembers(callback: NECallback<List<NERoomMember>>) {
        RoomLog.api(TAG, "getAudioBannedMembers callback=$callback")
        launch {
            if (!isSupported()) {
                callback?.also {
                    CallbackExt.onResult(callback, -1, "Feature unsupported")
                }
                return@launch
            }

            val roomContext = NERoomKit.getInstance().getService(NERoomService::class.java)
                .getRoomContext(roomUuid)
            if (roomContext == null) {
                callback.onResult(-1, "roomContext is null", mutableListOf())
                return@launch
            }

            val audioBannedList: MutableList<NERoomMember> = mutableListOf()
            roomContext.remoteMembers.forEach {
                if (it.isAudioBanned) {
                    audioBannedList.add(it)
                }
            }
            if (roomContext.localMember.isAudioBanned) {
                audioBannedList.add(roomContext.localMember)
            }
            callback.onResult(0, "", audioBannedList)
        }
    }

    /**
     * The repository code is reported unchanged and then passed through handleResult for the
     * caller.
     */
    override fun enableLocalSubStreamAudio(): Int {
        RoomLog.api(TAG, "enableLocalSubStreamAudio")
        val apiEvent = ApiEvent("enableLocalSubStreamAudio")
        val result = getRtcRepository().enableLocalSubStreamAudio(true)
        apiEvent.setResult(result)
        roomApiReporter.reportEvent(apiEvent)
        return handleResult(result)
    }

    /**
     * Makes the same repository call as enableLocalSubStreamAudio with false, and reports under
     * the same event name.
     */
    override fun disableLocalSubStreamAudio(): Int {
        RoomLog.api(TAG, "disableLocalSubStreamAudio")
        val apiEvent = ApiEvent("enableLocalSubStreamAudio")
        val result = getRtcRepository().enableLocalSubStreamAudio(false)
        apiEvent.setResult(result)
        roomApiReporter.reportEvent(apiEvent)
        return handleResult(result)
    }

    override fun enableEarBack(volume: Int): Int {
        RoomLog.api(TAG, "enableEarBack: volume=$volume")
        val apiEvent = ApiEvent("enableEarBack")
        apiEvent.addParam("volume", volume)
        val result = getRtcRepository().enableEarBack(true, volume)
        apiEvent.setResult(result)
        roomApiReporter.reportEvent(apiEvent)
        return handleResult(result)
    }

    override fun disableEarBack(): Int {
        RoomLog.api(TAG, "disableEarBack")
        val apiEvent = ApiEvent("disableEarBack")
        // Ear-back is turned off by passing false with volume 0.
        val result = getRtcRepository().enableEarBack(false, 0)
        apiEvent.setResult(result)
        roomApiReporter.reportEvent(apiEvent)
        return handleResult(result)
    }

    /**
     * The key is masked as *** in both the log line and the reported event, so it never leaves
     * this method in plain text.
     */
    override fun enableEncryption(gmEncryptKey: String, encryptionMode: NEEncryptionMode): Int {
        RoomLog.api(
            TAG,
            "enableEncryption: gmEncryptKey=***, encryptionMode=$encryptionMode"
        )
        val apiEvent = ApiEvent("enableEncryption")
        apiEvent.addParam("gmEncryptKey", "***")
        apiEvent.addParam("encryptionMode", encryptionMode)
        val result = getRtcRepository().enableEncryption(gmEncryptKey, encryptionMode)
        apiEvent.setResult(result)
        roomApiReporter.reportEvent(apiEvent)
        return handleResult(result)
    }

    /**
     * Unlike enableEncryption, this reports no ApiEvent; only the handled result is returned.
     */
    override fun disableEncryption(): Int {
        RoomLog.api(TAG, "disableEncryption")
        val result = getRtcRepository().disableEncryption()
        return handleResult(result)
    }

    override fun enableAudioAINS(enable: Boolean): Int {
        RoomLog.api(TAG, "enableAudioAINS: $enable")
        val apiEvent = ApiEvent("enableAudioAINS")
        apiEvent.addParam("enable", enable)
        // The result comes from isSupported alone, not from the repository: 0 when supported (the
        // repository's return is ignored), -1 otherwise, and it is not passed through
        // handleResult.
        val result = if (isSupported()) {
            getRtcRepository().enableAudioAINS(enable)
            apiEvent.setResult(0)
            roomApiReporter.reportEvent(apiEvent)
            0
        } else {
            apiEvent.setResult(-1)
            roomApiReporter.reportEvent(apiEvent)
            -1
        }
        return result
    }

    override fun enableAudioVolumeIndication(enable: Boolean, interval: Int): Int {
        RoomLog.api(
            TAG,
            "enableAudioVolumeIndication: enable=$enable, interval=$interval",
        )
        // Forwards to the three-argument overload with false as the last argument.
        return enableAudioVolumeIndication(enable, interval, false)
    }

    override fun enableMediaPub(channelName: String, mediaType: Int, enable: Boolean): Int {
        return roomApiReporter.reportApi(
            "enableMediaPub",
            mapOf("cname" to channelName, "type" to mediaType, "enable" to enable)
        ) {
            handleResult(getRtcRepository().enableMediaPub(channelName, mediaType, enable))
        }
    }

    /**
     * Read straight from the repository with no event reporting.
     */
    override fun getNtpTimeOffset(): Long {
        RoomLog.api(TAG, "getNtpTimeOffset")
        return getRtcRepository().getNtpTimeOffset()
    }

    override fun enableLoopbackRecording(
        enable: Boolean,
        mediaProjectionResultIntent: Intent?,
        mediaProjectionCallback: MediaProjection.Callback?
    ): Int {
        RoomLog.api(TAG, "enableLoopbackRecording: enable=$enable")
        val apiEvent = ApiEvent("enableLoopbackRecording")
        apiEvent.addParam("enable", enable)
        // Only enabling needs local audio; disabling goes straight to the repository.
        if (enable) {
            // Tries to switch on main-channel audio first; audioEnabled is checked right after to
            // see whether that worked.
            enableMainChannelLocalAudio()
            // check audio enabled if start loopback recording
            if (!audioEnabled) {
                RoomLog.i(TAG, "enable local audio failed for loopback recording")
                val result = -1
                apiEvent.setResult(result)
                roomApiReporter.reportEvent(apiEvent)
                // Returns before touching the repository, so no loopback recording starts without
                // local audio.
                return -1
            }
        }
        val result = handleResult(
            getRtcRepository().enableLoopbackRecording(
                enable,
                mediaProjectionResultIntent,
                mediaProjectionCallback
            )
        )
        RoomLog.i(TAG, "enableLoopbackRecording: enable=$enable, result=$result")
        // Audio publishing for the share follows enable only on success, so true turns it on and
        // false turns it off; a failed call leaves it unchanged.
        if (result == 0) {
            setEnableAudioPubForAudioShare(enable)
        }
        // Both success and failure codes are reported, after the publish state is updated.
        apiEvent.setResult(result)
        roomApiReporter.reportEvent(apiEvent)
        return result
    }

    override fun getParameter(parameterKey: String, extraInfo: String): String {
        RoomLog.api(
            TAG,
            "getParameter: parameterKey=$parameterKey, extraInfo=$extraInfo",
        )
        // The parameter string comes straight from the repository; nothing here parses it.
        return getRtcRepository().getParameter(parameterKey, extraInfo)
    }

    /**
     * Every read of this property logs an API call, so polling it adds one log line per read.
     */
    override val audioMixingCurrentPosition: Long
        get() {
            RoomLog.api(TAG, "getAudioMixingCurrentPosition")
            return getRtcRepository().getAudioMixingCurrentPosition()
        }
    /**
     * Also logged on each read, like the position getter above.
     */
    override val audioMixingPitch: Int
        get() {
            RoomLog.api(TAG, "getAudioMixingPitch")
            return getRtcRepository().getAudioMixingPitch()
        }

    /**
     * The effect getters pass effectId through unchecked, so an unknown id is handled by the
     * repository.
     */
    override fun getEffectDurationWithId(effectId: Int): Long {
        RoomLog.api(TAG, "getEffectDurationWithId: effectId=$effectId")
        return getRtcRepository().getEffectDurationWithId(effectId)
    }

    override fun getEffectCurrentPositionWithId(effectId: Int): Long {
        RoomLog.api(TAG, "getEffectCurrentPositionWithId: effectId=$effectId")
        return getRtcRepository().getEffectCurrentPositionWithId(effectId)
    }

    override fun getEffectPitch(effectId: Int): Int {
        RoomLog.api(TAG, "getEffectPitch: effectId=$effectId")
        return getRtcRepository().getEffectPitch(effectId)
    }

    override fun getEffectPlaybackVolume(effectId: Int): Int {
        RoomLog.api(TAG, "getEffectPlaybackVolume: effectId=$effectId")
        return getRtcRepository().getEffectPlaybackVolume(effectId)
    }

    override fun getEffectSendVolume(effectId: Int): Int {
        RoomLog.api(TAG, "getEffectSendVolume: effectId=$effectId")
        return getRtcRepository().getEffectSendVolume(effectId)
    }

    /**
     * Returns null when no room context exists for roomUuid or when it is not a RoomContextImpl.
     */
    override fun getScreenSharingUserUuid(): String? {
        val roomContext =
            NERoomKit.getInstance().getService(NERoomService::class.java).getRoomContext(roomUuid)
        return if (roomContext is RoomContextImpl) {
            roomContext.screenSharingUserUuid
        } else null
    }

}
