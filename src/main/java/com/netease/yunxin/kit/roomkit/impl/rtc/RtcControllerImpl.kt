/*
 * Connects a room to a per-room RTC engine repository and keeps the room's member state, the
 * server and the engine in step. The constructor runs only when the local member has an RTC uid,
 * an RTC key and a valid RTC role. It then initializes the engine with log and server-address
 * options, registers one engine callback and applies the role's audio, video and channel settings.
 * Engine events flow back through that callback into roomData member flags and out to
 * roomListenerRegistry. Local mute and unmute change the engine and then push the new state to the
 * server in a cancellable background job, stamped with a rising per-media sequence number. Calls
 * about other members map a user UUID to its numeric RTC uid through roomData, and sub-channels
 * live in myRtcSubChannels keyed by channel name, with the room's own uuid routed to the main
 * engine.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import android.app.Application
import android.content.Intent
import android.media.projection.MediaProjection
import com.netease.lava.api.IVideoRender
import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.lava.nertc.sdk.NERtcMediaRelayParam
import com.netease.lava.nertc.sdk.NERtcOption
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameRequestFormat
import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioEffectOption
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioMixingOption
import com.netease.lava.nertc.sdk.audio.NERtcReverbParam
import com.netease.lava.nertc.sdk.channel.NERtcChannel
import com.netease.lava.nertc.sdk.channel.NERtcChannelCallback
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo
import com.netease.lava.nertc.sdk.video.NERtcEncodeConfig
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.common.utils.toLongOrNull
import com.netease.yunxin.kit.corekit.report.ApiEvent
import com.netease.yunxin.kit.corekit.report.IntervalEvent
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NEEncryptionMode
import com.netease.yunxin.kit.roomkit.api.NERoomCaptionTranslationLanguage
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.NERoomRtcAudioFrameObserver
import com.netease.yunxin.kit.roomkit.api.NERoomRtcController
import com.netease.yunxin.kit.roomkit.api.NERoomVideoFrame
import com.netease.yunxin.kit.roomkit.api.model.NEAudioDumpType
import com.netease.yunxin.kit.roomkit.api.model.NEAudioOutputDevice
import com.netease.yunxin.kit.roomkit.api.model.NEMemberVolumeInfo
import com.netease.yunxin.kit.roomkit.api.model.NERoomCreateAudioEffectOption
import com.netease.yunxin.kit.roomkit.api.model.NERoomCreateAudioMixingOption
import com.netease.yunxin.kit.roomkit.api.model.NERoomReverbParam
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioFrameRequestFormat
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioStreamType
import com.netease.yunxin.kit.roomkit.api.model.NERtcServerConfig
import com.netease.yunxin.kit.roomkit.api.model.NEVideoStreamType
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import com.netease.yunxin.kit.roomkit.api.view.NERoomVideoView
import com.netease.yunxin.kit.roomkit.impl.ApiEventCallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.ContextRegistry
import com.netease.yunxin.kit.roomkit.impl.IDestroyable
import com.netease.yunxin.kit.roomkit.impl.IntervalEventCallback
import com.netease.yunxin.kit.roomkit.impl.RoomContextImpl
import com.netease.yunxin.kit.roomkit.impl.addCommonParams
import com.netease.yunxin.kit.roomkit.impl.setResult
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.LocalRoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.PermissionStreams
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomTemplateResult
import com.netease.yunxin.kit.roomkit.impl.model.onFailure
import com.netease.yunxin.kit.roomkit.impl.model.onSuccess
import com.netease.yunxin.kit.roomkit.impl.model.onSuccessWithData
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RtcRepository
import com.netease.yunxin.kit.roomkit.impl.utils.InRoomReporter
import com.netease.yunxin.kit.roomkit.impl.utils.ObservableState
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.utils.RoomReporter
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Per-room RTC controller. A non-null agentUser switches the self-mute, unmute, disconnect and
 * reconnect calls to server-only updates for that user. onRTCConnectStateChanged gets false when
 * the engine reports connection state 4 and true after a successful rejoin. onRtcDisconnect gets
 * the engine's disconnect reason before listeners are told.
 */
