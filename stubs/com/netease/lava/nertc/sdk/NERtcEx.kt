// Stand-in for the RTC SDK's engine (com.netease.lava.nertc.sdk.NERtcEx), a device-level audio/video
// engine that can't be had here. It captures, plays and sends nothing: it keeps the state that its
// answers and reports rest on (channel, uid, token, role, local video, recording volume, speakerphone,
// mixing, effects, camera, external video, screen, relay, beauty, probe, stats, live tasks, sub
// channels, caption parameter, video config and canvases) and reports on the registered NERtcCallbackEx,
// on the main thread, the events the engine reports for those calls; the local canvas gets a blank
// frame while the local video is on. As the RTC server does, it reports each join and leave of the
// channel to the app's server ([channelReports]). Return codes: 0 done,
// ERR_INVALID_STATE when the engine is not initialized or not in the channel a call needs,
// ERR_INVALID_PARAM for a bad argument, ERR_RELAY_ALREADY_STARTED when a relay is running.
package com.netease.lava.nertc.sdk

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjection
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.netease.lava.api.IVideoRender
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameObserver
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameRequestFormat
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioEffectOption
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioMixingOption
import com.netease.lava.nertc.sdk.audio.NERtcReverbParam
import com.netease.lava.nertc.sdk.channel.NERtcChannel
import com.netease.lava.nertc.sdk.encryption.NERtcEncryptionConfig
import com.netease.lava.nertc.sdk.live.AddLiveTaskCallback
import com.netease.lava.nertc.sdk.live.DeleteLiveTaskCallback
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo
import com.netease.lava.nertc.sdk.live.UpdateLiveTaskCallback
import com.netease.lava.nertc.sdk.stats.NERtcStats
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver
import com.netease.lava.nertc.sdk.video.NERtcBeautyEffectType
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig
import com.netease.lava.nertc.sdk.video.NERtcVideoCallback
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig
import com.netease.lava.nertc.sdk.video.NERtcVideoFrame
import com.netease.lava.nertc.sdk.video.NERtcVirtualBackgroundSource
import com.netease.lava.webrtc.VideoFrame
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * Every caller shares the one lazily created instance, so its state lasts for the whole process,
 * and release() is what puts most of it back to the defaults. init() stores the callback, and that
 * stored callback is what marks the engine as initialized for the calls that check it. Events go
 * through the main looper's Handler, so they arrive after the call that caused them has returned,
 * and only if a callback was set when that call ran. The join and leave reports run on the single
 * "rtc-server" thread, which keeps them in the order they were made.
 */
open class NERtcEx protected constructor() {

    companion object {
        const val ERR_INVALID_PARAM = 30003
        const val ERR_INVALID_STATE = 30005
        const val ERR_RELAY_ALREADY_STARTED = 30110

        /** Connection states reported by onConnectionStateChanged. */
        const val CONNECTION_STATE_DISCONNECTED = 1
        const val CONNECTION_STATE_CONNECTED = 3
        const val AUDIO_MIXING_ERROR_CAN_NOT_OPEN = 100

        private val shared by lazy { NERtcEx() }

        /**
         * Who hears the RTC server's report of a join or leave of a channel: (app key, channel, uid, joined), on
         * the server's own thread, in order. The room server stand-in listens here while it runs.
         */
        val channelReports = CopyOnWriteArrayList<(String, String, Long, Boolean) -> Unit>()
        private val rtcServer = Executors.newSingleThreadExecutor { Thread(it, "rtc-server").apply { isDaemon = true } }

        /** The engine parameter that turns captions on, and the lab feature key of the caption state it reports. */
        private const val CAPTION = "sdk.enable.asr.caption"
        private const val CAPTION_STATE = "asr_caption_state"

        @JvmStatic
        fun getInstance(): NERtcEx = shared
    }

    class EffectState(val option: NERtcCreateAudioEffectOption) {
        var sendVolume = option.sendVolume
        var playbackVolume = option.playbackVolume
        var pitch = 0
        var position = option.startTimestamp
    }

