/*
 * Routes RTC calls either to the main room channel, whose name equals the room uuid, or to sub
 * channels kept in a map keyed by channel name. Public calls log, build an ApiEvent and report it
 * through roomApiReporter, either directly or by wrapping the caller's callback in
 * ApiEventCallback. A sub channel join creates the channel once, registers join listeners, then
 * fetches a token in a coroutine and joins. Leaving a sub channel removes it from the map and
 * releases it. Mute sync work runs as launched jobs held in fields so
 * waitUntilAudioAndVideoSyncJobsFinished can await them.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.channel.NERtcChannelCallback
import com.netease.yunxin.kit.corekit.report.ApiEvent
import com.netease.yunxin.kit.corekit.report.IntervalEvent
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomRtcController
import com.netease.yunxin.kit.roomkit.impl.ApiEventCallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.IDestroyable
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.PermissionStreams
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.utils.InRoomReporter
import com.netease.yunxin.kit.roomkit.impl.utils.ObservableState
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class RtcControllerImpl(
    private val roomData: RoomData,
    private val roomApiReporter: InRoomReporter
) : PreviewControllerImpl(), NERoomRtcController, IDestroyable {
    companion object {
        const val TAG = "RtcControllerImpl"
    }

    private val rtcUid = roomData.localMember.rtcUid
    private val roomUuid = roomData.uuid

    /**
     * Per-media counters; incrementAndGet makes the first value handed out 1, then 2, and so on,
     * so every new action gets a larger number than the one before.
     */
    private val audioActionSequence = AtomicInteger(0)
    private val videoActionSequence = AtomicInteger(0)
    private val screenShareActionSequence = AtomicInteger(0)

    /**
     * Built on first use only, bound to the room uuid as the main channel.
     */
    private val rtcRepository: RTCRepository by lazy {
        RTCRepository(roomUuid = roomUuid)
    }

    /**
     * Holds only sub channels: calls that name the room uuid branch off to the main channel path
     * before this map is touched.
     */
    private val myRtcSubChannels = HashMap<String, NERtcChannelItem>()

    private var enableAudioPubForMicrophone by ObservableState(false)
    private var enableAudioPubForAudioShare by ObservableState(false)

    private var syncAudioMuteStateJob: Job? = null
    private var syncVideoMuteStateJob: Job? = null
    private var syncAudioConnectStateJob: Job? = null
    private var syncScreenShareMuteStateJob: Job? = null

    private val captionController: CaptionController by lazy {
        CaptionController(roomUuid)
    }

    override fun enableAudioVolumeIndication(
        enable: Boolean,
        interval: Int,
        enableVad: Boolean
    ): Int {
        // Passing roomUuid makes the overload below take its main channel branch.
        return enableAudioVolumeIndication(roomUuid, enable, interval, enableVad)
    }

    override fun enableAudioVolumeIndication(channelName: String, enable: Boolean, interval: Int, enableVad: Boolean): Int {
        RoomLog.api(TAG, "enableAudioVolumeIndication: cname=$channelName, enable=$enable, interval=$interval, enableVad=$enableVad")
        val event = ApiEvent("enableAudioVolumeIndication").apply {
            addParam("cname", channelName)
            addParam("enable", enable)
            addParam("interval", interval)
            addParam("enableVad", enableVad)
        }
        // A channel name equal to the room uuid means the main channel; any other name goes
        // through invokeSubChannelApi.
        val result = if (channelName == roomUuid) {
            rtcRepository.enableAudioVolumeIndication(enable, interval, enableVad).handleResult()
        } else {
            invokeSubChannelApi(channelName) { it.enableAudioVolumeIndication(enable, interval, enableVad) }
        }
        // The result is recorded and reported before returning, so failing codes are reported as
        // well as successes.
        event.setResult(result)
        roomApiReporter.reportEvent(event)
        return result
    }

    override fun leaveRtcChannel(channelName: String, callback: NECallback<Unit>?) {
        RoomLog.api(TAG, "leaveRtcChannel: channel=$channelName")
        if (channelName == roomUuid) {
            leaveRtcChannel(callback)
        } else {
            val event = ApiEvent("leaveRtcChannel")
            event.addParam("cname", channelName)
            val wrappedCallback = ApiEventCallback(roomApiReporter, event, callback)
            // Removing first means a later joinRtcChannel with this name creates a fresh channel;
            // an unknown name skips straight to the callback.
            myRtcSubChannels.remove(channelName)?.let {
                it.instance?.run {
                    // Errors from leaveChannel or release are only logged, and the callback below
                    // still receives 0 either way.
                    runCatching {
                        leaveChannel()
                        release()
                    }.onFailure { t ->
                        RoomLog.e(TAG, "leave rtc channel($channelName) error: ${t.message}")
                    }
                }
            }
            wrappedCallback.onResult(0)
        }
    }

    private fun createSubChannelCallback(channel: String): NERtcChannelCallback {
        return SubChannelCallback(channel, this)
    }

    override fun muteMyAudio(enableMediaPub: Boolean, callback: NECallback<Unit>?) {
        RoomLog.api(TAG, "muteMyAudio: enableMediaPub=$enableMediaPub")
        ApiEvent("muteMyAudio").apply {
            addParam("enableMediaPub", enableMediaPub)
        }.let {
            muteMyAudioInner(enableMediaPub, true, ApiEventCallback(roomApiReporter, it, callback))
        }
    }

    override fun unmuteMyAudio(enableMediaPub: Boolean, callback: NECallback<Unit>?) {
        RoomLog.api(TAG, "unmuteMyAudio: enableMediaPub=$enableMediaPub")
        ApiEvent("unmuteMyAudio").apply {
            addParam("enableMediaPub", enableMediaPub)
        }.let {
            unmuteMyAudioInner(enableMediaPub, ApiEventCallback(roomApiReporter, it, callback))
        }
    }

    override fun enableMediaPub(mediaType: Int, enable: Boolean): Int {
        RoomLog.api(TAG, "enableMediaPub: $mediaType $enable")
        return rtcRepository.enableMediaPub(mediaType, enable).handleResult()
    }

    override fun joinRtcChannel(channelName: String, callback: NECallback<Unit>?) {
        RoomLog.api(TAG, "joinRtcChannel: channel=$channelName")
        // An empty name gets -1 on the raw callback, before any ApiEvent exists, so this case is
        // not reported.
        if (channelName.isEmpty()) {
            callback?.onResult(-1)
            return
        }
        if (channelName == roomUuid) {
            joinRtcChannel(callback)
        } else {
            val event = ApiEvent("joinRtcChannel")
            event.addParam("cname", channelName)
            val wrappedCallback = ApiEventCallback(roomApiReporter, event, callback)
            // An existing entry means a join for this name was already started, so only another
            // listener is added, with no second token fetch or join.
            val channel = myRtcSubChannels[channelName]
            if (channel == null) {
                RoomLog.i(TAG, "create rtc channel($channelName)")
                val rtcChannel = rtcRepository.createRtcChannel(channelName)
                if (rtcChannel == null) {
                    RoomLog.e(TAG, "create rtc channel($channelName) error")
                    wrappedCallback.onResult(-1)
                    return
                }
                // The callback is set before the channel is stored or joined, so no event from the
                // join can arrive without it.
                rtcChannel.setChannelCallback(createSubChannelCallback(channelName))
                val newChannel = NERtcChannelItem(channelName, rtcChannel)
                // Registered before the coroutine starts so the caller is among the listeners when
                // the join result is delivered.
                newChannel.addOnJoinListener(wrappedCallback)
                // Stored before the asynchronous join, so a repeat joinRtcChannel for the same
                // name during the token fetch takes the else branch.
                myRtcSubChannels[channelName] = newChannel

                launch {
                    val tokenResult = executeCatching {
                        fetchChannelToken(channelName)
                    }
                    // A failed token fetch is passed on with its own code and message instead of
                    // attempting the join.
                    if (!tokenResult.isSuccess()) {
                        notifyRtcSubChannelJoinResult(channelName, tokenResult.code, tokenResult.msg)
                    } else {
                        // Uses the first token of the returned list; the non-null assertion relies
                        // on a successful result carrying data.
                        val channelToken = tokenResult.data!!.first()
                        RoomLog.e(TAG, "start join rtc sub channel: $channelName")
                        val code = newChannel.instance.joinChannel(channelToken, roomData.localMember.rtcUid!!.toLong())
                        // Only a non-zero immediate return code is sent on here; a zero code sends
                        // no notification from this block.
                        if (code != 0) {
                            notifyRtcSubChannelJoinResult(channelName, code.handleResult())
                        }
                    }
                }
            } else {
                channel.addOnJoinListener(wrappedCallback)
            }
        }
    }

    /**
     * Awaits the four jobs one after another; a field still null is skipped.
     */
    suspend fun waitUntilAudioAndVideoSyncJobsFinished() {
        syncAudioMuteStateJob?.join()
        syncVideoMuteStateJob?.join()
        syncAudioConnectStateJob?.join()
        syncScreenShareMuteStateJob?.join()
    }

    private fun needCheckAudioPermission(streams: PermissionStreams): Boolean {
        // The == true comparison turns a null roles list into false, so a null or empty list means
        // no audio check, while a list with at least one role means a check.
        return streams.audio.roles?.isNotEmpty() == true
    }

    private fun needCheckVideoPermission(streams: PermissionStreams): Boolean {
        // Here the video stream entry itself may be null, which also yields false.
        return streams.video?.roles?.isNotEmpty() == true
    }

    private fun needCheckSubVideoPermission(streams: PermissionStreams): Boolean {
        return streams.subVideo?.roles?.isNotEmpty() == true
    }

    private fun hasAudioPermission(streams: PermissionStreams, role: String) =
        hasPermission(streams.audio.roles, role)

    private fun hasVideoPermission(streams: PermissionStreams, role: String) =
        hasPermission(streams.video?.roles, role)

    private fun hasSubVideoPermission(streams: PermissionStreams, role: String) =
        hasPermission(streams.subVideo?.roles, role)

    /**
     * Example: after two earlier audio actions the counter holds 2 and this returns 3; the three
     * counters advance independently.
     */
    private fun getNextAudioActionSequence(): Int {
        return audioActionSequence.incrementAndGet()
    }

    private fun getNextVideoActionSequence(): Int {
        return videoActionSequence.incrementAndGet()
    }

    private fun getNextScreenShareActionSequence(): Int {
        return screenShareActionSequence.incrementAndGet()
    }

    /**
     * Runs block in a launched coroutine, logs the resulting code and message, then reports the
     * event if one was given. The Job is returned so callers can keep it in the sync fields
     * awaited above.
     */
    private fun launchSyncMuteStateJob(
        type: String,
        event: IntervalEvent? = null,
        block: suspend CoroutineScope.() -> NEResult<Unit>
    ): Job {
        val job = launch {
            val result = block()
            RoomLog.i(TAG, "sync $type state: code=${result.code}, msg=${result.msg}")
            event?.let { roomApiReporter.reportEvent(it) }
        }
        return job
    }

    private fun getRtcCid(): String? = roomData.rtcCid

    override fun enableCaption(enable: Boolean): Int {
        return captionController.enableCaption(enable)
    }

    /**
     * Internal entry that lets the caller choose needSyncToRemote, whereas public muteMyAudio
     * always passes true.
     */
    internal fun invokeMuteMyAudioInner(
        enableMediaPub: Boolean,
        needSyncToRemote: Boolean,
        callback: NECallback<Unit>?
    ) {
        muteMyAudioInner(enableMediaPub, needSyncToRemote, callback)
    }

    /**
     * Same pattern for video: exposes the private inner path with a caller-chosen sync flag.
     */
    internal fun invokeMuteMyVideoInner(needSyncToRemote: Boolean, callback: NECallback<Unit>?) {
        muteMyVideoInner(needSyncToRemote, callback)
    }

    override fun isSpeakerphoneOn(): Boolean {
        // With &&, the repository is not queried at all when isSupported() returns false.
        return isSupported() && rtcRepository.isSpeakerphoneOn()
    }
}