internal class RtcControllerImpl(
    private val agentUser: String?,
    private val options: NEJoinRoomOptions,
    private val serverConfig: NERtcServerConfig?,
    private val templateResult: RoomTemplateResult,
    private val joinResult: JoinRoomResult,
    internal val roomData: RoomData,
    internal val roomListenerRegistry: ListenerRegistry<NERoomListener>,
    private val onRTCConnectStateChanged: (connect: Boolean) -> Unit,
    internal val retrofitRoomService: RoomRepository,
    internal val retrofitRtcService: RtcRepository,
    private val onRtcDisconnect: (reason: Int) -> Unit,
    private val roomApiReporter: InRoomReporter
) : PreviewControllerImpl(roomData.roomUuid), NERoomRtcController, IDestroyable {
    companion object {
        const val TAG = "RtcControllerImpl"
        private const val STREAM_ACTION_DELAY = 15_000L
        private const val STREAM_ACTION_RETRY = Long.MAX_VALUE
    }

    /**
     * Numeric-string uid and key from the join result. isSupported requires both to be non-empty,
     * and the constructor's engine setup relies on that.
     */
    internal val rtcUid: String? = joinResult.member.rtcUid
    private val rtcKey: String? = joinResult.member.rtcKey

    internal val roomUuid: String = joinResult.room.roomUuid
    internal val userUuid: String = joinResult.member.userUuid
    private val myself: LocalRoomMemberImpl = roomData.localMember
    /**
     * True only after enableMainChannelLocalAudio got return code 0 from the engine. It stops
     * repeated enables, and destroy disables the engine audio only when it is set.
     */
    private var audioEnabled = false
    /**
     * Each counter is advanced with incrementAndGet before every self mute or unmute sent to the
     * server, so the first request carries 1 and later ones carry higher values. Agent-user
     * requests send 0 instead.
     */
    private val audioActionSequence = AtomicInteger(0)
    private var videoEnabled = false
    private val videoActionSequence = AtomicInteger(0)
    private val screenShareActionSequence = AtomicInteger(0)
    /**
     * Return code of the most recent engine enable or disable call made through the helpers below.
     * getAndClearRtcError reads it into the mute event's step and resets it to 0.
     */
    private var lastRtcErrorCode = 0
    /**
     * Created on first use and looked up by roomUuid, so every caller in this controller shares
     * one repository for the room.
     */
    internal val rtcRepository by lazy {
        RTCRepository.getInstance(roomUuid)
    }
    /**
     * Serializes main-channel joins, so a second joinRtcChannel waits until the first one's token
     * fetch and join handling are done.
     */
    private val joinRtcChannelMutex = Mutex()
    /**
     * Assigned outside this section. onJoinChannel fires it once and then clears it, so later join
     * events do not report again, and destroy drops it.
     */
    internal var joinRtcChannelCallback: IntervalEventCallback<Unit>? = null
    private var rtcCallback: NERtcCallbackEx? = null

    init {
        // When unsupported, nothing is initialized and rtcCallback stays null, so destroy has no
        // listener to remove.
        if (!isSupported()) {
            RoomLog.e(TAG, "rtc is unsupported in current room")
        } else {
            alreadyInitRTC = true //已经执行了initRtc方法
            val option = NERtcOption()
            option.logDir = RoomLog.getNERtcRootPath(ContextRegistry.context)
            option.logLevel = RtcUtils.getLogLevel()
            //初始化用于privacy 私有化部署的RTC服务器地址
            option.serverAddresses = normalizeToServerAddresses(serverConfig)
            // One engine callback per controller. It translates engine uids to room members
            // through roomData.rtcId2members and forwards events to every registered room
            // listener.
            rtcCallback = object : NERtcCallbackWrapper() {
                override fun onAudioDeviceChanged(deviceType: Int) {
                    // Maps the engine's device code: 1 gives wired headset, 3 bluetooth headset
                    // and 0 speakerphone. Any other code, for example 2, falls through to
                    // earpiece.
                    val device =
                        when (deviceType) {
                            1 -> NEAudioOutputDevice.WIRED_HEADSET
                            3 -> NEAudioOutputDevice.BLUETOOTH_HEADSET
                            0 -> NEAudioOutputDevice.SPEAKER_PHONE
                            else -> NEAudioOutputDevice.EARPIECE
                        }
                    roomListenerRegistry.notifyListeners { it.onRtcAudioOutputDeviceChanged(device) }
                }

                override fun onAudioEffectFinished(effectId: Int) {
                    RoomLog.i(TAG, "onAudioEffectFinished: effectId=$effectId")
                    roomListenerRegistry.notifyListeners { it.onAudioEffectFinished(effectId) }
                }

                override fun onAudioMixingStateChanged(reason: Int) {
                    RoomLog.i(TAG, "onAudioMixingStateChanged: reason=$reason")
                    roomListenerRegistry.notifyListeners { it.onAudioMixingStateChanged(reason) }
                }

                override fun onDisconnect(reason: Int) {
                    RoomLog.i(TAG, "onDisconnect: reason=$reason")
                    // The client-side flag is cleared before onRtcDisconnect runs, so anything
                    // that handler triggers already sees the member as out of the channel.
                    roomData.localMember.isInRtcChannelOnClientSide = false
                    onRtcDisconnect(reason)
                    roomListenerRegistry.notifyListeners { it.onRtcChannelDisconnect(null, reason) }
                }

                override fun onError(code: Int) {
                    RoomLog.e(TAG, "onError: code=$code")
                    roomListenerRegistry.notifyListeners { it.onRtcChannelError(code) }
                }

                override fun onJoinChannel(
                    result: Int,
                    channelId: Long,
                    elapsed: Long,
                    uid: Long
                ) {
                    RoomLog.i(
                        TAG,
                        "onJoinChannel: result=$result, channelId=$channelId:${getRtcCid()}, elapsed=$elapsed"
                    )
                    // Result 0 counts as success. The pending join callback gets 0 on success and
                    // the engine's raw result code otherwise.
                    val successful = result == 0
                    roomData.localMember.isInRtcChannelOnClientSide = successful
                    joinRtcChannelCallback?.let {
                        it.onResult(if (successful) 0 else result)
                    }
                    joinRtcChannelCallback = null
                    // On a successful join with this option set, audio publishing is switched off
                    // first and the device is opened afterwards. The microphone can then start
                    // without sending anything, and enableMainChannelLocalAudio also sets
                    // recording volume to 0 if the member's audio is off.
                    if (successful && options.enableMyAudioDeviceOnJoinRtc) {
                        RoomLog.i(TAG, "enableMyAudioDeviceOnJoinRtc")
                        // enable my audio device on join rtc
                        rtcRepository.enableAudioMediaPub(false)
                        enableMainChannelLocalAudio()
                    }
                }

                override fun onLeaveChannel(result: Int) {
                    RoomLog.i(TAG, "onLeaveChannel: result=$result")
                    roomData.localMember.isInRtcChannelOnClientSide = false
                }

                override fun onReJoinChannel(result: Int, channelId: Long) {
                    RoomLog.i(TAG, "onReJoinChannel: result=$result, channelId=$channelId")
                    // A failed rejoin leaves the member marked out of the channel, and
                    // onRTCConnectStateChanged is not called, so the state stays at the false
                    // given when reconnecting began.
                    roomData.localMember.isInRtcChannelOnClientSide =
                        result == 0
                    if (result == 0) {
                        // rejoin success
                        onRTCConnectStateChanged(true)
                    }
                }

                override fun onRecvSEIMsg(uid: Long, msg: String?) {
                    // Null messages are dropped. The sender is given as the member's uuid, or as
                    // the raw engine uid string when no member is mapped to it yet.
                    msg?.let {
                        roomListenerRegistry.notifyListeners { listener ->
                            listener.onRtcRecvSEIMsg(
                                roomData.rtcId2members[uid.toString()]?.uuid ?: uid.toString(),
                                it
                            )
                        }
                    }
                }

                override fun onUserJoined(uid: Long, info: NERtcUserJoinExtraInfo?) {
                    RoomLog.i(TAG, "onUserJoined: uid=$uid, info=$info")
                    val member = roomData.rtcId2members[uid.toString()]
                    if (member != null) {
                        // The pending id is removed again in onUserLeave, so a user who leaves
                        // before their member record arrives is not later marked as in the
                        // channel.
                        member.isInRtcChannelOnClientSide = true
                    } else {
                        // onUserJoined 可能先于 member add 之前回调
                        roomData.pendingJoinedRtcIds.add(uid.toString())
                    }
                }

                override fun onUserLeave(
                    uid: Long,
                    reason: Int,
                    info: NERtcUserLeaveExtraInfo?
                ) {
                    RoomLog.i(TAG, "onUserLeave: uid=$uid, reason=$reason")
                    val strId = uid.toString()
                    val member = roomData.rtcId2members[strId]
                    member?.let {
                        it.isInRtcChannelOnClientSide = false
                    }
                    // Removal runs even when a member was found, so a stale pending id cannot
                    // survive a leave.
                    roomData.pendingJoinedRtcIds.remove(strId)
                    // ignore do not notify online  status change
                }

                override fun onAudioEffectTimestampUpdate(effectId: Long, timestamp: Long) {
                    roomListenerRegistry.notifyListeners {
                        it.onAudioEffectTimestampUpdate(
                            effectId,
                            timestamp
                        )
                    }
                }

                override fun onConnectionStateChanged(state: Int, reason: Int) {
                    // Only state 4 is acted on here. Recovery is reported from onReJoinChannel,
                    // not from this method.
                    if (state == 4) {
                        // nertc reconnecting
                        onRTCConnectStateChanged(false)
                    }
                }

                override fun onLocalAudioVolumeIndication(volume: Int, vadFlag: Boolean) {
                    roomListenerRegistry.notifyListeners(
                        LocalAudioVolumeIndicationNotification(volume, vadFlag)
                    )
                }

                override fun onRemoteAudioVolumeIndication(
                    volume: Array<out NERtcAudioVolumeInfo>?,
                    totalVolume: Int
                ) {
                    // A null channel name marks these volumes as belonging to the main channel.
                    handleRemoteAudioVolumeIndication(null, volume, totalVolume)
                }

                override fun onVirtualBackgroundSourceEnabled(enabled: Boolean, reason: Int) {
                    roomListenerRegistry.notifyListeners {
                        it.onRtcVirtualBackgroundSourceEnabled(
                            enabled,
                            reason
                        )
                    }
                }
            }
            // rtcKey cannot be null here because isSupported required it to be non-empty. The
            // autoSubscribeAudio option is handed to the engine at initialization.
            rtcRepository.initialize(
                ContextRegistry.context,
                roomUuid,
                rtcKey!!,
                option,
                options.autoSubscribeAudio
            )
            // The listener is registered after initialize, and the role config is applied last, so
            // profile and client-role calls go to an initialized engine.
            rtcRepository.addListener(rtcCallback!!)
            initLocalRtcConfigByMyRole()
        }
    }

    /**
     * Sub-channels keyed by channel name. An entry is added before its token is fetched, so a
     * repeated join for the same name only adds a listener. It is removed when the join fails,
     * when the channel is left, or on destroy.
     */
    internal val myRtcSubChannels = HashMap<String, NERtcChannelItem>()

    /**
     * Each sync job below is a server-sync coroutine from launchSyncMuteStateJob. A newer request
     * of the same kind cancels the previous one before starting its own.
     */
    private var syncAudioConnectStateJob: Job? = null

    private var syncAudioMuteStateJob: Job? = null

    private var syncVideoMuteStateJob: Job? = null

    private var syncScreenShareMuteStateJob: Job? = null

    /**
     * Every assignment runs updateAudioMediaPubState through the delegate's callback. Audio is
     * published while this flag or enableAudioPubForAudioShare is true.
     */
    internal var enableAudioPubForMicrophone by
        ObservableState(false) { old: Boolean, new: Boolean ->
            RoomLog.i(TAG, "enable audio pub for microphone: $old -> $new")
            updateAudioMediaPubState()
        }

    /**
     * Set only from enableLoopbackRecording after the engine accepts it. Publishing can then stay
     * on for shared system audio while the microphone flag is false.
     */
    private var enableAudioPubForAudioShare by
        ObservableState(false) { old: Boolean, new: Boolean ->
            RoomLog.i(TAG, "enable audio pub for audio share: $old -> $new")
            updateAudioMediaPubState()
        }

    /**
     * -1 means the user never set a value. The restore methods then apply their default of 100
     * instead.
     */
    private var userSetRecordingSignalVolume = -1
    private var userSetPlaybackSignalVolume = -1

    private val captionController by lazy {
        CaptionController(roomData, rtcRepository, roomListenerRegistry)
    }

    /**
     * cancelAndJoin waits for the running connect-state job to finish cancelling before a new one
     * is launched. The other cancel helpers only request cancellation.
     */
    private suspend fun cancelSyncAudioConnectStateJob() {
        syncAudioConnectStateJob?.cancelAndJoin()
        syncAudioConnectStateJob = null
    }

    /**
     * Builds a relay configuration with one destination entry, keyed by the channel name and
     * carrying the token, the channel name and the id.
     */
    internal fun ChannelMediaRelayConfiguration(
        rtcToken: String,
        channel: String,
        id: Long
    ): NERtcMediaRelayParam.ChannelMediaRelayConfiguration {
        val channelMediaRelayConfiguration = NERtcMediaRelayParam().ChannelMediaRelayConfiguration()
        channelMediaRelayConfiguration.setDestChannelInfo(
            channel,
            NERtcMediaRelayParam().ChannelMediaRelayInfo(rtcToken, channel, id)
        )
        return channelMediaRelayConfiguration
    }

    // ---- from RtcControllerImpl.2.kt ----

    private fun checkInRtcChannelOrThrow() {
        // Throws IllegalStateException when the engine has not confirmed this client in the
        // channel; the flag is set by onJoinChannel and onReJoinChannel.
        check(myself.isInRtcChannelOnClientSide) { "Not in rtc channel" }
    }

    /**
     * A role matches an entry equal to it or equal to it with ".self" appended. For example, roles
     * ["host.self"] and role "host" give true, while a null or empty list gives false.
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

    /**
     * Converts engine volume entries into member entries and drops uids with no known member. For
     * example, entries for uids 1001 (member A) and 1002 (unknown) yield one item for A, and
     * totalVolume passes through unchanged.
     */
    internal fun handleRemoteAudioVolumeIndication(
        channel: String?,
        volumeArray: Array<out NERtcAudioVolumeInfo>?,
        totalVolume: Int
    ) {
        if (volumeArray == null) {
            return
        }
        val list = mutableListOf<NEMemberVolumeInfo>()
        for (info in volumeArray) {
            val member = roomData.getMember(info.uid)
            (if (member != null) NEMemberVolumeInfo(member.uuid, info.volume) else null)?.run {
                list.add(this)
            }
        }
        roomListenerRegistry.notifyListeners {
            it.onRtcRemoteAudioVolumeIndication(channel, list, totalVolume)
        }
    }

    /**
     * Returns -1 when no sub-channel item exists for the name. Otherwise it returns the API call's
     * code after handleResult.
     */
    internal fun invokeSubChannelApi(roomUid: String, api: (NERtcChannel) -> Int): Int {
        val channelItem = myRtcSubChannels[roomUid]
        return if (channelItem?.instance != null) {
            handleResult(api.invoke(channelItem.instance!!))
        } else {
            -1
        }
    }

    // set audio and video profile & role by local member role
    private fun initLocalRtcConfigByMyRole() {
        // Local copy, so the lazy delegate is read only once for the whole method.
        val rtcRepository = rtcRepository
        val role = roomData.localMember.role
        // Only the parts present in the role's params are applied. A missing audio, video or
        // channel-profile entry leaves the engine's current setting untouched.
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
                        // Negative width or height from the role config are clamped to 0.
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

    private fun muteMyVideoInner(needSyncToRemote: Boolean, callback: NECallback<in Unit>?) {
        // As an agent, only the server stream record of agentUser is deleted, with sequence 0, and
        // that server result is what the callback receives.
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
            // The member flag is cleared before the engine call, so state readers see video off
            // even if the engine call fails.
            roomData.localMember.isVideoOn = false
            val intervalEvent = newMuteAVEvent("video", true)
            // step 1: mute local video
            intervalEvent.beginStep("rtc_mute")

            disableMainChannelLocalVideo()
            intervalEvent.currentStep()?.setResult(getAndClearRtcError())
            // The earlier sync job is cancelled before a new sequence is taken, so an older unmute
            // request cannot overwrite this mute on the server.
            cancelSyncVideoMuteStateJob()
            if (needSyncToRemote) {
                // step 2: sync to server
                intervalEvent.beginStep("server_mute")
                val sequence = getNextVideoActionSequence()
                syncVideoMuteStateJob = launchSyncMuteStateJob("video mute", intervalEvent) {
                    retrofitRoomService.deleteMemberStream(roomUuid, myself.uuid, "video", sequence)
                }
            }

            // The callback gets success once the local step is done, without waiting for the
            // server sync job.
            post {
                apiCallback.onResult(0, null, Unit)
            }
        }
    }

    /**
     * enableMediaPub chooses whether audio publishing stays on while muted. needSyncToRemote
     * chooses between a server sync and fully disabling local audio.
     */
    private fun muteMyAudioInner(
        enableMediaPub: Boolean,
        needSyncToRemote: Boolean,
        callback: NECallback<in Unit>?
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

            // Recording volume drops to 0 before the publish flag changes, so nothing audible is
            // sent while publishing is being switched.
            rtcRepository.adjustRecordingSignalVolume(0)
            enableAudioPubForMicrophone = enableMediaPub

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
                // Without a server sync, the audio device itself is closed. With a sync, it stays
                // open at recording volume 0 and is not re-opened on unmute.
                disableMainChannelLocalAudio()
            }

            post {
                callback?.onResult(0, null, Unit)
            }
        }
    }

    internal fun disableMainChannelLocalAudio() {
        audioEnabled = false
        lastRtcErrorCode = rtcRepository.enableLocalAudio(false)
    }

    /**
     * The device is opened only while audioEnabled is false, and audioEnabled becomes true only on
     * return code 0, so a failed open is retried on the next call.
     */
    internal fun enableMainChannelLocalAudio() {
        if (!audioEnabled) {
            val ret = rtcRepository.enableLocalAudio(true)
            RoomLog.i("RtcControllerImpl", "enableLocalAudio: result=$ret")
            audioEnabled = ret == 0
            lastRtcErrorCode = ret
            // A member whose audio is off gets recording volume 0 right after the device opens, so
            // opening the microphone sends silence.
            if (!roomData.localMember.isAudioOn) {
                rtcRepository.adjustRecordingSignalVolume(0)
            }

        }
    }

    internal fun disableMainChannelLocalVideo() {
        videoEnabled = false
        lastRtcErrorCode = rtcRepository.enableLocalVideo(false)
    }

    internal fun enableMainChannelLocalVideo() {
        if (!videoEnabled) {
            val ret = rtcRepository.enableLocalVideo(true)
            RoomLog.i("RtcControllerImpl", "enableLocalVideo: result=$ret")
            videoEnabled = ret == 0
            lastRtcErrorCode = ret
        }
    }

    /**
     * Gives the stored code once: a second call without a new engine call returns 0.
     */
    internal fun getAndClearRtcError():Int {
        val error = lastRtcErrorCode
        lastRtcErrorCode = 0
        return error
    }

    /**
     * Cancels without waiting. The cancelled job may still be finishing while its replacement
     * starts.
     */
    internal fun cancelSyncAudioMuteStateJob() {
        syncAudioMuteStateJob?.cancel()
        syncAudioMuteStateJob = null
    }

    internal fun cancelSyncVideoMuteStateJob() {
        syncVideoMuteStateJob?.cancel()
        syncVideoMuteStateJob = null
    }

    internal fun cancelSyncScreenShareMuteStateJob() {
        syncScreenShareMuteStateJob?.cancel()
        syncScreenShareMuteStateJob = null
    }
    // ---- from RtcControllerImpl.3.kt ----

  private fun newMuteAVEvent(type: String, mute: Boolean): IntervalEvent {
    // Interval event for one mute or unmute action. The caller adds the rtc_mute and server_mute
    // steps and their results.
    val event = IntervalEvent("RoomKit_mute_av")
    event.addCommonParams(joinResult)
    event.addParam("type", type)
    event.addParam("mute", mute)
    return event
  }

  override fun adjustChannelPlaybackSignalVolume(channelName: String, volume: Int): Int {
    RoomLog.api("RtcControllerImpl", "adjustChannelPlaybackSignalVolume: channel=$channelName, volume=$volume")
    return roomApiReporter.reportApi("adjustChannelPlaybackSignalVolume", mapOf("cname" to channelName,"volume" to volume)) {
      // The room's own channel goes to the main engine; another name returns -1 when no
      // sub-channel with it is held.
      AdjustChannelPlaybackSignalVolumeCall(channelName, this, volume)()
    }
  }

  internal fun adjustLoopBackRecordingSignalVolume(volume: Int): Int {
    RoomLog.i("RtcControllerImpl", "adjustLoopBackRecordingSignalVolume: volume=$volume")
    return handleResult(rtcRepository.adjustLoopBackRecordingSignalVolume(volume))
  }

  override fun adjustPlaybackSignalVolume(volume: Int): Int {
    RoomLog.api("RtcControllerImpl", "adjustPlaybackSignalVolume: volume=$volume")
    // While audio is disconnected, the value is only stored (0..400 gives 0, else -1) and is
    // applied by rtcConnectAudio. For example, 150 is stored and returns 0, and 500 returns -1 and
    // stores nothing. While connected, the value is stored only when the engine returns 0.
    return if (!roomData.localMember.isAudioConnected) {
      if (volume in 0..400) {
        userSetPlaybackSignalVolume = volume
        0
      } else {
        -1
      }
    } else {
      val code = rtcRepository.adjustPlaybackSignalVolume(volume)
      if (code == 0) {
        userSetPlaybackSignalVolume = volume
      }
      code
    }
  }

  override fun adjustRecordingSignalVolume(volume: Int): Int {
    RoomLog.api("RtcControllerImpl", "adjustRecordingSignalVolume: volume=$volume")
    // Stored without touching the engine while the member's audio is off or disconnected, because
    // the engine volume is held at 0 then. restoreRecordingSignalVolume applies the stored value
    // later.
    return if (!roomData.localMember.isAudioOn || !roomData.localMember.isAudioConnected) {
      if (volume in 0..400) {
        userSetRecordingSignalVolume = volume
        0
      } else {
        -1
      }
    } else {
      val code = rtcRepository.adjustRecordingSignalVolume(volume)
      if (code == 0) {
        userSetRecordingSignalVolume = volume
      }
      code
    }
  }

  override fun adjustUserPlaybackSignalVolume(userUuid: String, volume: Int): Int {
    RoomLog.api("RtcControllerImpl", "adjustUserPlaybackSignalVolume,uid:$userUuid")
    val rtcUid = roomData.uid2members[userUuid]?.rtcUid
    // Returns -1 when the member is unknown or its rtcUid is missing or not numeric.
    val uid = rtcUid?.toLongOrNull() ?: return -1
    return handleResult(rtcRepository.adjustUserPlaybackSignalVolume(uid, volume))
  }

  override fun banMemberAudio(userUuid: String, duration: Long, notifyExt: String?, callback: NECallback<Unit>?) {
    RoomLog.api("RtcControllerImpl", "banMemberAudio userUuid=$userUuid, duration=$duration, notifyExt=$notifyExt，callback=$callback")
    // The boolean in the audio position asks the server to ban audio, and banMemberVideo below
    // sets the video position instead. duration and notifyExt are passed through unchanged.
    launch(callback) { retrofitRoomService.muteMember(roomData.roomUuid, userUuid, null, true, null, duration, notifyExt) }
  }

  override fun banMemberVideo(userUuid: String, duration: Long, notifyExt: String?, callback: NECallback<Unit>?) {
    RoomLog.api("RtcControllerImpl", "banMemberVideo userUuid=$userUuid, duration=$duration, notifyExt=$notifyExt，callback=$callback")
    launch(callback) { retrofitRoomService.muteMember(roomData.roomUuid, userUuid, null, null, true, duration, notifyExt) }
  }

  /**
   * Teardown order: the pending join callback is dropped and sub-channels are left, the engine
   * listener is removed so no further events arrive, then renders and devices are released before
   * the repository. Devices are disabled only if this controller enabled them.
   */
  override fun destroy() {
    RoomLog.api("RtcControllerImpl", "destroy")
    joinRtcChannelCallback=null
    releaseSubChannels()
    val rtc = rtcRepository
    rtcCallback?.let { rtc.removeListener(it) }
    captionController.destroy()
    rtc.releaseLocalVideoRender()
    if (audioEnabled) {
      rtc.enableLocalAudio(false)
    }
    if (videoEnabled) {
      rtc.enableLocalVideo(false)
    }
    rtc.release(roomUuid)
    cancelSyncAudioMuteStateJob()
    cancelSyncVideoMuteStateJob()
  }

  /**
   * Informs the item's join listeners. On a non-zero code, the item is removed and its engine
   * channel released, so the next join for that name creates a fresh one.
   */
  internal fun notifyRtcSubChannelJoinResult(channelName: String, code: Int, msg: String? = null) {
    RoomLog.e("RtcControllerImpl", "notify join rtc sub channel result: $channelName $code $msg")
    val item = myRtcSubChannels[channelName]
    item?.notifyOnJoinResult(code, msg)
    if (code != 0) {
      myRtcSubChannels.remove(channelName)
      item?.instance?.release()
    }
  }

  /**
   * Leaves and releases every sub-channel, then empties the map.
   */
  private fun releaseSubChannels() {
    myRtcSubChannels.iterator().forEach { item ->
      item.value.instance.leaveChannel()
      item.value.instance.release()
    }
    myRtcSubChannels.clear()
  }

  private fun restorePlaybackSignalVolume(defaultVolume: Int = 100) {
    val rtc = rtcRepository
    // With no user-set value (-1), the default is used. For example, with no value set,
    // adjustPlaybackSignalVolume(100) is applied.
    val volume = if (userSetPlaybackSignalVolume != -1) userSetPlaybackSignalVolume else defaultVolume
    rtc.adjustPlaybackSignalVolume(volume)
  }

  internal fun restoreRecordingSignalVolume(defaultVolume: Int = 100) {
    val rtc = rtcRepository
    val volume = if (userSetRecordingSignalVolume != -1) userSetRecordingSignalVolume else defaultVolume
    rtc.adjustRecordingSignalVolume(volume)
  }

  private fun rtcConnectAudio() {
    // Recording volume is restored only when the member's audio is on, so a muted member stays at
    // 0. Playback is always restored.
    if (roomData.localMember.isAudioOn) {
      restoreRecordingSignalVolume()
    }
    restorePlaybackSignalVolume()
  }

  private fun rtcDisconnectAudio() {
    // Both directions go to 0 while the engine stays in the channel; rtcConnectAudio restores
    // them.
    rtcRepository.adjustRecordingSignalVolume(0)
    rtcRepository.adjustPlaybackSignalVolume(0)
  }

  private fun unmuteMyAudioInner(
    enableMediaPub: Boolean,
    callback: NECallback<Unit>?
  ) {
    RoomLog.i("RtcControllerImpl", "unmuteMyAudio: enableMediaPub=$enableMediaPub")
    // As an agent, only the server stream of agentUser is set to value 1 with sequence 0. No local
    // engine state changes.
    if (agentUser != null) {
      launch(callback) {
          retrofitRoomService.updateMemberStream(roomUuid, agentUser!!, "audio", mapOf("value" to 1), 0).also {
            RoomLog.i("RtcControllerImpl", "unmuteAudioAsAgent: result=${it.toShortString()}")
          }
      }
      return
    }
    launch(callback) {
      checkInRtcChannelOrThrow()
      val event = newMuteAVEvent("audio", false)
      // Unlike mute, unmute asks the server first. UnmuteMyAudioInnerHandler runs only on a
      // successful result, and the event is reported either way.
      event.beginStep("server_mute")
      retrofitRoomService.updateMemberStream(roomUuid, userUuid, "audio", mapOf("value" to 1), getNextAudioActionSequence()).also {
        event.currentStep()?.setResult(it)
        RoomLog.i("RtcControllerImpl", "unmuteMyAudio: ${it.toShortString()}")
      }.onSuccess(UnmuteMyAudioInnerHandler(event, enableMediaPub, this@RtcControllerImpl)).also {
        RoomReporter.reportEvent(event)
      }
    }
  }

  private fun updateAudioMediaPubState() {
    // For example, microphone false and audio share true leaves publishing on. Publishing turns
    // off only when both are false.
    val enable = enableAudioPubForMicrophone || enableAudioPubForAudioShare
    RoomLog.i("RtcControllerImpl", "updateAudioMediaPubState: $enable")
    lastRtcErrorCode = rtcRepository.enableAudioMediaPub(enable)
  }
    // ---- from RtcControllerImpl.4.kt ----

    override fun enableLocalAudio(channelName: String, enable: Boolean): Int {
        return roomApiReporter.reportApi(
            "enableLocalAudio",
            mapOf("cname" to channelName, "enable" to enable)
        ) {
            // Channel routing and the sub-channel lookup happen inside EnableLocalAudioResult.
            EnableLocalAudioResult(channelName, this, enable)()
        }
    }

    override fun disconnectMyAudio(callback: NECallback<Unit>?) {
        RoomLog.api(TAG, "disconnectMyAudio")
        val eventCallback = ApiEventCallback(roomApiReporter, ApiEvent("disconnectMyAudio"), callback)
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
                checkInRtcChannelOrThrow()

                // The member is marked disconnected first, then the RTC audio is dropped. The sync
                // job tells the server (audioDisconnected = 1).
                roomData.localMember.isAudioConnected = false
                rtcDisconnectAudio()
                // The previous connect-state sync is fully stopped before this one starts, so the
                // server ends up with the latest connect value.
                cancelSyncAudioConnectStateJob()
                syncAudioConnectStateJob = launchSyncMuteStateJob("audio connect") {
                    disconnectMyAudioProperty()
                }

                // Success (code 0) is given only after every step above finished without
                // throwing; a failed step reaches the callback as a failure.
                NEResult(0, msg = "", data = Unit)
            }
        }
    }

    override fun getAudioBannedMembers(callback: NECallback<List<NERoomMember>>) {
        RoomLog.api(TAG, "getAudioBannedMembers callback=$callback")
        launch {
            // When unsupported, -1 is returned with a null list, and the room context is not
            // looked up.
            if (!isSupported()) {
                callback?.also {
                    callback?.onResult(-1, "Feature unsupported", null)
                }
                return@launch
            }

            val roomContext = NERoomKit.getInstance().getService(NERoomService::class.java)
                .getRoomContext(roomUuid)
            if (roomContext == null) {
                // A missing room context gives -1 together with an empty list, not null.
                callback.onResult(-1, "roomContext is null", mutableListOf())
                return@launch
            }

            // Banned remote members come first, and the local member is appended last when banned
            // too.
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

    override fun enableLocalSubStreamAudio(): Int {
        RoomLog.api(TAG, "enableLocalSubStreamAudio")
        val apiEvent = ApiEvent("enableLocalSubStreamAudio")
        // Each sub-stream and ear-back call reports the raw engine code in its event, then returns
        // it through handleResult.
        val result = rtcRepository.enableLocalSubStreamAudio(true)
        apiEvent.setResult(result)
        roomApiReporter.reportEvent(apiEvent)
        return handleResult(result)
    }

    override fun disableLocalSubStreamAudio(): Int {
        RoomLog.api(TAG, "disableLocalSubStreamAudio")
        val apiEvent = ApiEvent("disableLocalSubStreamAudio")
        val result = rtcRepository.enableLocalSubStreamAudio(false)
        apiEvent.setResult(result)
        roomApiReporter.reportEvent(apiEvent)
        return handleResult(result)
    }

    override fun enableEarBack(volume: Int): Int {
        RoomLog.api(TAG, "enableEarBack: volume=$volume")
        val apiEvent = ApiEvent("enableEarBack")
        apiEvent.addParam("volume", volume)
        val result = rtcRepository.enableEarBack(true, volume)
        apiEvent.setResult(result)
        roomApiReporter.reportEvent(apiEvent)
        return handleResult(result)
    }

    override fun disableEarBack(): Int {
        RoomLog.api(TAG, "disableEarBack")
        val apiEvent = ApiEvent("disableEarBack")
        val result = rtcRepository.enableEarBack(false, 0)
        apiEvent.setResult(result)
        roomApiReporter.reportEvent(apiEvent)
        return handleResult(result)
    }

    override fun enableEncryption(gmEncryptKey: String, encryptionMode: NEEncryptionMode): Int {
        RoomLog.api(
            TAG,
            "enableEncryption: gmEncryptKey=***, encryptionMode=$encryptionMode"
        )
        val apiEvent = ApiEvent("enableEncryption")
        // The key is masked in both the log and the reported event, so its value is not recorded.
        apiEvent.addParam("gmEncryptKey", "***")
        apiEvent.addParam("encryptionMode", encryptionMode)
        val result = rtcRepository.enableEncryption(gmEncryptKey, encryptionMode)
        apiEvent.setResult(result)
        roomApiReporter.reportEvent(apiEvent)
        return handleResult(result)
    }

    override fun disableEncryption(): Int {
        RoomLog.api(TAG, "disableEncryption")
        val result = rtcRepository.disableEncryption()
        return handleResult(result)
    }

    override fun enableAudioAINS(enable: Boolean): Int {
        RoomLog.api(TAG, "enableAudioAINS: $enable")
        val apiEvent = ApiEvent("enableAudioAINS")
        apiEvent.addParam("enable", enable)
        // The engine's return value is ignored: the result is 0 whenever isSupported is true and
        // -1 otherwise.
        val result = if (isSupported()) {
            rtcRepository.enableAudioAINS(enable)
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
        // Delegates with voice activity detection off, and through the overload below to the main
        // channel.
        return enableAudioVolumeIndication(enable, interval, false)
    }

    override fun enableMediaPub(channelName: String, mediaType: Int, enable: Boolean): Int {
        return roomApiReporter.reportApi(
            "enableMediaPub",
            mapOf("cname" to channelName, "type" to mediaType, "enable" to enable)
        ) {
            EnableMediaPubResult(channelName, this, mediaType, enable)()
        }
    }

    override fun getNtpTimeOffset(): Long {
        RoomLog.api(TAG, "getNtpTimeOffset")
        return rtcRepository.getNtpTimeOffset()
    }

    override fun enableLoopbackRecording(
        enable: Boolean,
        mediaProjectionResultIntent: Intent?,
        mediaProjectionCallback: MediaProjection.Callback?
    ): Int {
        RoomLog.api(TAG, "enableLoopbackRecording: enable=$enable")
        val apiEvent = ApiEvent("enableLoopbackRecording")
        apiEvent.addParam("enable", enable)
        // Loopback needs the audio device open. When enableMainChannelLocalAudio leaves
        // audioEnabled false, -1 is returned and loopback is not touched. Disabling loopback never
        // closes the device.
        if (enable) {
            enableMainChannelLocalAudio()
            // check audio enabled if start loopback recording
            if (!audioEnabled) {
                RoomLog.i(TAG, "enable local audio failed for loopback recording")
                val result = -1
                apiEvent.setResult(result)
                roomApiReporter.reportEvent(apiEvent)
                return -1
            }
        }
        val result = handleResult(
            rtcRepository.enableLoopbackRecording(
                enable,
                mediaProjectionResultIntent,
                mediaProjectionCallback
            )
        )
        RoomLog.i(TAG, "enableLoopbackRecording: enable=$enable, result=$result")
        // Only an accepted change updates the share flag, which recomputes publishing. For
        // example, a muted microphone with loopback enabled still publishes audio.
        if (result == 0) {
            enableAudioPubForAudioShare = enable
        }
        apiEvent.setResult(result)
        roomApiReporter.reportEvent(apiEvent)
        return result
    }

    override fun getParameter(parameterKey: String, extraInfo: String): String {
        RoomLog.api(
            TAG,
            "getParameter: parameterKey=$parameterKey, extraInfo=$extraInfo",
        )
        return rtcRepository.getParameter(parameterKey, extraInfo)
    }

    override val audioMixingCurrentPosition: Long
        get() {
            RoomLog.api(TAG, "getAudioMixingCurrentPosition")
            return rtcRepository.getAudioMixingCurrentPosition()
        }

    override val audioMixingPitch: Int
        get() {
            RoomLog.api(TAG, "getAudioMixingPitch")
            return rtcRepository.getAudioMixingPitch()
        }

    override fun getEffectDurationWithId(effectId: Int): Long {
        RoomLog.api(TAG, "getEffectDurationWithId: effectId=$effectId")
        return rtcRepository.getEffectDurationWithId(effectId)
    }

    override fun getEffectCurrentPositionWithId(effectId: Int): Long {
        RoomLog.api(TAG, "getEffectCurrentPositionWithId: effectId=$effectId")
        return rtcRepository.getEffectCurrentPositionWithId(effectId)
    }

    override fun getEffectPitch(effectId: Int): Int {
        RoomLog.api(TAG, "getEffectPitch: effectId=$effectId")
        return rtcRepository.getEffectPitch(effectId)
    }

    override fun getEffectPlaybackVolume(effectId: Int): Int {
        RoomLog.api(TAG, "getEffectPlaybackVolume: effectId=$effectId")
        return rtcRepository.getEffectPlaybackVolume(effectId)
    }

    override fun getEffectSendVolume(effectId: Int): Int {
        RoomLog.api(TAG, "getEffectSendVolume: effectId=$effectId")
        return rtcRepository.getEffectSendVolume(effectId)
    }

    override fun getScreenSharingUserUuid(): String? {
        // Returns null when the room context is missing or is not a RoomContextImpl.
        val roomContext =
            NERoomKit.getInstance().getService(NERoomService::class.java).getRoomContext(roomUuid)
        return if (roomContext is RoomContextImpl) {
            roomContext.screenSharingUserUuid
        } else null
    }
    // ---- from RtcControllerImpl.5.kt ----

    // RTC needs a uid, a key and a valid RTC role
    override fun isSupported(): Boolean {
        // All three conditions are required. For example, a uid and key with an invalid RTC role
        // still gives false, and the constructor then skips engine setup.
        return !rtcUid.isNullOrEmpty() && !rtcKey.isNullOrEmpty() && RtcUtils.rtcRoleIsValid(
            myself.role.rtcRole
        )
    }

    override fun joinRtcChannel(callback: NECallback<in Unit>?) {
        RoomLog.api("RtcControllerImpl", "joinRtcChannel")
        val event = ApiEvent("joinRtcChannel")
        val apiCallback = ApiEventCallback(roomApiReporter, event, callback)
        // Rejects the call when the member already counts as in the channel, before any token
        // request or lock.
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
                val joinRtcCallback = IntervalEventCallback(intervalEvent, apiCallback)
                // The token result goes to JoinChannelResultHandler on success and to
                // JoinRtcTokenErrorHandler on failure. Both report through joinRtcCallback, which
                // wraps the interval event and the API callback.
                executeCatching { JoinRtcChannelToken(this@RtcControllerImpl, intervalEvent)() }
                    .onSuccessWithData(
                        JoinChannelResultHandler(this@RtcControllerImpl, intervalEvent, joinRtcCallback))
                    .onFailure(JoinRtcTokenErrorHandler(joinRtcCallback))
            }
        }
    }

    fun leaveLocalRtcChannel(): Int {
        // All local media and channel flags are cleared before the engine leave, so they are off
        // even when leaveChannel returns an error.
        with(roomData.localMember) {
            isAudioOn = false
            isVideoOn = false
            isSharingScreen = false
            isInRtcChannelOnClientSide = false
            isInRtcChannelOnServerSide = false
        }
        val result = rtcRepository.leaveChannel()
        RoomLog.i("RtcControllerImpl", "leaveLocalRtcChannel: result=$result")
        return result
    }

    override fun leaveRtcChannel(callback: NECallback<in Unit>?) {
        RoomLog.api("RtcControllerImpl", "leaveRtcChannel")
        val event = ApiEvent("leaveRtcChannel")
        launch(ApiEventCallback(roomApiReporter, event, callback)) {
            // The local channel is left only when the server call succeeds.
            retrofitRtcService.leaveRtcChannel(roomUuid)
                .onSuccess(LeaveLocalChannelAction(this@RtcControllerImpl))
                .onFailure(LeaveRtcChannelFailureLogger)
        }
    }

    /**
     * Removes another member's audio stream on the server only, with no sequence argument and no
     * local engine change.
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
        // Mutes with audio publishing switched off and a server sync.
        muteMyAudioInner(false, true, ApiEventCallback(roomApiReporter, event, callback))
    }

    override fun muteMyVideo(callback: NECallback<in Unit>?) {
        RoomLog.api("RtcControllerImpl", "muteMyVideo")
        muteMyVideoInner(true, callback)
    }

    override fun getVideoBannedMembers(callback: NECallback<in List<NERoomMember>>) {
        RoomLog.api("RtcControllerImpl", "getVideoBannedMembers callback=$callback")
        launch {
            if (isSupported()) {
                val roomContext =
                    NERoomKit.getInstance().getService(NERoomService::class.java)
                        .getRoomContext(roomUuid)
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

    fun onMemberRoleChanged(member: NERoomMember) {
        //角色权限变更时，计算行为受限权限
        if (member.uuid != roomData.localMember.uuid || !isSupported()) {
            return
        }
        val roleName = member.role.name
        RoomLog.i("RtcControllerImpl", "handleStreamsPermission roleName:$roleName")
        val streams = templateResult.permissions.member.streams

        // Each media check needs a non-empty role list in the template, a new role missing from it
        // and that media active. For example, video roles ["host"], new role "member" and video on
        // lead to muteMyVideo; an empty video list skips the check.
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

        // Role-based audio, video, channel profile and client role are applied again for the new
        // role, after any muting.
        initLocalRtcConfigByMyRole()
    }

    override fun pauseAudioMixing(): Int {
        RoomLog.api("RtcControllerImpl", "pauseAudioMixing")
        val event = ApiEvent("pauseAudioMixing")
        val result = rtcRepository.pauseAudioMixing()
        event.setResult(result)
        roomApiReporter.reportEvent(event)
        return result.handleResult()
    }
    // ---- from RtcControllerImpl.6.kt ----

  override fun pauseEffect(effectId: Int): Int {
    RoomLog.api(TAG, "pauseEffect: effectId=$effectId")
    val event = ApiEvent("pauseEffect")
    event.addParam("effectId", effectId)
    val result = rtcRepository.pauseEffect(effectId)
    event.setResult(result)
    roomApiReporter.reportEvent(event)
    return handleResult(result)
  }

  override fun pauseLocalAudioRecording(): Int {
    RoomLog.api(TAG, "pauseLocalAudioRecording")
    val event = ApiEvent("pauseLocalAudioRecording")
    // Pausing mutes the outgoing local audio stream through the engine's stream mute. It leaves
    // the member's isAudioOn and the server state unchanged.
    val result = rtcRepository.muteLocalAudioStream(mute = true)
    event.setResult(result)
    roomApiReporter.reportEvent(event)
    return handleResult(result)
  }

  override fun pauseLocalVideoCapture(): Int {
    RoomLog.api(TAG, "pauseLocalVideoCapture")
    val event = ApiEvent("pauseLocalVideoCapture")
    val result = rtcRepository.muteLocalVideoStream(mute = true)
    event.setResult(result)
    roomApiReporter.reportEvent(event)
    return handleResult(result)
  }

  override fun playEffect(effectId: Int, option: NERoomCreateAudioEffectOption): Int {
    RoomLog.api(TAG, "playEffect: effectId=$effectId, option=$option")
    val event = ApiEvent("playEffect")
    event.addParam("effectId", effectId)
    event.addParam("options", option)
    // Field-by-field copy into the engine's option type. Any stream type other than sub maps to
    // the main audio stream.
    val rtcOptions = NERtcCreateAudioEffectOption().also {
      it.path = option.path
      it.loopCount = option.loopCount
      it.sendEnabled = option.sendEnabled
      it.sendVolume = option.sendVolume
      it.playbackEnabled = option.playbackEnabled
      it.playbackVolume = option.playbackVolume
      it.startTimestamp = option.startTimestamp
      it.progressInterval = option.progressInterval
      it.sendWithAudioType =
          if (option.sendWithAudioType == NERoomRtcAudioStreamType.NERtcAudioStreamTypeSub) {
            NERtcAudioStreamType.kNERtcAudioStreamTypeSub
          } else {
            NERtcAudioStreamType.kNERtcAudioStreamTypeMain
          }
    }
    val result = rtcRepository.playEffect(effectId, rtcOptions)
    event.setResult(result)
    roomApiReporter.reportEvent(event)
    return handleResult(result)
  }

  override fun pushExternalVideoFrame(frame: NERoomVideoFrame): Int {
    // The engine's boolean result becomes 0 for true and -1 for false.
    return if (rtcRepository.pushExternalVideoFrame(frame)) 0 else -1
  }

  override fun reconnectMyAudio(callback: NECallback<Unit>?) {
    RoomLog.api(TAG, "reconnectMyAudio")
    val reporterCallback =
        ApiEventCallback(roomApiReporter, ApiEvent("reconnectMyAudio"), callback)
    if (agentUser != null) {
      // Acting as an agent: clear the agent user's audio-disconnected flag on the server.
      launch(reporterCallback) {
        retrofitRoomService.updateMemberProperty(
                roomUuid,
                agentUser,
                "audioDisconnected",
                mapOf("value" to 0))
            .apply { RoomLog.i(TAG, "reconnectAudioAsAgent: result=${toShortString()}") }
      }
    } else {
      launch(reporterCallback) {
        // Mirror of disconnectMyAudio: the member is marked connected and volumes are restored
        // before the server is told.
        checkInRtcChannelOrThrow()
        roomData.localMember.isAudioConnected = true
        rtcConnectAudio()
        // Waits for any running connect-state sync to stop, so a late disconnect sync cannot
        // follow this reconnect.
        cancelSyncAudioConnectStateJob()
        syncAudioConnectStateJob =
            launchSyncMuteStateJob("audio connect") {
              retrofitRoomService.updateMemberProperty(
                  roomUuid, roomData.localMember.uuid, "audioDisconnected", mapOf("value" to 0))
            }
        // Success is reported once the local audio is connected, without waiting for the server
        // sync job to finish; a failed step reaches the callback as a failure.
        NEResult(0, msg = "", data = Unit)
      }
    }
  }

  override fun resumeAudioMixing(): Int {
    RoomLog.api(TAG, "resumeAudioMixing")
    val event = ApiEvent("resumeAudioMixing")
    val result = rtcRepository.resumeAudioMixing()
    event.setResult(result)
    roomApiReporter.reportEvent(event)
    return handleResult(result)
  }

  override fun resumeEffect(effectId: Int): Int {
    RoomLog.api(TAG, "resumeEffect: effectId=$effectId")
    val event = ApiEvent("resumeEffect")
    event.addParam("effectId", effectId)
    val result = rtcRepository.resumeEffect(effectId)
    event.setResult(result)
    roomApiReporter.reportEvent(event)
    return handleResult(result)
  }

  override fun resumeLocalAudioRecording(): Int {
    RoomLog.api(TAG, "resumeLocalAudioRecording")
    val event = ApiEvent("resumeLocalAudioRecording")
    val result = rtcRepository.muteLocalAudioStream(mute = false)
    event.setResult(result)
    roomApiReporter.reportEvent(event)
    return handleResult(result)
  }

  override fun resumeLocalVideoCapture(): Int {
    RoomLog.api(TAG, "resumeLocalVideoCapture")
    val event = ApiEvent("resumeLocalVideoCapture")
    val result = rtcRepository.muteLocalVideoStream(mute = false)
    event.setResult(result)
    roomApiReporter.reportEvent(event)
    return handleResult(result)
  }

  override fun sendSEIMsg(seiMsg: String) {
    rtcRepository.sendSEIMsg(seiMsg)
  }

  override fun setAudioFrameObserver(observer: NERoomRtcAudioFrameObserver?): Int {
    RoomLog.api(TAG, "setAudioFrameObserver: observer=$observer")
    return handleResult(
        rtcRepository.setAudioFrameObserver(observer?.let {
          // The observer is wrapped in an adapter that is given roomData. A null observer is
          // passed as null.
          RtcAudioFrameObserverAdapter(it, roomData)
        }))
  }

  override fun setAudioMixingPitch(pitch: Int): Int {
    RoomLog.api(TAG, "setAudioMixingPitch: pitch=$pitch")
    return handleResult(rtcRepository.setAudioMixingPitch(pitch))
  }

  override fun setAudioMixingPlaybackVolume(volume: Int): Int {
    RoomLog.api(TAG, "setAudioMixingPlaybackVolume: volume=$volume")
    return handleResult(rtcRepository.setAudioMixingPlaybackVolume(volume))
  }

  override fun setAudioMixingSendVolume(volume: Int): Int {
    RoomLog.api(TAG, "setAudioMixingSendVolume: volume=$volume")
    return handleResult(rtcRepository.setAudioMixingSendVolume(volume))
  }

  override fun setAudioProfile(profile: Int, scenario: Int): Int {
    RoomLog.api(TAG, "setAudioProfile: profile=$profile, scenario=$scenario")
    return handleResult(rtcRepository.setLocalAudioProfile(profile, scenario))
  }

  override fun setAudioSubscribeOnlyBy(uidList: List<String>) {
    RoomLog.api(TAG, "setAudioSubscribeOnlyBy: uidList=$uidList")
    val event = ApiEvent("setAudioSubscribeOnlyBy")
    event.addParam("userUuids", uidList)
    // UUIDs with no member or no numeric rtcUid are skipped silently. The event always reports 0,
    // whatever the engine does.
    val audios =
        uidList
            .mapNotNull {
              (roomData.uid2members[it] as RoomMemberImpl?)?.rtcUid.toLongOrNull()
            }
            .toTypedArray()
    rtcRepository.setAudioSubscribeOnlyBy(audios.toLongArray())
    event.setResult(0)
    roomApiReporter.reportEvent(event)
  }

  override fun setCaptionTranslationLanguage(language: NERoomCaptionTranslationLanguage): Int {
    return captionController.setCaptionTranslationLanguage(language)
  }

  override fun setChannelProfile(value: Int): Int {
    RoomLog.api(TAG, "setChannelProfile: value=$value")
    return handleResult(rtcRepository.setChannelProfile(value))
  }

  override fun setClientRole(role: Int): Int {
    RoomLog.api(TAG, "setClientRole: role=$role")
    val event = ApiEvent("setClientRole")
    event.addParam("role", role)
    val result = rtcRepository.setClientRole(role)
    event.setResult(result)
    roomApiReporter.reportEvent(event)
    return handleResult(result)
  }

  override fun setEffectPitch(effectId: Int, pitch: Int): Int {
    RoomLog.api(TAG, "setEffectPitch: effectId=$effectId, pitch=$pitch")
    return handleResult(rtcRepository.setEffectPitch(effectId, pitch))
  }

  override fun setEffectPlaybackVolume(effectId: Int, volume: Int): Int {
    RoomLog.api(TAG, "setEffectPlaybackVolume: effectId=$effectId, volume=$volume")
    return handleResult(rtcRepository.setEffectPlaybackVolume(effectId, volume))
  }

  override fun setEffectPosition(effectId: Int, pos: Long): Int {
    RoomLog.api(TAG, "setEffectPosition: effectId=$effectId, pos=$pos")
    return handleResult(rtcRepository.setEffectPosition(effectId, pos))
  }

  override fun setEffectPositionWithId(effectId: Int, pos: Long): Int {
    RoomLog.api(TAG, "setEffectPositionWithId: effectId=$effectId, pos=$pos")
    return handleResult(rtcRepository.setEffectPositionWithId(effectId, pos))
  }

  override fun setEffectSendVolume(effectId: Int, volume: Int): Int {
    RoomLog.api(TAG, "setEffectSendVolume: effectId=$effectId, volume=$volume")
    return handleResult(rtcRepository.setEffectSendVolume(effectId, volume))
  }

  override fun setExternalVideoSource(enable: Boolean): Int {
    RoomLog.api(TAG, "setExternalVideoSource")
    return handleResult(rtcRepository.setExternalVideoSource(enable))
  }

  override fun setLocalVoiceEqualization(bandFrequency: Int, bandGain: Int): Int {
    RoomLog.api(
        TAG, "setLocalVoiceEqualization: bandFrequency=$bandFrequency, bandGain=$bandGain")
    return handleResult(rtcRepository.setLocalVoiceEqualization(bandFrequency, bandGain))
  }

  override fun setLocalVoicePitch(pitch: Double): Int {
    RoomLog.api(TAG, "setLocalVoicePitch: pitch=$pitch")
    return handleResult(rtcRepository.setLocalVoicePitch(pitch))
  }

  override fun setLocalVoiceReverbParam(param: NERoomReverbParam): Int {
    RoomLog.api(TAG, "setLocalVoiceReverbParam: param=$param")
    val reverbParam =
        NERtcReverbParam().also { rtcParam ->
          rtcParam.wetGain = param.wetGain
          rtcParam.dryGain = param.dryGain
          rtcParam.damping = param.damping
          rtcParam.decayTime = param.decayTime
          rtcParam.preDelay = param.preDelay
          rtcParam.roomSize = param.roomSize
        }
    return handleResult(rtcRepository.setLocalVoiceReverbParam(reverbParam))
  }

  override fun setMixedAudioFrameParameters(format: NERoomRtcAudioFrameRequestFormat): Int {
    RoomLog.api(TAG, "setMixedAudioFrameParameters: format=$format")
    // Copies channels, sample rate and operation mode into the engine's request format.
    val frameFormat = NERtcAudioFrameRequestFormat()
    frameFormat.channels = format.channels
    frameFormat.sampleRate = format.sampleRate
    frameFormat.opMode = format.opMode
    return handleResult(rtcRepository.setMixedAudioFrameParameters(frameFormat))
  }
    // ---- from RtcControllerImpl.7.kt ----

  override fun setParameters(parameter: String, value: Any) {
    RoomLog.api("RtcControllerImpl", "setParameters: parameter=$parameter, value=$value")
    rtcRepository.setParameters(parameter, value)
  }

  override fun setRecordDeviceMute(mute: Boolean): Int {
    RoomLog.api("RtcControllerImpl", "setRecordDeviceMute: mute=$mute")
    val event = ApiEvent("setRecordDeviceMute")
    event.addParam("mute", mute)
    val result = rtcRepository.setRecordDeviceMute(mute)
    event.setResult(result)
    roomApiReporter.reportEvent(event)
    return handleResult(result)
  }

  override fun setRecordingAudioFrameParameters(format: NERoomRtcAudioFrameRequestFormat): Int {
    RoomLog.api("RtcControllerImpl", "setRecordingAudioFrameParameters: format=$format")
    val nertcFormat = NERtcAudioFrameRequestFormat()
    nertcFormat.channels = format.channels
    nertcFormat.sampleRate = format.sampleRate
    nertcFormat.opMode = format.opMode
    return handleResult(rtcRepository.setRecordingAudioFrameParameters(nertcFormat))
  }

  override fun setSpeakerphoneOn(on: Boolean): Int {
    RoomLog.api("RtcControllerImpl", "setSpeakerphoneOn: on=$on")
    val event = ApiEvent("setSpeakerphoneOn")
    event.addParam("enable", on)
    val result = rtcRepository.setSpeakerphoneOn(on)
    event.setResult(result)
    roomApiReporter.reportEvent(event)
    return handleResult(result)
  }

  override fun setStreamAlignmentProperty(enable: Boolean) {
    RoomLog.api("RtcControllerImpl", "setStreamAlignmentProperty: enable=$enable")
    val event = ApiEvent("setStreamAlignmentProperty")
    event.addParam("enable", enable)
    rtcRepository.setStreamAlignmentProperty(enable)
    event.setResult(0)
    roomApiReporter.reportEvent(event)
  }

  override fun setupLocalVideoRender(videoRender: IVideoRender?): Int {
    RoomLog.api("RtcControllerImpl", "setupLocalVideoRender: videoRender=$videoRender")
    return handleResult(rtcRepository.setupLocalVideoCanvas(videoRender))
  }

  override fun setupRemoteVideoCanvas(videoView: NERoomVideoView?, userUuid: String): Int {
    RoomLog.api("RtcControllerImpl", "setupRemoteVideoCanvas，userUuid:$userUuid")
    val event = ApiEvent("setupRemoteVideoCanvas")
    event.addParam("userUuid", userUuid)
    // When the member is unknown or its rtcUid is not numeric, -1 is returned and no event is
    // reported.
    val member = roomData.uid2members[userUuid] as RoomMemberImpl?
    return member?.rtcUid?.toLongOrNull()?.let {
      val result = rtcRepository.setupRemoteVideoCanvas(videoView?.rtcVideoView, it)
      event.setResult(result)
      roomApiReporter.reportEvent(event)
      handleResult(result)
    } ?: -1
  }

  override fun setupRemoteVideoRender(videoRender: IVideoRender?, userUuid: String): Int {
    RoomLog.api(
      "RtcControllerImpl",
      "setupRemoteVideoRender: videoRender=$videoRender, userUuid=$userUuid"
    )
    val event = ApiEvent("setupRemoteVideoCanvas")
    event.addParam("userUuid", userUuid)
    val member = roomData.uid2members[userUuid] as RoomMemberImpl?
    return member?.rtcUid?.toLongOrNull()?.let {
      val result = rtcRepository.setupRemoteVideoCanvas(videoRender, it)
      event.setResult(result)
      roomApiReporter.reportEvent(event)
      handleResult(result)
    } ?: -1
  }

  override fun setupRemoteVideoSubStreamCanvas(
    videoView: NERoomVideoView?,
    userUuid: String
  ): Int {
    RoomLog.api("RtcControllerImpl", "setupRemoteSubStreamVideoCanvas,uid:$userUuid")
    // Returns -1 when the member is missing or its rtcUid is absent or not numeric. A null view is
    // passed through to the engine as null.
    return roomData.uid2members[userUuid]?.let {
      val rtcUid = (it as RoomMemberImpl).rtcUid
      val uid = rtcUid?.toLongOrNull()
      uid?.let {
        handleResult(
          rtcRepository.setupRemoteSubStreamVideoCanvas(
            videoView?.rtcVideoView,
            uid
          )
        )
      } ?: -1
    } ?: -1
  }

  override fun setupRemoteVideoSubStreamRender(videoRender: IVideoRender?, userUuid: String): Int {
    RoomLog.api(
      "RtcControllerImpl",
      "setupRemoteSubStreamVideoRender: videoRender=$videoRender, userUuid=$userUuid"
    )
    return roomData.uid2members[userUuid]?.let {
      val rtcUid = (it as RoomMemberImpl).rtcUid
      val uid = rtcUid?.toLongOrNull()
      uid?.let {
        handleResult(
          rtcRepository.setupRemoteSubStreamVideoCanvas(
            videoRender,
            uid
          )
        )
      } ?: -1
    } ?: -1
  }

  override fun startAudioDump(type: NEAudioDumpType): Int {
    // Maps the dump type to the engine's code: PCM gives 0, ALL gives 1 and WAV gives 2.
    return handleResult(
      rtcRepository.startAudioDump(
        when (type) {
          NEAudioDumpType.PCM -> 0
          NEAudioDumpType.ALL -> 1
          NEAudioDumpType.WAV -> 2
        }
      )
    )
  }

  override fun startAudioMixing(option: NERoomCreateAudioMixingOption): Int {
    RoomLog.api("RtcControllerImpl", "startAudioMixing: option=$option")
    val event = ApiEvent("startAudioMixing")
    event.addParam("options", option)
    val nertcOption = NERtcCreateAudioMixingOption()
    nertcOption.path = option.path
    nertcOption.loopCount = option.loopCount
    nertcOption.sendEnabled = option.sendEnabled
    nertcOption.sendVolume = option.sendVolume
    nertcOption.playbackEnabled = option.playbackEnabled
    nertcOption.playbackVolume = option.playbackVolume
    nertcOption.startTimeStamp = option.startTimeStamp
    nertcOption.sendWithAudioType =
      if (option.sendWithAudioType == NERoomRtcAudioStreamType.NERtcAudioStreamTypeSub) {
        NERtcAudioStreamType.kNERtcAudioStreamTypeSub
      } else {
        NERtcAudioStreamType.kNERtcAudioStreamTypeMain
      }
    val result = rtcRepository.startAudioMixing(nertcOption)
    event.setResult(result)
    roomApiReporter.reportEvent(event)
    return handleResult(result)
  }

  override fun startChannelMediaRelay(callback: NECallback<in Unit>?) {
    RoomLog.api("RtcControllerImpl", "startChannelMediaRelay")
    launch {
      // The relay token is fetched with the server's joinRtcChannel request.
      // StartChannelMediaRelayTokenHandler uses it on success and
      // StartChannelMediaRelayErrorHandler reports failures to the callback.
      retrofitRtcService.joinRtcChannel(roomUuid)
        .onSuccessWithData(StartChannelMediaRelayTokenHandler(this@RtcControllerImpl, callback))
        .onFailure(StartChannelMediaRelayErrorHandler(callback))
    }
  }

  override fun startScreenShare(
    screenShareResultData: Intent,
    mediaProjectionCallback: MediaProjection.Callback,
    callback: NECallback<in Unit>?,
  ) {
    RoomLog.api("RtcControllerImpl", "startLocalScreenShare")
    launch {
      val reportEvent = ApiEvent("startScreenShare")
      val reportCallback = ApiEventCallback(roomApiReporter, reportEvent, callback)
      // 判断是否在频道内 ，如果不在频道内，return 错误码
      if (!myself.isInRtcChannelOnClientSide) {
        reportCallback?.onResult(-1, "Not in rtc channel", null)
        return@launch
      }
      val config = NERtcScreenConfig()
      // Without screen params on the role, a default NERtcScreenConfig is used, so the motion and
      // quality preferences are set only together with role params.
      roomData.localMember.role.params?.screen?.let { param ->
        config.videoProfile = RtcUtils.getRtcVideoProfile(param.videoProfile)
        config.frameRate = RtcUtils.getRtcVideoFrameRate(param.fps)
        config.contentPrefer = NERtcScreenConfig.NERtcSubStreamContentPrefer.CONTENT_PREFER_MOTION
        config.degradationPrefer = NERtcEncodeConfig.NERtcDegradationPreference.DEGRADATION_MAINTAIN_QUALITY
      }
      // Capture starts in StartScreenShareCaptureHandler only after addVideoSubStream succeeds.
      // Otherwise StartScreenShareErrorHandler reports the failure.
      executeCatching { addVideoSubStream() }
        .onSuccess(
          StartScreenShareCaptureHandler(
            this@RtcControllerImpl, config, screenShareResultData, mediaProjectionCallback, reportCallback))
        .onFailure(StartScreenShareErrorHandler(reportCallback))
    }
  }

  override fun stopAllEffects(): Int {
    RoomLog.api("RtcControllerImpl", "stopAllEffects")
    val event = ApiEvent("stopAllEffects")
    val result = rtcRepository.stopAllEffects()
    event.setResult(result)
    roomApiReporter.reportEvent(event)
    return handleResult(result)
  }

  override fun stopAudioDump(): Int {
    return handleResult(rtcRepository.stopAudioDump())
  }

  override fun stopAudioMixing(): Int {
    RoomLog.api("RtcControllerImpl", "stopAudioMixing")
    val event = ApiEvent("stopAudioMixing")
    val result = rtcRepository.stopAudioMixing()
    event.setResult(result)
    roomApiReporter.reportEvent(event)
    return handleResult(result)
  }

  override fun stopChannelMediaRelay(): Int {
    RoomLog.api("RtcControllerImpl", "stopChannelMediaRelay")
    return handleResult(rtcRepository.stopChannelMediaRelay())
  }

  override fun stopEffect(effectId: Int): Int {
    RoomLog.api("RtcControllerImpl", "stopEffect: effectId=$effectId")
    val event = ApiEvent("stopEffect")
    event.addParam("effectId", effectId)
    val result = rtcRepository.stopEffect(effectId)
    event.setResult(result)
    roomApiReporter.reportEvent(event)
    return handleResult(result)
  }
    // ---- from RtcControllerImpl.8.kt ----

    /**
     * 停止指定成员的屏幕共享
     * @param userUuid 成员用户 ID
     * @param callback SDK API 调用的回调，可以为 `null`
     */
    override fun stopMemberScreenShare(userUuid: String, callback: NECallback<in Unit>?) {
        RoomLog.api(TAG, "stopMemberScreenShare: userUuid=$userUuid")
        launch(callback) {
            // 检查该成员是否正在共享屏幕
            val member = roomData.uid2members[userUuid]
            if (member?.isSharingScreen != true) {
                return@launch NEResult<Unit>(-1, msg = "User($userUuid) is not sharing screen")
            }
            // Deletes the member's subVideo stream record on the server without a sequence number.
            // That member's own client is not called directly.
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
            if (member?.isSharingSystemAudio != true) {
                return@launch NEResult<Unit>(-1, msg = "User($userUuid) is not sharing system audio")
            }
            // Same pattern as screen share, applied to the subAudio stream record.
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
        launch(ApiEventCallback(roomApiReporter, apiEvent, callback)) {
            // 检查本地成员是否正在共享屏幕
            if (!roomData.localMember.isSharingScreen) {
                return@launch NEResult<Unit>(-1, msg = "Local member is not sharing screen")
            }
            // The local flag and the capture stop come first. Success is returned without waiting
            // for the server sync job.
            roomData.localMember.isSharingScreen = false
            // 停止屏幕采集模块
            rtcRepository.stopScreenCapture()
            // The previous screen-share sync is cancelled before a new sequence is taken, so only
            // the latest stop request reaches the server.
            cancelSyncScreenShareMuteStateJob()
            val sequence = getNextScreenShareActionSequence()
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
        // Returns -1 before any engine call or event report when the member or its numeric uid is
        // missing. The three subscribe methods below follow the same rule.
        val uid = member?.rtcUid?.toLongOrNull() ?: return -1
        // 通过 RTC SDK 接口订阅音频主流
        val result = rtcRepository.subscribeRemoteAudioStream(uid, true)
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
        // Audio off: publishing stops first and then recording volume drops to 0. Audio on: the
        // device opens, publishing starts and the user-set volume or 100 is restored.
        if (!roomData.localMember.isAudioOn) {
            // 优先在推流侧关闭麦克风采集数据的传输
            enableAudioPubForMicrophone = false
            rtcRepository.adjustRecordingSignalVolume(0)
        } else {
            enableMainChannelLocalAudio()
            enableAudioPubForMicrophone = true
            restoreRecordingSignalVolume()
        }
    }

    /**
     * 同步本地屏幕共享状态：未在共享时停止屏幕采集
     */
    internal fun syncLocalScreenShareState() {
        // Only stops capture when the member is not sharing. It never starts capture.
        if (!roomData.localMember.isSharingScreen) {
            rtcRepository.stopScreenCapture()
        }
    }

    /**
     * 同步本地摄像头状态
     */
    internal fun syncLocalVideoMuteState() {
        RoomLog.i(TAG, "syncLocalVideoMuteState")
        // Opens or closes the camera to match isVideoOn; enableMainChannelLocalVideo skips the
        // engine call when video is already enabled.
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
            // The boolean in the audio position lifts the audio ban, and unbanMemberVideo below
            // sets the video position instead.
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
    // ---- from RtcControllerImpl.9.kt ----

    override fun unmuteMemberAudio(userUuid: String, callback: NECallback<Unit>?) {
        RoomLog.api("RtcControllerImpl", "unmuteMemberAudio: user=$userUuid")
        launch(callback) {
            // Sets another member's audio stream to value 1 on the server without a sequence
            // number. Unmuting another member's video below works the same way.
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
        unmuteMyAudioInner(true, ApiEventCallback(roomApiReporter, apiEvent, callback))
    }

    override fun unmuteMyVideo(callback: NECallback<Unit>?) {
        RoomLog.api("RtcControllerImpl", "unmuteMyVideo")
        // The local copy lets the null check smart-cast for use inside the coroutine.
        val agentUser = agentUser
        // Acting for an agent user: only update the agent's video stream on the server
        if (agentUser != null) {
            launch(callback) {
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
            checkInRtcChannelOrThrow()
            val event = newMuteAVEvent("video", false)
            event.beginStep("server_mute")
            // Server first with the next video sequence. UnmuteMyVideoHandler applies the local
            // change only on success.
            val result = retrofitRoomService.updateMemberStream(roomUuid, userUuid, "video", mapOf("value" to 1), getNextVideoActionSequence())
            event.currentStep()?.setResult(result)
            RoomLog.i("RtcControllerImpl", "unmuteMyVideo: ${result.toShortString()}")
            val successResult = result.onSuccess(UnmuteMyVideoHandler(event, this@RtcControllerImpl))
            // The mute event is reported after onSuccess returns, so it includes anything
            // UnmuteMyVideoHandler added to it.
            RoomReporter.reportEvent(event)
            successResult
        }
    }

    override fun unsubscribeRemoteAudioStream(userUuid: String): Int {
        RoomLog.api("RtcControllerImpl", "unsubscribeRemoteAudioStream: userUuid=$userUuid")
        val apiEvent = ApiEvent("unsubscribeRemoteAudioStream")
        apiEvent.addParam("userUuid", userUuid)
        val rtcUid = (roomData.uid2members[userUuid] as RoomMemberImpl?)?.rtcUid
        // Returns -1 for a missing member. A non-numeric rtcUid makes the inner return leave the
        // whole method with -1 before the engine is called. The other unsubscribe methods follow
        // the same rule.
        return if (rtcUid != null) {
            val ret = rtcRepository.subscribeRemoteAudioStream(
                rtcUid.toLongOrNull() ?: return -1,
                false
            )
            apiEvent.setResult(ret)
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
            val ret = rtcRepository.subscribeRemoteSubStreamVideo(
                rtcUid.toLongOrNull() ?: return -1,
                false
            )
            apiEvent.setResult(ret)
            roomApiReporter.reportEvent(apiEvent)
            ret.handleResult()
        } else -1
    }
    // ---- from RtcControllerImpl.10.kt ----

    override fun enableAudioVolumeIndication(
        enable: Boolean,
        interval: Int,
        enableVad: Boolean
    ): Int {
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
        // The room's own uuid as channel name goes to the main engine, and any other name goes to
        // its sub-channel, which gives -1 when not joined.
        val result = if (channelName == roomUuid) {
            rtcRepository.enableAudioVolumeIndication(enable, interval, enableVad).handleResult()
        } else {
            invokeSubChannelApi(channelName) { it.enableAudioVolumeIndication(enable, interval, enableVad) }
        }
        event.setResult(result)
        roomApiReporter.reportEvent(event)
        return result
    }

    override fun leaveRtcChannel(channelName: String, callback: NECallback<Unit>?) {
        RoomLog.api(TAG, "leaveRtcChannel: channel=$channelName")
        // The item is removed from the map before leaving, so it is gone even if leave or release
        // throws. Such errors are only logged, and the callback always gets 0.
        if (channelName == roomUuid) {
            leaveRtcChannel(callback)
        } else {
            val event = ApiEvent("leaveRtcChannel")
            event.addParam("cname", channelName)
            val wrappedCallback = ApiEventCallback(roomApiReporter, event, callback)
            myRtcSubChannels.remove(channelName)?.let {
                it.instance?.run {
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
        // An empty name fails at once with -1, without reporting an event.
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
            val channel = myRtcSubChannels[channelName]
            if (channel == null) {
                RoomLog.i(TAG, "create rtc channel($channelName)")
                val rtcChannel = rtcRepository.createRtcChannel(channelName)
                if (rtcChannel == null) {
                    RoomLog.e(TAG, "create rtc channel($channelName) error")
                    wrappedCallback.onResult(-1)
                    return
                }
                rtcChannel.setChannelCallback(createSubChannelCallback(channelName))
                val newChannel = NERtcChannelItem(channelName, rtcChannel)
                // The listener is attached and the item stored before the token request, so a
                // concurrent join for the same name only adds its listener to this item.
                newChannel.addOnJoinListener(wrappedCallback)
                myRtcSubChannels[channelName] = newChannel

                launch {
                    val tokenResult = executeCatching {
                        RtcTokenResult(this@RtcControllerImpl, channelName)()
                    }
                    if (!tokenResult.isSuccess) {
                        notifyRtcSubChannelJoinResult(channelName, tokenResult.code, tokenResult.msg)
                    } else {
                        // The first entry of the returned token list is used for the join.
                        val channelToken = tokenResult.data!!.first()
                        RoomLog.e(TAG, "start join rtc sub channel: $channelName")
                        // Joins with the local member's numeric RTC uid. A non-zero engine code
                        // fails the join through notifyRtcSubChannelJoinResult, which also drops
                        // the item. A success is reported later by the sub-channel callback.
                        val code = newChannel.instance.joinChannel(channelToken, roomData.localMember.rtcUid!!.toLong())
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
     * Waits for each running sync job in turn without cancelling any of them. Jobs that are null
     * or already finished return at once.
     */
    suspend fun waitUntilAudioAndVideoSyncJobsFinished() {
        syncAudioMuteStateJob?.join()
        syncVideoMuteStateJob?.join()
        syncAudioConnectStateJob?.join()
        syncScreenShareMuteStateJob?.join()
    }

    private fun needCheckAudioPermission(streams: PermissionStreams): Boolean {
        // A check runs only when the template lists at least one role. The audio entry is
        // non-null, and the video and sub-video entries may be null, which means no check.
        return streams.audio.roles?.isNotEmpty() == true
    }

    private fun needCheckVideoPermission(streams: PermissionStreams): Boolean {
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

    private fun getNextAudioActionSequence(): Int {
        // incrementAndGet gives each request a number one higher than the last, starting at 1.
        return audioActionSequence.incrementAndGet()
    }

    private fun getNextVideoActionSequence(): Int {
        return videoActionSequence.incrementAndGet()
    }

    private fun getNextScreenShareActionSequence(): Int {
        return screenShareActionSequence.incrementAndGet()
    }

    /**
     * The block is retried by syncMuteStateJob until the server accepts it (or answers 1501), and
     * the event is reported then.
     */
    private fun launchSyncMuteStateJob(
        type: String,
        event: IntervalEvent? = null,
        block: suspend CoroutineScope.() -> NEResult<Unit>
    ): Job {
        // Launched in this controller's scope. syncMuteStateJob runs the block with the event and
        // the type label, and the returned Job is kept in the matching sync field so a later
        // request can cancel it.
        val job = launch {
            syncMuteStateJob(block, event, type)
        }
        return job
    }

    private fun getRtcCid(): String? = roomData.rtcCid

    override fun enableCaption(enable: Boolean): Int {
        return captionController.enableCaption(enable)
    }

    /**
     * Exposes the private mute paths to other classes in the module, such as the handlers this
     * controller passes itself to.
     */
    internal fun invokeMuteMyAudioInner(
        enableMediaPub: Boolean,
        needSyncToRemote: Boolean,
        callback: NECallback<Unit>?
    ) {
        muteMyAudioInner(enableMediaPub, needSyncToRemote, callback)
    }

    internal fun invokeMuteMyVideoInner(needSyncToRemote: Boolean, callback: NECallback<Unit>?) {
        muteMyVideoInner(needSyncToRemote, callback)
    }

    override fun isSpeakerphoneOn(): Boolean {
        // Returns false without asking the engine when RTC is unsupported.
        return isSupported() && rtcRepository.isSpeakerphoneOn()
    }
}