    private val main = Handler(Looper.getMainLooper())
    private var callback: NERtcCallbackEx? = null
    private var appKey = ""

    val parameters = LinkedHashMap<String, Any?>()

    var channelName: String? = null; private set
    var localUid: Long = 0; private set
    var token: String? = null; private set
    private var joinedAt = 0L
    val isInChannel: Boolean get() = channelName != null

    var localVideoEnabled = false; private set
    private var videoConfig: NERtcVideoConfig? = null
    private var localCanvas: IVideoRender? = null
    private val remoteCanvases = HashMap<Long, IVideoRender>()

    var recordingSignalVolume = 100; private set
    var volumeIndicationInterval = 0; private set
    var clientRole = 0; private set
    private var speakerphone = false

    var mixingOption: NERtcCreateAudioMixingOption? = null; private set
    var mixingPaused = false; private set
    private var mixingStartedAt = 0L
    private var mixingPitch = 0
    val effects = LinkedHashMap<Int, EffectState>()


    /** 1 front, 0 back, as switchCameraWithPosition takes it. */
    var cameraPosition = 1; private set
    var externalVideoSource = false; private set
    var videoCallback: NERtcVideoCallback? = null; private set


    var screenConfig: NERtcScreenConfig? = null; private set
    var relayConfiguration: NERtcMediaRelayParam.ChannelMediaRelayConfiguration? = null; private set

    var beautyStarted = false; private set
    var beautyFilter: String? = null; private set
    var lastmileProbe: LastmileProbeConfig? = null; private set
    var statsObserver: NERtcStatsObserver? = null; private set
    val liveTasks = LinkedHashMap<String, NERtcLiveStreamTaskInfo>()
    val channels = LinkedHashMap<String, NERtcChannel>()

    private fun post(event: NERtcCallbackEx.() -> Unit) {
        val cb = callback ?: return
        main.post { cb.event() }
    }

    private val initialized get() = callback != null

    private inline fun ifInit(block: () -> Unit): Int {
        if (!initialized) return ERR_INVALID_STATE
        block()
        return 0
    }

    // ---- engine life ----

    fun init(context: Context, appKey: String, callback: NERtcCallbackEx, option: NERtcOption) {
        check(appKey.isNotEmpty()) { "appKey is empty" }
        this.callback = callback
        this.appKey = appKey
    }

    /** Leaves everything: the next init starts from the engine's defaults. */
    fun release() {
        channels.values.toList().forEach { it.release() }
        channelName?.let { report(it, false) }
        channelName = null
        callback = null
        mixingOption = null
        effects.clear()
        parameters.clear()
        liveTasks.clear()
        localVideoEnabled = false
        recordingSignalVolume = 100
        volumeIndicationInterval = 0
        screenConfig = null
        relayConfiguration = null
        videoConfig = null
        localCanvas = null
        remoteCanvases.clear()
    }

    /** A change of the caption parameter is answered with the caption state (1 on, 0 off; code 200, success). */
    fun setParameters(params: NERtcParameters) {
        val caption = parameters[CAPTION] == true
        params.keys().forEach { parameters[it] = params.value(it) }
        val now = parameters[CAPTION] == true
        if (now != caption) post { onLabFeatureCallback(CAPTION_STATE, "{\"state\":${if (now) 1 else 0},\"code\":200}") }
    }

    fun getParameter(key: String, extraInfo: String): String = parameters[key]?.toString() ?: ""

    // ---- channel ----

    fun joinChannel(token: String?, channelName: String, uid: Long): Int {
        if (!initialized || isInChannel) return ERR_INVALID_STATE
        if (channelName.isEmpty()) return ERR_INVALID_PARAM
        this.channelName = channelName
        this.token = token
        // A uid of 0 gets one derived from the channel name here, so every join of that channel
        // without a uid gets the same one. In the SDK, a uid of 0 lets the server assign one.
        localUid = if (uid != 0L) uid else (channelName.hashCode().toLong() and 0x7fffffff) + 1
        joinedAt = SystemClock.elapsedRealtime()
        val cid = channelName.hashCode().toLong() and 0xffffffffL
        val joinedUid = localUid
        post {
            onConnectionStateChanged(CONNECTION_STATE_CONNECTED, 0)
            onJoinChannel(0, cid, SystemClock.elapsedRealtime() - joinedAt, joinedUid)
        }
        report(channelName, true)
        return 0
    }

