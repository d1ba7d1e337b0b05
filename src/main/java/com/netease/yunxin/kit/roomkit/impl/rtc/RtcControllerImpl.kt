package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.lava.nertc.sdk.NERtcMediaRelayParam
import com.netease.lava.nertc.sdk.NERtcOption
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomRtcController
import com.netease.yunxin.kit.roomkit.api.model.NEAudioOutputDevice
import com.netease.yunxin.kit.roomkit.api.model.NERtcServerConfig
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.ContextRegistry
import com.netease.yunxin.kit.roomkit.impl.IDestroyable
import com.netease.yunxin.kit.roomkit.impl.IntervalEventCallback
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.LocalRoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomTemplateResult
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RtcRepository
import com.netease.yunxin.kit.roomkit.impl.utils.InRoomReporter
import com.netease.yunxin.kit.roomkit.impl.utils.ObservableState
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.sync.Mutex

/**
 * RTC side of a joined room. When the room supports RTC, it sets up the engine and bridges engine
 * callbacks to the room listeners. Otherwise it only logs an error and registers nothing.
 */
class RtcControllerImpl(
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
        /**
         * 15_000 ms, i.e. 15 seconds.
         */
        private const val STREAM_ACTION_DELAY = 15_000L
        private const val STREAM_ACTION_RETRY = Long.MAX_VALUE
    }

    internal val rtcUid: String? = joinResult.member.rtcUid
    private val rtcKey: String? = joinResult.member.rtcKey

    internal val roomUuid: String = joinResult.room.roomUuid
    internal val userUuid: String = joinResult.member.userUuid
    private val myself: LocalRoomMemberImpl = roomData.localMember
    private var audioEnabled = false
    private val audioActionSequence = AtomicInteger(0)
    private var videoEnabled = false
    private val videoActionSequence = AtomicInteger(0)
    private val screenShareActionSequence = AtomicInteger(0)
    private var lastRtcErrorCode = 0
    /**
     * Resolved on first use and shared per roomUuid through getInstance, so several controllers of
     * one room reach the same repository.
     */
    internal val rtcRepository by lazy {
        RTCRepository.getInstance(roomUuid)
    }
    private val joinRtcChannelMutex = Mutex()
    internal var joinRtcChannelCallback: IntervalEventCallback<Unit>? = null
    private var rtcCallback: NERtcCallbackEx? = null

    init {
        if (!isSupported) {
            RoomLog.e(TAG, "rtc is unsupported in current room")
        } else {
            // Set before the engine is configured, so the preview side sees RTC as initialised
            // even if a later step throws.
            setAlreadyInitRTC(true) //已经执行了initRtc方法
            val option = NERtcOption()
            option.logDir = RoomLog.getNERtcRootPath(ContextRegistry.context)
            option.logLevel = RtcUtils.logLevel
            //初始化用于privacy 私有化部署的RTC服务器地址
            option.serverAddresses = serverConfig.normalizeToServerAddresses()
            rtcCallback = object : NERtcCallbackWrapper() {
                override fun onAudioDeviceChanged(deviceType: Int) {
                    // Codes 1, 3 and 0 map directly; every other code, including unknown ones, is
                    // reported as EARPIECE.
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
                    roomListenerRegistry.notifyListeners { it.onRtcAudioEffectFinished(effectId) }
                }

                override fun onAudioMixingStateChanged(reason: Int) {
                    RoomLog.i(TAG, "onAudioMixingStateChanged: reason=$reason")
                    roomListenerRegistry.notifyListeners { it.onRtcAudioMixingStateChanged(reason) }
                }

                override fun onDisconnect(reason: Int) {
                    RoomLog.i(TAG, "onDisconnect: reason=$reason")
                    // Cleared before onRtcDisconnect and the listeners run, so they all read the
                    // member as out of the channel.
                    roomData.localMember.inRtcChannelOnClientSide = false
                    onRtcDisconnect(reason)
                    roomListenerRegistry.notifyListeners { it.onRtcChannelDisconnect(reason) }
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
                    // Only result 0 counts as joined; any other value is handed to the pending
                    // callback unchanged as the failure code.
                    val successful = result == 0
                    roomData.localMember.inRtcChannelOnClientSide = successful
                    joinRtcChannelCallback?.let {
                        it.onResult(if (successful) 0 else result)
                    }
                    // The callback is one-shot. Clearing it means a later join event can never
                    // complete the same request twice.
                    joinRtcChannelCallback = null
                    if (successful && options.enableMyAudioDeviceOnJoinRtc) {
                        RoomLog.i(TAG, "enableMyAudioDeviceOnJoinRtc")
                        // enable my audio device on join rtc
                        rtcRepository.enableAudioMediaPub(false)
                        enableMainChannelLocalAudio()
                    }
                }

                override fun onLeaveChannel(result: Int) {
                    RoomLog.i(TAG, "onLeaveChannel: result=$result")
                    roomData.localMember.inRtcChannelOnClientSide = false
                }

                override fun onReJoinChannel(result: Int, channelId: Long) {
                    RoomLog.i(TAG, "onReJoinChannel: result=$result, channelId=$channelId")
                    // A failed rejoin leaves the member marked out of the channel and does not
                    // report the connection as restored.
                    roomData.localMember.inRtcChannelOnClientSide =
                        result == 0
                    if (result == 0) {
                        // rejoin success
                        onRTCConnectStateChanged(true)
                    }
                }

                override fun onRecvSEIMsg(uid: Long, msg: String?) {
                    // A null message is dropped. The sender is the member uuid when the RTC id is
                    // known, otherwise the raw uid as text.
                    msg?.let {
                        roomListenerRegistry.notifyListeners { listener ->
                            listener.onReceiveSEIMessage(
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
                        member.inRtcChannelOnClientSide = true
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
                        it.inRtcChannelOnClientSide = false
                    }
                    // Also removed from the pending set, so a member added after leaving is not
                    // marked as in the channel.
                    roomData.pendingJoinedRtcIds.remove(strId)
                    // ignore do not notify online  status change
                }

                override fun onAudioEffectTimestampUpdate(effectId: Long, timestamp: Long) {
                    roomListenerRegistry.notifyListeners {
                        it.onRtcAudioEffectTimestampUpdate(
                            effectId,
                            timestamp
                        )
                    }
                }

                override fun onConnectionStateChanged(state: Int, reason: Int) {
                    // Only the lost side is reported here; the restored state is reported from
                    // onReJoinChannel on a successful rejoin.
                    if (state == 4) {
                        // nertc reconnecting
                        onRTCConnectStateChanged(false)
                    }
                }

                override fun onLocalAudioVolumeIndication(volume: Int, vadFlag: Boolean) {
                    roomListenerRegistry.notifyListeners {
                        it.onRtcLocalAudioVolumeIndication(
                            volume,
                            vadFlag
                        )
                    }
                }

                override fun onRemoteAudioVolumeIndication(
                    volume: Array<NERtcAudioVolumeInfo>?,
                    totalVolume: Int
                ) {
                    // The first argument is null for the main channel's volume report.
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
            rtcRepository.initialize(
                ContextRegistry.context,
                roomUuid,
                rtcKey!!,
                option,
                options.autoSubscribeAudio
            )
            // Registered after initialize, so callbacks go to the repository set up for this room.
            rtcRepository.addListener(rtcCallback!!)
            initLocalRtcConfigByMyRole()
        }
    }

    internal val myRtcSubChannels = HashMap<String, NERtcChannelItem>()

    private var syncAudioConnectStateJob: Job? = null

    private var syncAudioMuteStateJob: Job? = null

    private var syncVideoMuteStateJob: Job? = null

    private var syncScreenShareMuteStateJob: Job? = null

    /**
     * Any write, including one to the same value, recomputes the audio pub state from this flag
     * and the audio-share flag together.
     */
    private var enableAudioPubForMicrophone by
        ObservableState(false) { old: Boolean, new: Boolean ->
            RoomLog.i(TAG, "enable audio pub for microphone: $old -> $new")
            updateAudioMediaPubState()
        }

    /**
     * Shares updateAudioMediaPubState with the microphone flag, so audio sharing can keep audio
     * published while the microphone flag is false.
     */
    private var enableAudioPubForAudioShare by
        ObservableState(false) { old: Boolean, new: Boolean ->
            RoomLog.i(TAG, "enable audio pub for audio share: $old -> $new")
            updateAudioMediaPubState()
        }

    /**
     * -1 means the user has not set a value.
     */
    private var userSetRecordingSignalVolume = -1
    private var userSetPlaybackSignalVolume = -1

    private val captionController by lazy {
        CaptionController(roomData, rtcRepository, roomListenerRegistry)
    }

    /**
     * cancelAndJoin waits until the job has finished before the reference is dropped, so no old
     * sync work can run after this returns.
     */
    private suspend fun cancelSyncAudioConnectStateJob() {
        syncAudioConnectStateJob?.cancelAndJoin()
        syncAudioConnectStateJob = null
    }

    /**
     * Builds a relay configuration whose destination is keyed by the channel name and carries that
     * channel's token and id.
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

}