    /** The RTC server's report of this uid joining or leaving the channel, to [channelReports]. */
    private fun report(channel: String, joined: Boolean) {
        val key = appKey
        val uid = localUid
        rtcServer.execute { channelReports.forEach { it(key, channel, uid, joined) } }
    }

    fun leaveChannel(): Int {
        if (!isInChannel) return ERR_INVALID_STATE
        report(channelName!!, false)
        channelName = null
        token = null
        relayConfiguration = null
        post {
            onLeaveChannel(0)
            onConnectionStateChanged(CONNECTION_STATE_DISCONNECTED, 0)
        }
        return 0
    }

    fun createChannel(name: String): NERtcChannel? {
        if (!initialized || name.isEmpty()) return null
        return channels.getOrPut(name) { NERtcChannel(name) { channels.remove(name) } }
    }

    fun setClientRole(role: Int): Int {
        if (!initialized) return ERR_INVALID_STATE
        val old = clientRole
        clientRole = role
        if (isInChannel && old != role) post { onClientRoleChange(old, role) }
        return 0
    }

    fun setChannelProfile(profile: Int): Int {
        if (!initialized || isInChannel) return ERR_INVALID_STATE
        return 0
    }

    // ---- local audio ----

    fun enableLocalAudio(enable: Boolean) = ifInit {}

    fun enableLocalSubStreamAudio(enable: Boolean) = ifInit {}

    fun enableMediaPub(mediaType: Int, enable: Boolean) = ifInit {}

    fun muteLocalAudioStream(mute: Boolean) = ifInit {}

    fun setRecordDeviceMute(mute: Boolean) = ifInit {}

    fun adjustRecordingSignalVolume(volume: Int) = volume(volume) { recordingSignalVolume = it }

    fun adjustPlaybackSignalVolume(volume: Int) = volume(volume) {}

    fun adjustChannelPlaybackSignalVolume(volume: Int) = volume(volume) {}

    fun adjustLoopBackRecordingSignalVolume(volume: Int) = volume(volume) {}

    fun adjustUserPlaybackSignalVolume(uid: Long, volume: Int) = volume(volume) {}

    private inline fun volume(volume: Int, set: (Int) -> Unit): Int {
        if (!initialized) return ERR_INVALID_STATE
        if (volume !in 0..400) return ERR_INVALID_PARAM
        set(volume)
        return 0
    }

    fun enableAudioVolumeIndication(enable: Boolean, interval: Int, vad: Boolean): Int {
        if (!initialized) return ERR_INVALID_STATE
        if (enable && interval < 100) return ERR_INVALID_PARAM
        volumeIndicationInterval = if (enable) interval else 0
        main.removeCallbacks(volumeTick)
        if (enable) main.postDelayed(volumeTick, interval.toLong())
        return 0
    }

    /**
     * Every interval while in the channel: the levels heard. Nothing is captured or received here,
     * so the local level is silence (0, no voice) and no remote user is speaking.
     */
    private val volumeTick: Runnable = object : Runnable {
        override fun run() {
            val cb = callback ?: return
            if (volumeIndicationInterval <= 0) return
            if (isInChannel) {
                cb.onLocalAudioVolumeIndication(0, false)
                cb.onRemoteAudioVolumeIndication(emptyArray(), 0)
            }
            main.postDelayed(this, volumeIndicationInterval.toLong())
        }
    }

    /** Every 2 s while in the channel: the call's figures (time in the channel; nothing is sent). */
    private val statsTick: Runnable = object : Runnable {
        override fun run() {
            val observer = statsObserver ?: return
            if (callback == null) return
            if (isInChannel) {
                observer.onRtcStats(NERtcStats().apply {
                    totalDuration = (SystemClock.elapsedRealtime() - joinedAt) / 1000
                })
            }
            main.postDelayed(this, 2000)
        }
    }

    fun enableEarback(enable: Boolean, volume: Int): Int {
        if (!initialized) return ERR_INVALID_STATE
        if (volume !in 0..100) return ERR_INVALID_PARAM
        return 0
    }

    fun setAudioProfile(profile: Int, scenario: Int): Int {
        if (!initialized || isInChannel) return ERR_INVALID_STATE
        return 0
    }

    fun setSpeakerphoneOn(on: Boolean): Int = ifInit {
        if (speakerphone != on) {
            speakerphone = on
            post { onAudioDeviceChanged(if (on) 0 else 2) }
        }
    }

    val isSpeakerphoneOn: Boolean get() = speakerphone

    // ---- mixing and effects ----

    fun startAudioMixing(option: NERtcCreateAudioMixingOption): Int {
        if (!initialized) return ERR_INVALID_STATE
        val path = option.path
        if (path.isNullOrEmpty()) return ERR_INVALID_PARAM
        if (!path.contains("://") && !File(path).exists()) {
            post { onAudioMixingStateChanged(AUDIO_MIXING_ERROR_CAN_NOT_OPEN) }
            return 0
        }
        mixingOption = option
        mixingPaused = false
        mixingStartedAt = SystemClock.elapsedRealtime() - option.startTimeStamp
        return 0
    }

    fun stopAudioMixing(): Int = ifInit { mixingOption = null }

    fun pauseAudioMixing(): Int {
        if (mixingOption == null) return ERR_INVALID_STATE
        if (!mixingPaused) {
            mixingPaused = true
            mixingStartedAt = SystemClock.elapsedRealtime() - mixingStartedAt
        }
        return 0
    }

    fun resumeAudioMixing(): Int {
        if (mixingOption == null) return ERR_INVALID_STATE
        if (mixingPaused) {
            mixingPaused = false
            mixingStartedAt = SystemClock.elapsedRealtime() - mixingStartedAt
        }
        return 0
    }

    fun setAudioMixingPlaybackVolume(volume: Int) = mixingValue(volume, 0..100) {}

    fun setAudioMixingSendVolume(volume: Int) = mixingValue(volume, 0..100) {}

    fun setAudioMixingPitch(pitch: Int) = mixingValue(pitch, -12..12) { mixingPitch = it }

    private inline fun mixingValue(value: Int, range: IntRange, set: (Int) -> Unit): Int {
        if (mixingOption == null) return ERR_INVALID_STATE
        if (value !in range) return ERR_INVALID_PARAM
        set(value)
        return 0
    }

    val audioMixingPitch: Int get() = mixingPitch

    /** Milliseconds played: the time since the start, less pauses. */
    val audioMixingCurrentPosition: Long
        get() = when {
            mixingOption == null -> 0
            mixingPaused -> mixingStartedAt
            else -> SystemClock.elapsedRealtime() - mixingStartedAt
        }

    fun playEffect(id: Int, option: NERtcCreateAudioEffectOption): Int {
        if (!initialized) return ERR_INVALID_STATE
        val path = option.path
        if (path.isNullOrEmpty()) return ERR_INVALID_PARAM
        if (!path.contains("://") && !File(path).exists()) return ERR_INVALID_PARAM
        effects[id] = EffectState(option)
        return 0
    }

    fun stopEffect(id: Int): Int = if (effects.remove(id) != null) 0 else ERR_INVALID_STATE

    fun stopAllEffects(): Int = ifInit { effects.clear() }

    fun pauseEffect(id: Int) = effect(id) {}

    fun resumeEffect(id: Int) = effect(id) {}

    fun setEffectPlaybackVolume(id: Int, volume: Int) = effect(id) { it.playbackVolume = volume }

    fun setEffectSendVolume(id: Int, volume: Int) = effect(id) { it.sendVolume = volume }

    fun setEffectPitch(id: Int, pitch: Int) = effect(id) { it.pitch = pitch }

    fun setEffectPosition(id: Int, position: Long) = effect(id) { it.position = position }

    private inline fun effect(id: Int, set: (EffectState) -> Unit): Int {
        val effect = effects[id] ?: return ERR_INVALID_STATE
        set(effect)
        return 0
    }

    fun getEffectPlaybackVolume(id: Int): Int = effects[id]?.playbackVolume ?: -ERR_INVALID_STATE

    fun getEffectSendVolume(id: Int): Int = effects[id]?.sendVolume ?: -ERR_INVALID_STATE

    fun getEffectPitch(id: Int): Int = effects[id]?.pitch ?: -ERR_INVALID_STATE

    fun getEffectCurrentPosition(id: Int): Long = effects[id]?.position ?: -ERR_INVALID_STATE.toLong()

    /** The length of the effect's file as far as it can be told here: its size, or 0 for a URL. */
    fun getEffectDuration(id: Int): Long =
        effects[id]?.option?.path?.let { File(it).length() } ?: -ERR_INVALID_STATE.toLong()

    fun setLocalVoicePitch(pitch: Double): Int {
        if (pitch !in 0.5..2.0) return ERR_INVALID_PARAM
        return 0
    }

    fun setLocalVoiceEqualization(bandFrequency: Int, bandGain: Int): Int {
        if (bandFrequency !in 0..9 || bandGain !in -15..15) return ERR_INVALID_PARAM
        return 0
    }

    fun setLocalVoiceReverbParam(param: NERtcReverbParam): Int {
        return 0
    }

    // ---- raw audio ----

    fun setAudioFrameObserver(observer: NERtcAudioFrameObserver?) = ifInit {}

    fun setMixedAudioFrameParameters(format: NERtcAudioFrameRequestFormat) = ifInit {}

    fun setRecordingAudioFrameParameters(format: NERtcAudioFrameRequestFormat) = ifInit {}

    fun startAudioDumpWithType(type: Int) = ifInit {}

    fun stopAudioDump(): Int = ifInit {}

    // ---- video ----

    fun enableLocalVideo(enable: Boolean) = ifInit { localVideoEnabled = enable; localFrame() }

    fun muteLocalVideoStream(mute: Boolean) = ifInit {}

    fun setLocalVideoConfig(config: NERtcVideoConfig) = ifInit { videoConfig = config; localFrame() }

    fun setupLocalVideoCanvas(render: IVideoRender?): Int = ifInit { localCanvas = render; localFrame() }

    /**
     * While the local video is on, the local canvas gets a frame as from a camera: blank (black) and of the video
     * config's size (640x360 where it sets none). Nothing is captured or drawn.
     */
    private fun localFrame() {
        val canvas = localCanvas ?: return
        if (!localVideoEnabled) return
        val width = videoConfig?.width?.takeIf { it > 0 } ?: 640
        val height = videoConfig?.height?.takeIf { it > 0 } ?: 360
        val chroma = (width + 1) / 2 * ((height + 1) / 2)
        fun plane(size: Int, value: Int) = ByteBuffer.wrap(ByteArray(size) { value.toByte() })
        val frame = VideoFrame(VideoFrame.I420Buffer(width, height, plane(width * height, 16), plane(chroma, 128), plane(chroma, 128)), 0)
        main.post { if (canvas === localCanvas && localVideoEnabled) canvas.onFrame(frame) }
    }

    fun setupLocalSubStreamVideoCanvas(render: IVideoRender?): Int = ifInit {}

    fun setupRemoteVideoCanvas(render: IVideoRender?, uid: Long): Int =
        ifInit { if (render == null) remoteCanvases.remove(uid) else remoteCanvases[uid] = render }

    fun setupRemoteSubStreamVideoCanvas(render: IVideoRender?, uid: Long): Int = ifInit {}

    fun startVideoPreview(): Int = ifInit {}

    fun stopVideoPreview(): Int = ifInit {}

    fun switchCamera(): Int = ifInit { cameraPosition = 1 - cameraPosition }

    fun switchCameraWithPosition(position: Int): Int {
        if (!initialized) return ERR_INVALID_STATE
        if (position !in 0..1) return ERR_INVALID_PARAM
        cameraPosition = position
        return 0
    }

    fun setExternalVideoSource(enable: Boolean) = ifInit { externalVideoSource = enable }

    /** Hands a pushed frame to the video callback as a captured frame would be; false unless enabled. */
    fun pushExternalVideoFrame(frame: NERtcVideoFrame): Boolean {
        if (!initialized || !externalVideoSource) return false
        videoCallback?.onVideoCallback(frame)
        return true
    }

    fun setVideoCallback(callback: NERtcVideoCallback?, textureWithI420: Boolean): Int =
        ifInit { videoCallback = callback }

    // ---- subscriptions ----

    fun subscribeRemoteAudioStream(uid: Long, subscribe: Boolean) = inChannel {}

    fun subscribeRemoteSubStreamAudio(uid: Long, subscribe: Boolean) = inChannel {}

    fun subscribeRemoteVideoStream(uid: Long, type: NERtcRemoteVideoStreamType, subscribe: Boolean) = inChannel {}

    fun subscribeRemoteSubStreamVideo(uid: Long, subscribe: Boolean) = inChannel {}

    fun setAudioSubscribeOnlyBy(uids: LongArray) = ifInit {}

    private inline fun inChannel(block: () -> Unit): Int {
        if (!isInChannel) return ERR_INVALID_STATE
        block()
        return 0
    }

    // ---- screen, loopback, relay, encryption ----

    fun startScreenCapture(config: NERtcScreenConfig, intent: Intent?, callback: MediaProjection.Callback?): Int {
        if (!initialized) return ERR_INVALID_STATE
        if (intent == null) return ERR_INVALID_PARAM
        screenConfig = config
        return 0
    }

    fun stopScreenCapture() {
        screenConfig = null
    }

    fun enableLoopbackRecording(enable: Boolean, intent: Intent?, callback: MediaProjection.Callback?): Int {
        if (!initialized) return ERR_INVALID_STATE
        if (enable && intent == null && screenConfig == null) return ERR_INVALID_PARAM
        return 0
    }

    fun startChannelMediaRelay(config: NERtcMediaRelayParam.ChannelMediaRelayConfiguration): Int {
        if (!isInChannel) return ERR_INVALID_STATE
        if (relayConfiguration != null) return ERR_RELAY_ALREADY_STARTED
        relayConfiguration = config
        config.destInfos.keys.forEach { name -> post { onMediaRelayStatesChange(2, name) } }
        return 0
    }

    fun updateChannelMediaRelay(config: NERtcMediaRelayParam.ChannelMediaRelayConfiguration): Int {
        if (relayConfiguration == null) return ERR_INVALID_STATE
        relayConfiguration = config
        return 0
    }

    fun stopChannelMediaRelay(): Int {
        val config = relayConfiguration ?: return ERR_INVALID_STATE
        relayConfiguration = null
        config.destInfos.keys.forEach { name -> post { onMediaRelayStatesChange(0, name) } }
        return 0
    }

    fun enableEncryption(enable: Boolean, config: NERtcEncryptionConfig?): Int {
        if (isInChannel) return ERR_INVALID_STATE
        if (enable && (config == null || config.key.isEmpty())) return ERR_INVALID_PARAM
        return 0
    }

    // ---- beauty and background ----

    fun enableBeauty(enable: Boolean) = ifInit {}

    fun startBeauty(): Int = ifInit { beautyStarted = true }

    fun stopBeauty() {
        beautyStarted = false
    }

    fun setBeautyEffect(type: NERtcBeautyEffectType, level: Float): Int {
        if (!beautyStarted) return ERR_INVALID_STATE
        if (level !in 0f..1f) return ERR_INVALID_PARAM
        return 0
    }

    fun addBeautyFilter(path: String): Int {
        if (!beautyStarted) return ERR_INVALID_STATE
        beautyFilter = path
        return 0
    }

    fun removeBeautyFilter() {
        beautyFilter = null
    }

    fun setBeautyFilterLevel(level: Float): Int {
        if (beautyFilter == null) return ERR_INVALID_STATE
        if (level !in 0f..1f) return ERR_INVALID_PARAM
        return 0
    }

    fun addBeautySticker(path: String): Int {
        if (!beautyStarted) return ERR_INVALID_STATE
        return 0
    }

    fun removeBeautySticker() {}

    fun enableVirtualBackground(enabled: Boolean, source: NERtcVirtualBackgroundSource?): Int {
        if (!initialized) return ERR_INVALID_STATE
        if (enabled && source == null) return ERR_INVALID_PARAM
        post { onVirtualBackgroundSourceEnabled(enabled, 0) }
        return 0
    }

    // ---- probe, SEI, misc ----

    /**
     * Nothing is sent here, so the probe ends at once as "unavailable" with quality unknown (0),
     * as the engine reports a probe it could not measure.
     */
    fun startLastmileProbeTest(config: LastmileProbeConfig): Int {
        if (!initialized || isInChannel) return ERR_INVALID_STATE
        if (!config.probeUplink && !config.probeDownlink) return ERR_INVALID_PARAM
        lastmileProbe = config
        val none = LastmileProbeResult.LastmileProbeOneWayResult(0, 0, 0)
        post {
            onLastmileQuality(0)
            onLastmileProbeResult(
                LastmileProbeResult(LastmileProbeResult.LASTMILE_PROBE_RESULT_UNAVAILABLE, 0, none, none))
        }
        return 0
    }

    fun stopLastmileProbeTest(): Int {
        if (lastmileProbe == null) return ERR_INVALID_STATE
        lastmileProbe = null
        return 0
    }

    fun sendSEIMsg(message: String): Int {
        if (!isInChannel || !localVideoEnabled) return ERR_INVALID_STATE
        return 0
    }

    /** Offset of the NTP clock from the local one: the device clock is taken as synchronised. */
    val ntpTimeOffset: Long get() = 0L

    fun setStreamAlignmentProperty(enable: Boolean) {}

    fun setStatsObserver(observer: NERtcStatsObserver?) {
        statsObserver = observer
        main.removeCallbacks(statsTick)
        if (observer != null) main.postDelayed(statsTick, 2000)
    }

    /**
     * This does nothing in this stub. The SDK's uploadSdkInfo sends the SDK's information and log
     * files to its server.
     */
    fun uploadSdkInfo() {}

    // ---- live tasks ----

    fun addLiveStreamTask(task: NERtcLiveStreamTaskInfo, callback: AddLiveTaskCallback): Int {
        val id = task.taskId
        if (!isInChannel) return ERR_INVALID_STATE
        if (id.isNullOrEmpty() || task.url.isNullOrEmpty() || liveTasks.containsKey(id)) return ERR_INVALID_PARAM
        liveTasks[id] = task
        main.post { callback.onAddLiveStreamTask(id, 0) }
        return 0
    }

    fun updateLiveStreamTask(task: NERtcLiveStreamTaskInfo, callback: UpdateLiveTaskCallback): Int {
        val id = task.taskId
        if (!isInChannel) return ERR_INVALID_STATE
        if (id == null || !liveTasks.containsKey(id)) return ERR_INVALID_PARAM
        liveTasks[id] = task
        main.post { callback.onUpdateLiveStreamTask(id, 0) }
        return 0
    }

    fun removeLiveStreamTask(taskId: String, callback: DeleteLiveTaskCallback): Int {
        if (!isInChannel) return ERR_INVALID_STATE
        if (liveTasks.remove(taskId) == null) return ERR_INVALID_PARAM
        main.post { callback.onDeleteLiveStreamTask(taskId, 0) }
        return 0
    }
}
