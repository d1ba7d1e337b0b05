/*
 * Keeps one process-wide NERtcEx engine behind a single repository that all rooms share, and
 * counts the room ids that use it. Rooms register through getInstance, initialize sets the engine
 * up only once, and release tears it down only after the last room has left. Events from the
 * engine enter through one callback object and are passed on to every listener in a registry. Most
 * other methods pass their arguments to the engine, log them with the result code, and return that
 * code unchanged. Video frames are converted between the room and engine frame types in both
 * directions.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjection
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.netease.lava.api.IVideoRender
import com.netease.lava.nertc.sdk.LastmileProbeConfig
import com.netease.lava.nertc.sdk.LastmileProbeResult
import com.netease.lava.nertc.sdk.NERtc
import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.lava.nertc.sdk.NERtcMediaRelayParam
import com.netease.lava.nertc.sdk.NERtcOption
import com.netease.lava.nertc.sdk.NERtcParameters
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo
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
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver
import com.netease.lava.nertc.sdk.video.NERtcBeautyEffectType
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig
import com.netease.lava.nertc.sdk.video.NERtcVideoFrame
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType
import com.netease.lava.nertc.sdk.video.NERtcVirtualBackgroundSource
import com.netease.lava.webrtc.EglBase
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NEEncryptionMode
import com.netease.yunxin.kit.roomkit.api.NERoomVideoFrame
import com.netease.yunxin.kit.roomkit.api.NERtcWrapper
import com.netease.yunxin.kit.roomkit.api.model.NEVideoStreamType
import com.netease.yunxin.kit.roomkit.api.view.NERoomVideoView
import com.netease.yunxin.kit.roomkit.impl.GlobalEventDispatcher
import com.netease.yunxin.kit.roomkit.impl.repository.BaseRepository
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import java.util.concurrent.atomic.AtomicBoolean

/** @nodoc */
internal class RTCRepository : BaseRepository {
  /**
   * Holds the shared repository, the log tag and the engine version, so every caller reaches the
   * same engine state.
   */
  companion object {
    private const val TAG = "RTCRepository"

    /**
     * The custom getter builds the repository the first time it is read and returns the stored
     * field after that. Reads through this property therefore never see null, which the `!!` uses
     * in getInstance depend on.
     */
    private var instance: RTCRepository? = null
      get() {
        if (field == null) {
          field = RTCRepository()
        }
        return field
      }

    /**
     * Records roomUuid as a user of the engine and returns the shared repository. Because the ids
     * are kept in a set, registering the same id twice adds it once. For example, getInstance("a")
     * twice followed by release("a") once leaves the set empty. A null id returns the repository
     * without adding anything to the set.
     */
    fun getInstance(roomUuid: String?): RTCRepository {
      if (roomUuid != null) {
        instance!!.roomUuidSet.add(roomUuid)
      }
      return instance!!
    }

    /**
     * Read once from NERtc when the companion object is initialized, so the value is fixed for the
     * life of the process.
     */
    val version: String = NERtc.version().versionName
  }

  /**
   * The engine singleton is fetched on first use, which means reading the version or building the
   * wrapper does not call getInstance earlier than needed.
   */
  private val engine: NERtcEx by lazy { NERtcEx.getInstance() }

  /**
   * Guards both init and teardown: initialize flips it from false to true and release flips it
   * back. Each compareAndSet lets exactly one caller through for each transition.
   */
  private var isInitialized = AtomicBoolean(false)

  /**
   * Ids of the rooms that currently hold the engine. release tears the engine down only when this
   * set is empty.
   */
  private val roomUuidSet = mutableSetOf<String>()

  /**
   * Listeners added through addListener or through the wrapper's addRtcCallback. They receive the
   * events that rtcCallback forwards.
   */
  private val rtcListenerRegistry = ListenerRegistry<NERtcCallbackEx>()

  /**
   * Built lazily around the same engine instance. It is passed to the GlobalEventDispatcher hooks
   * before init, after init and before release.
   */
  val engineWrapper by lazy { RtcEngineWrapperImpl(engine) }

  /**
   * The only callback handed to engine.init. Each override passes the event on to the registry,
   * sometimes after logging it. The overrides marked ignore send nothing, so no listener ever sees
   * those events.
   */
  private val rtcCallback =
      object : NERtcCallbackWrapper() {

        override fun onDisconnect(reason: Int) {
          RoomLog.i("RtcControllerImpl", "onDisconnect: reason=$reason")
          rtcListenerRegistry.notifyListeners { callback: NERtcCallbackEx ->
            callback.onDisconnect(
                reason,
            )
          }
        }

        override fun onError(code: Int) {
          RoomLog.e("RtcControllerImpl", "onError: code=$code")
          rtcListenerRegistry.notifyListeners { callback: NERtcCallbackEx ->
            callback.onError(
                code,
            )
          }
        }

        // A result of 0 is logged at info level and any other value at error level. Listeners are
        // notified the same way in both cases.
        override fun onJoinChannel(result: Int, channelId: Long, elapsed: Long, uid: Long) {
          if (result == 0) {
            RoomLog.i(
                "RtcControllerImpl",
                "onJoinChannel: result=0, channelId=$channelId, elapsed=$elapsed, uid=$uid")
          } else {
            RoomLog.e(
                "RtcControllerImpl",
                "onJoinChannel: result=$result, channelId=$channelId, elapsed=$elapsed, uid=$uid")
          }
          rtcListenerRegistry.notifyListeners { callback: NERtcCallbackEx ->
            callback.onJoinChannel(
                result,
                channelId,
                elapsed,
                uid,
            )
          }
        }

        override fun onLastmileProbeResult(result: LastmileProbeResult?) {
          RoomLog.i("RtcControllerImpl", "onLastmileProbeResult: result=$result")
          rtcListenerRegistry.notifyListeners { callback: NERtcCallbackEx ->
            callback.onLastmileProbeResult(
                result,
            )
          }
        }

        override fun onLastmileQuality(status: Int) {
          RoomLog.i("RtcControllerImpl", "onLastmileQuality: status=$status")
          rtcListenerRegistry.notifyListeners { callback: NERtcCallbackEx ->
            callback.onLastmileQuality(
                status,
            )
          }
        }

        override fun onLeaveChannel(result: Int) {
          RoomLog.i("RtcControllerImpl", "onLeaveChannel: result=$result")
          rtcListenerRegistry.notifyListeners { callback: NERtcCallbackEx ->
            callback.onLeaveChannel(
                result,
            )
          }
        }

        // Logs the rejoin result and channel, then forwards it to every listener unchanged.
        override fun onReJoinChannel(result: Int, channelId: Long) {
          RoomLog.i(
              "RtcControllerImpl",
              "onReJoinChannel: result=$result, channelId=$channelId",
          )
          rtcListenerRegistry.notifyListeners {
            it.onReJoinChannel(
                result,
                channelId,
            )
          }
        }

        // Forwards the joining uid and the extra info object as given. The info object may be
        // null.
        override fun onUserJoined(uid: Long, info: NERtcUserJoinExtraInfo?) {
          RoomLog.i("RtcControllerImpl", "onUserJoined: uid=$uid, info=$info")
          rtcListenerRegistry.notifyListeners { callback: NERtcCallbackEx ->
            callback.onUserJoined(
                uid,
                info,
            )
          }
        }

        // Forwards the departing uid together with the leave reason and the extra info.
        override fun onUserLeave(uid: Long, reason: Int, info: NERtcUserLeaveExtraInfo?) {
          RoomLog.i("RtcControllerImpl", "onUserLeave: uid=$uid, reason=$reason, info=$info")
          rtcListenerRegistry.notifyListeners { callback: NERtcCallbackEx ->
            callback.onUserLeave(
                uid,
                reason,
                info,
            )
          }
        }

        override fun onVirtualBackgroundSourceEnabled(enabled: Boolean, reason: Int) {
          RoomLog.i(
              "RtcControllerImpl",
              "onVirtualBackgroundSourceEnabled: uid=$enabled" + ",reason:$reason",
          )
          rtcListenerRegistry.notifyListeners { callback: NERtcCallbackEx ->
            callback.onVirtualBackgroundSourceEnabled(enabled, reason)
          }
        }

        // This and the following forwarders pass the event on without logging anything. This
        // matters for frequent events such as volume indications and effect timestamps.
        override fun onAudioDeviceChanged(deviceType: Int) {
          rtcListenerRegistry.notifyListeners { callback: NERtcCallbackEx ->
            callback.onAudioDeviceChanged(deviceType)
          }
        }

        override fun onAudioEffectFinished(effectId: Int) {
          rtcListenerRegistry.notifyListeners { callback: NERtcCallbackEx ->
            callback.onAudioEffectFinished(effectId)
          }
        }

        override fun onAudioEffectTimestampUpdate(effectId: Long, timestamp: Long) {
          rtcListenerRegistry.notifyListeners { callback: NERtcCallbackEx ->
            callback.onAudioEffectTimestampUpdate(effectId, timestamp)
          }
        }

        override fun onAudioMixingStateChanged(reason: Int) {
          rtcListenerRegistry.notifyListeners { callback: NERtcCallbackEx ->
            callback.onAudioMixingStateChanged(reason)
          }
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
          rtcListenerRegistry.notifyListeners { callback: NERtcCallbackEx ->
            callback.onConnectionStateChanged(state, reason)
          }
        }

        override fun onLabFeatureCallback(key: String?, value: Any?) {
          rtcListenerRegistry.notifyListeners { callback: NERtcCallbackEx ->
            callback.onLabFeatureCallback(key, value)
          }
        }

        override fun onLocalAudioVolumeIndication(volume: Int, vad: Boolean) {
          rtcListenerRegistry.notifyListeners { callback: NERtcCallbackEx ->
            callback.onLocalAudioVolumeIndication(volume, vad)
          }
        }

        // The engine's fallback notice is dropped here. Registered listeners cannot observe local
        // publish fallback.
        override fun onLocalPublishFallbackToAudioOnly(
            isFallback: Boolean,
            streamType: NERtcVideoStreamType?
        ) {
          // ignore
        }

        // Watermark state changes stop at this callback and are not forwarded.
        override fun onLocalVideoWatermarkState(videoStreamType: NERtcVideoStreamType?, state: Int) {
          // ignore
        }

        // Media-right changes are not passed to any listener.
        override fun onMediaRightChange(isAudioBanned: Boolean, isVideoBanned: Boolean) {
          // ignore
        }

        override fun onRecvSEIMsg(userId: Long, seiMsg: String?) {
          rtcListenerRegistry.notifyListeners { callback: NERtcCallbackEx ->
            callback.onRecvSEIMsg(userId, seiMsg)
          }
        }

        // The volume array is forwarded as the same reference and may be null. Listeners should
        // not keep it beyond the call.
        override fun onRemoteAudioVolumeIndication(
            volumeArray: Array<out NERtcAudioVolumeInfo>?,
            totalVolume: Int
        ) {
          rtcListenerRegistry.notifyListeners { callback: NERtcCallbackEx ->
            callback.onRemoteAudioVolumeIndication(volumeArray, totalVolume)
          }
        }

        override fun onRemoteSubscribeFallbackToAudioOnly(
            uid: Long,
            isFallback: Boolean,
            streamType: NERtcVideoStreamType?
        ) {
          // ignore
        }
      }

  /**
   * Returns the engine's result code after logging the filter path along with it.
   */
  fun addBeautyFilter(path: String): Int {
    val ret = engine.addBeautyFilter(path)
    RoomLog.i(TAG, "addBeautyFilter: path=$path, ret=$ret")
    return ret
  }

  fun addBeautySticker(path: String): Int {
    val ret = engine.addBeautySticker(path)
    RoomLog.i(TAG, "addBeautySticker: path=$path, ret=$ret")
    return ret
  }

  /**
   * Adds the callback to the registry. Events from rtcCallback reach it only after the engine has
   * been initialized with that callback.
   */
  fun addListener(callback: NERtcCallbackEx) {
    RoomLog.i(TAG, "addListener: callback=$callback")
    rtcListenerRegistry.addListener(callback)
  }

  /**
   * Starts a live stream task. The immediate return value is the engine's code, and later results
   * go to the supplied callback.
   */
  fun addLiveStreamTask(taskInfo: NERtcLiveStreamTaskInfo, callback: AddLiveTaskCallback): Int {
    val res: Int = engine.addLiveStreamTask(taskInfo, callback)
    RoomLog.i(
        TAG,
        "addLiveStreamTask: taskId=" + taskInfo.taskId + ", callback=" + callback + ", res=" + res,
    )
    return res
  }

  fun adjustChannelPlaybackSignalVolume(volume: Int): Int {
    val res: Int = engine.adjustChannelPlaybackSignalVolume(volume)
    RoomLog.i(TAG, "adjustChannelPlaybackSignalVolume: volume=$volume, res=$res")
    return res
  }

  /**
   * Passes the volume straight through and returns the engine code, without logging.
   */
  fun adjustLoopBackRecordingSignalVolume(volume: Int): Int {
    return engine.adjustLoopBackRecordingSignalVolume(volume)
  }

  fun adjustPlaybackSignalVolume(volume: Int): Int {
    val res: Int = engine.adjustPlaybackSignalVolume(volume)
    RoomLog.i(TAG, "adjustPlaybackSignalVolume: volume=$volume, res=$res")
    return res
  }

  fun adjustRecordingSignalVolume(volume: Int): Int {
    val ret = engine.adjustRecordingSignalVolume(volume)
    RoomLog.i(TAG, "adjustRecordingSignalVolume: volume=$volume, ret=$ret")
    return ret
  }

  /**
   * Applies the playback volume to one remote uid only. The uid and volume are logged with the
   * result.
   */
  fun adjustUserPlaybackSignalVolume(uid: Long, volume: Int): Int {
    val ret: Int = engine.adjustUserPlaybackSignalVolume(uid, volume)
    RoomLog.i(TAG, "adjustUserPlaybackSignalVolume: uid=$uid, volume=$volume, res=$ret")
    return ret
  }

  /**
   * Returns whatever the engine creates for the name, which may be null.
   */
  fun createRtcChannel(channelName: String): NERtcChannel? {
    return engine.createChannel(channelName)
  }

  /**
   * Turns encryption off by passing false and no config object.
   */
  fun disableEncryption(): Int {
    return engine.enableEncryption(false, null)
  }

  /**
   * Builds a parameter set that holds only the AI noise-suppression key and applies it. No result
   * code is returned.
   */
  fun enableAudioAINS(enable: Boolean) {
    return engine.setParameters(
        NERtcParameters().apply { set(NERtcParameters.KEY_AUDIO_AI_NS_ENABLE, enable) })
  }

  /**
   * Calls enableMediaPub with a fixed media type of 0. This is equivalent to enableMediaPub(0,
   * enable).
   */
  fun enableAudioMediaPub(enable: Boolean): Int {
    val ret: Int = engine.enableMediaPub(0, enable)
    RoomLog.i(TAG, "enableAudioMediaPub: enable=$enable, res=$ret")
    return ret
  }

  /**
   * The interval and VAD flag go unchanged to the engine. Volume callbacks then arrive through
   * onLocalAudioVolumeIndication and onRemoteAudioVolumeIndication.
   */
  fun enableAudioVolumeIndication(enable: Boolean, interval: Int, enableVad: Boolean): Int {
    val ret: Int = engine.enableAudioVolumeIndication(enable, interval, enableVad)
    RoomLog.i(
        TAG,
        "enableAudioVolumeIndication: enable=$enable, interval=$interval, enableVad=$enableVad, ret=$ret",
    )
    return ret
  }

  fun enableBeauty(openBeauty: Boolean): Int {
    val ret = engine.enableBeauty(openBeauty)
    RoomLog.i(TAG, "enableBeauty: openBeauty=$openBeauty, ret=$ret")
    return ret
  }

  /**
   * Switches in-ear monitoring on or off at the given volume and returns the engine's code.
   */
  fun enableEarBack(enable: Boolean, volume: Int): Int {
    val ret: Int = engine.enableEarback(enable, volume)
    RoomLog.i(TAG, "enableEarBack: enable=$enable, volume=$volume, ret=$ret")
    return ret
  }

  /**
   * Only the GMCryptoSM4ECB mode is mapped. The key is passed as given with a null third config
   * argument. Any other mode returns -1 without calling the engine, so callers see -1 for modes
   * that are not mapped.
   */
  fun enableEncryption(gmEncryptKey: String, encryptionMode: NEEncryptionMode): Int {
    return if (encryptionMode == NEEncryptionMode.GMCryptoSM4ECB) {
      val encryptionModel = NERtcEncryptionConfig.EncryptionMode.GMCryptoSM4ECB
      engine.enableEncryption(
          true,
          NERtcEncryptionConfig(encryptionModel, gmEncryptKey, null),
      )
    } else {
      -1
    }
  }

  /**
   * Forwards the projection intent and callback as given, without logging. Both may be null.
   */
  fun enableLoopbackRecording(
      enable: Boolean,
      mediaProjectionResultIntent: Intent?,
      callback: MediaProjection.Callback?
  ): Int {
    return engine.enableLoopbackRecording(enable, mediaProjectionResultIntent, callback)
  }

  fun enableLocalAudio(enable: Boolean): Int {
    val ret: Int = engine.enableLocalAudio(enable)
    RoomLog.i(TAG, "enableLocalAudio: enable=$enable, ret=$ret")
    return ret
  }

  fun enableLocalSubStreamAudio(enable: Boolean): Int {
    val ret: Int = engine.enableLocalSubStreamAudio(enable)
    RoomLog.i(TAG, "enableLocalSubStreamAudio: enable=$enable, ret=$ret")
    return ret
  }

  /**
   * Starts or stops local video capture and returns the engine code, which is also logged.
   */
  fun enableLocalVideo(enable: Boolean): Int {
    val res = engine.enableLocalVideo(enable)
    RoomLog.i(TAG, "enableLocalVideo: $enable, ret=$res")
    return res
  }

  /**
   * The general form of enableAudioMediaPub, with the media type supplied by the caller.
   */
  fun enableMediaPub(mediaType: Int, enable: Boolean): Int {
    val res: Int = engine.enableMediaPub(mediaType, enable)
    RoomLog.i(TAG, "enableMediaPub: mediaType=$mediaType, enable=$enable, res=$res")
    return res
  }

  /**
   * A null background source is passed through unchanged. The engine reports the outcome
   * asynchronously via onVirtualBackgroundSourceEnabled.
   */
  fun enableVirtualBackground(
      enabled: Boolean,
      backgroundSource: NERtcVirtualBackgroundSource?
  ): Int {
    val res: Int = engine.enableVirtualBackground(enabled, backgroundSource)
    RoomLog.i(
        TAG,
        "enableVirtualBackground: enabled=$enabled, backgroundSource=$backgroundSource, ret=$res",
    )
    return res
  }

  /**
   * This and the getters that follow read engine state directly on each call, so nothing is cached
   * here.
   */
  fun getAudioMixingCurrentPosition(): Long {
    return engine.audioMixingCurrentPosition
  }

  fun getAudioMixingPitch(): Int {
    return engine.audioMixingPitch
  }

  fun getEffectCurrentPositionWithId(effectId: Int): Long {
    return engine.getEffectCurrentPosition(effectId)
  }

  fun getEffectDurationWithId(effectId: Int): Long {
    return engine.getEffectDuration(effectId)
  }

  fun getEffectPitch(effectId: Int): Int {
    return engine.getEffectPitch(effectId)
  }

  /**
   * Reads and logs the effect's playback volume. The engine's value is returned even if it is an
   * error code.
   */
  fun getEffectPlaybackVolume(id: Int): Int {
    val volume: Int = engine.getEffectPlaybackVolume(id)
    RoomLog.i(TAG, "getEffectPlaybackVolume: effectId=$id, ret=$volume")
    return volume
  }

  fun getEffectSendVolume(id: Int): Int {
    val ret: Int = engine.getEffectSendVolume(id)
    RoomLog.i(TAG, "getEffectSendVolume: id=$id, ret=$ret")
    return ret
  }

  /**
   * Reads the engine's NTP offset each time and logs it.
   */
  fun getNtpTimeOffset(): Long {
    val ret = engine.ntpTimeOffset
    RoomLog.i(TAG, "getNtpTimeOffset: ret=$ret")
    return ret
  }

  /**
   * Cached EGL context owner, shared by initialize and by any caller of getOrCreateEglBase.
   */
  private var eglBase: EglBase? = null

  /**
   * Creates the EglBase through RtcUtils on the first call and returns the same instance on every
   * later call, so all renderers share one EGL context.
   */
  fun getOrCreateEglBase(): EglBase {
    if (eglBase == null) {
      eglBase = RtcUtils.createEglBase()
    }
    return eglBase as EglBase
  }

  /**
   * Asks the engine for a parameter value with the extra info string and returns the engine's
   * string.
   */
  fun getParameter(parameterKey: String, extraInfo: String): String {
    RoomLog.i(TAG, "setEffectPosition: parameterKey=$parameterKey, extraInfo=$extraInfo")
    return engine.getParameter(parameterKey, extraInfo)
  }

  /**
   * Sets the engine up once for the process, no matter how many rooms call it. Note that the room
   * id is not added to roomUuidSet here; getInstance does that.
   */
  fun initialize(
      context: Context,
      roomUuid: String?,
      appKey: String,
      option: NERtcOption,
      autoSubscribeAudio: Boolean
  ) {
    RoomLog.i(
        TAG,
        "initialize: appKey=$appKey, option=${Gson().toJson(option)}, initialized=${isInitialized.get()}",
    )
    // The EGL context must exist before the option is handed to engine.init, so that the engine
    // renders on the shared context.
    getOrCreateEglBase()
    // This assignment runs on every call, even when the engine is already initialized. In that
    // case the option has no effect.
    option.eglContext = eglBase?.eglBaseContext?.eglContext
    // Only the first caller since the last release enters this block. A second room calling
    // initialize skips init and both hooks.
    if (isInitialized.compareAndSet(false, true)) {
      // Observers run synchronously before init, with the wrapper and the room id. A null room id
      // is sent as an empty string.
      GlobalEventDispatcher.notifyEvent { it.beforeRtcEngineInitialize(roomUuid.orEmpty(), engineWrapper) }
      engine.init(context, appKey, rtcCallback, option)
      // Applied right after init. It sets automatic audio subscription from the argument and keeps
      // volume reports active while muted.
      engine.setParameters(
          NERtcParameters().apply {
            set(NERtcParameters.KEY_AUTO_SUBSCRIBE_AUDIO, autoSubscribeAudio)
            set(NERtcParameters.KEY_ENABLE_REPORT_VOLUME_WHEN_MUTE, true)
          },
      )
      // Posted to the main looper, so the after-init hook runs on the main thread once the current
      // call has returned, and not within initialize itself.
      Handler(Looper.getMainLooper()).post {
        GlobalEventDispatcher.notifyEvent { it.afterRtcEngineInitialize(roomUuid.orEmpty(), engineWrapper) }
      }
    }
  }

  fun isSpeakerphoneOn(): Boolean {
    return engine.isSpeakerphoneOn
  }

  /**
   * Joins the channel using the optional token, the channel name and the local uid.
   */
  fun joinChannel(rtcToken: String?, rtcCid: String, rtcUid: Long): Int {
    // Stays -1 when the engine throws, so callers get -1 instead of an exception.
    var res = -1
    RoomLog.i(
        TAG,
        "joinRtcChannel: rtcChannelName=$rtcCid, rtcUid=$rtcUid",
    )
    try {
      res = engine.joinChannel(rtcToken, rtcCid, rtcUid)
      RoomLog.i(TAG, "joinRtcChannel result: res=$res")
    } catch (e: Exception) {
      RoomLog.e(TAG, "joinRtcChannel result: res=failed, e=$e")
    }
    return res
  }

  /**
   * Leaves the current channel. release also calls this before the engine is released.
   */
  fun leaveChannel(): Int {
    val ret = engine.leaveChannel()
    RoomLog.i(TAG, "leaveRtcChannel: res=$ret")
    return ret
  }

  /**
   * Mutes or unmutes the published local audio and returns the engine code.
   */
  fun muteLocalAudioStream(mute: Boolean): Int {
    val res = engine.muteLocalAudioStream(mute)
    RoomLog.i(TAG, "muteLocalAudioStream: mute=$mute, res=$res")
    return res
  }

  fun muteLocalVideoStream(mute: Boolean): Int {
    val res = engine.muteLocalVideoStream(mute)
    RoomLog.i(TAG, "muteLocalVideoStream: mute=$mute, res=$res")
    return res
  }

  fun pauseAudioMixing(): Int {
    val ret = engine.pauseAudioMixing()
    RoomLog.i(TAG, "pauseAudioMixing: ret=$ret")
    return ret
  }

  fun pauseEffect(effectId: Int): Int {
    val ret: Int = engine.pauseEffect(effectId)
    RoomLog.i(TAG, "pauseEffect: id=$effectId, ret=$ret")
    return ret
  }

  /**
   * Starts the effect with the given id and option. The same id is later used by pause, resume,
   * stop and the volume setters.
   */
  fun playEffect(id: Int, option: NERtcCreateAudioEffectOption): Int {
    val ret: Int = engine.playEffect(id, option)
    RoomLog.i(TAG, "playEffect: id=$id, option=$option, ret=$ret")
    return ret
  }

  /**
   * Copies a room frame into a new engine frame and pushes it, returning the engine's boolean.
   */
  fun pushExternalVideoFrame(roomVideoFrame: NERoomVideoFrame): Boolean {
    return engine.pushExternalVideoFrame(
        NERtcVideoFrame().apply {
          data = roomVideoFrame.data
          height = roomVideoFrame.height
          width = roomVideoFrame.width
          // The five formats map one to one. Any other value becomes null on the engine frame.
          format =
              when (roomVideoFrame.format) {
                NERoomVideoFrame.Format.I420 -> NERtcVideoFrame.Format.I420
                NERoomVideoFrame.Format.NV21 -> NERtcVideoFrame.Format.NV21
                NERoomVideoFrame.Format.RGBA -> NERtcVideoFrame.Format.RGBA
                NERoomVideoFrame.Format.TEXTURE_OES -> NERtcVideoFrame.Format.TEXTURE_OES
                NERoomVideoFrame.Format.TEXTURE_RGB -> NERtcVideoFrame.Format.TEXTURE_RGB
                else -> null
              }
          // Rotation, texture id and timestamp are copied unchanged, and the data array is
          // assigned by reference.
          rotation = roomVideoFrame.rotation
          textureId = roomVideoFrame.textureId
          timeStamp = roomVideoFrame.timeStamp
        },
    )
  }

  /**
   * Starts the network probe. Results arrive through onLastmileProbeResult and onLastmileQuality
   * on the listeners.
   */
  fun startLastmileProbeTest(config: LastmileProbeConfig): Int {
    val res: Int = engine.startLastmileProbeTest(config)
    RoomLog.i(TAG, "startLastmileProbeTest: config=$config, ret=$res")
    return res
  }

  /**
   * Removes the room's claim and tears the engine down only when no room is left. For example,
   * with rooms a and b registered, release("a") only shrinks the set, and release("b") then leaves
   * the channel and releases the engine.
   */
  fun release(roomUuid: String?) {
    RoomLog.i(TAG, "release: roomUuid=$roomUuid")
    // A null id removes nothing, so the engine is torn down only if the set was already empty.
    roomUuid?.let { roomUuidSet.remove(it) }
    // compareAndSet makes sure teardown happens at most once per initialize, even when release is
    // called repeatedly with an empty set.
    if (roomUuidSet.isEmpty() && isInitialized.compareAndSet(true, false)) {
      // Leaving the channel and notifying observers both happen before engine.release, so hooks
      // still receive a live engine through the wrapper.
      leaveChannel()
      GlobalEventDispatcher.notifyEvent { it.beforeRtcEngineRelease(roomUuid.orEmpty(), engineWrapper) }
      // After this, isInitialized is false, and the next initialize runs engine.init again.
      engine.release()
      RoomLog.i(TAG, "release: res=success")
    }
  }

  /**
   * Detaches the local canvas by setting a null renderer. The cast selects the IVideoRender
   * overload.
   */
  fun releaseLocalVideoRender(): Int {
    val res: Int = engine.setupLocalVideoCanvas(null as IVideoRender?)
    RoomLog.i(TAG, "releaseLocalVideoCanvas: ret=$res")
    return res
  }

  fun removeBeautyFilter() {
    RoomLog.i(TAG, "removeBeautyFilter")
    engine.removeBeautyFilter()
  }

  fun removeBeautySticker() {
    RoomLog.i(TAG, "removeBeautySticker")
    engine.removeBeautySticker()
  }

  /**
   * Removes the callback from the registry so that it receives no further events.
   */
  fun removeListener(callback: NERtcCallbackEx) {
    RoomLog.i(TAG, "removeListener: callback=$callback")
    rtcListenerRegistry.removeListener(callback)
  }

  /**
   * Removes a live stream task and reports the outcome through the delete callback.
   */
  fun removeLiveStreamTask(taskId: String, callback: DeleteLiveTaskCallback): Int {
    val res = engine.removeLiveStreamTask(taskId, callback)
    RoomLog.i(TAG, "removeLiveStreamTask: taskId=$taskId, callback=$callback, res=$res")
    return res
  }

  fun resumeAudioMixing(): Int {
    val ret = engine.resumeAudioMixing()
    RoomLog.i(TAG, "resumeAudioMixing: ret=$ret")
    return ret
  }

  fun resumeEffect(effectId: Int): Int {
    val ret: Int = engine.resumeEffect(effectId)
    RoomLog.i(TAG, "resumeEffect: id=$effectId, ret=$ret")
    return ret
  }

  /**
   * Sends the message and discards the engine's result.
   */
  fun sendSEIMsg(seiMsg: String) {
    engine.sendSEIMsg(seiMsg)
  }

  /**
   * Passing null clears the observer. The engine code is returned and logged.
   */
  fun setAudioFrameObserver(observer: NERtcAudioFrameObserver?): Int {
    val ret: Int = engine.setAudioFrameObserver(observer)
    RoomLog.i(TAG, "setAudioFrameObserver: observer=$observer, ret=$ret")
    return ret
  }

  fun setAudioMixingPitch(pitch: Int): Int {
    val ret: Int = engine.setAudioMixingPitch(pitch)
    RoomLog.i(TAG, "setAudioMixingPitch: pitch=$pitch, ret=$ret")
    return ret
  }

  fun setAudioMixingPlaybackVolume(volume: Int): Int {
    val ret: Int = engine.setAudioMixingPlaybackVolume(volume)
    RoomLog.i(TAG, "setAudioMixingPlaybackVolume: volume=$volume, ret=$ret")
    return ret
  }

  fun setAudioMixingSendVolume(volume: Int): Int {
    val ret: Int = engine.setAudioMixingSendVolume(volume)
    RoomLog.i(TAG, "setAudioMixingSendVolume: volume=$volume, ret=$ret")
    return ret
  }

  /**
   * Limits audio subscription to the given uids. The result is logged but not returned.
   */
  fun setAudioSubscribeOnlyBy(uidArray: LongArray) {
    val ret: Int = engine.setAudioSubscribeOnlyBy(uidArray)
    RoomLog.i(TAG, "setAudioSubscribeOnlyBy: uidArray=$uidArray, ret=$ret")
  }

  /**
   * The level is passed as a float to the engine for the chosen beauty effect type.
   */
  fun setBeautyEffect(beautyType: NERtcBeautyEffectType, level: Float): Int {
    val ret: Int = engine.setBeautyEffect(beautyType, level)
    RoomLog.i(TAG, "setBeautyEffect: beautyType=$beautyType, level=$level, ret=$ret")
    return ret
  }

  fun setBeautyFilterLevel(level: Float): Int {
    val ret = engine.setBeautyFilterLevel(level)
    RoomLog.i(TAG, "setBeautyFilterLevel: level=$level, ret=$ret")
    return ret
  }

  /**
   * The profile and role values are raw engine ints and go unchanged to the engine.
   */
  fun setChannelProfile(value: Int): Int {
    val ret = engine.setChannelProfile(value)
    RoomLog.i(TAG, "setChannelProfile: profile=$value, ret=$ret")
    return ret
  }

  fun setClientRole(role: Int): Int {
    val ret = engine.setClientRole(role)
    RoomLog.i(TAG, "setClientRole: role=$role, ret=$ret")
    return ret
  }

  /**
   * Changes the pitch of one effect by id and returns the engine code.
   */
  fun setEffectPitch(effectId: Int, pitch: Int): Int {
    val ret: Int = engine.setEffectPitch(effectId, pitch)
    RoomLog.i(TAG, "setEffectPitch: effectId=$effectId, pitch=$pitch, ret=$ret")
    return ret
  }

  fun setEffectPlaybackVolume(id: Int, volume: Int): Int {
    val ret: Int = engine.setEffectPlaybackVolume(id, volume)
    RoomLog.i(
        TAG,
        "setEffectPlaybackVolume: id=$id, volume=" + volume + ", ret=" + ret,
    )
    return ret
  }

  /**
   * This and setEffectPositionWithId make the same engine call and differ only in the log text.
   */
  fun setEffectPosition(effectId: Int, pos: Long): Int {
    val ret: Int = engine.setEffectPosition(effectId, pos)
    RoomLog.i(TAG, "setEffectPosition: id=$effectId, pos=$pos, ret=$ret")
    return ret
  }

  fun setEffectPositionWithId(effectId: Int, pos: Long): Int {
    val ret: Int = engine.setEffectPosition(effectId, pos)
    RoomLog.i(
        TAG,
        "setEffectPositionWithId: id=$effectId, pos=$pos, ret=$ret",
    )
    return ret
  }

  fun setEffectSendVolume(id: Int, volume: Int): Int {
    val ret: Int = engine.setEffectSendVolume(id, volume)
    RoomLog.i(
        TAG,
        "setEffectSendVolume: id=$id, volume = $volume, ret=$ret",
    )
    return ret
  }

  /**
   * Switches the engine to an external video source. Frames are then supplied through
   * pushExternalVideoFrame.
   */
  fun setExternalVideoSource(enable: Boolean): Int {
    val ret: Int = engine.setExternalVideoSource(enable)
    RoomLog.i(TAG, "setExternalVideoSource: enable=$enable, ret=$ret")
    return ret
  }

  /**
   * Forwards the profile and scenario to the engine's setAudioProfile.
   */
  fun setLocalAudioProfile(profile: Int, scenario: Int): Int {
    val ret: Int = engine.setAudioProfile(profile, scenario)
    RoomLog.i(
        TAG,
        "setLocalAudioProfile: profile=" + profile + " scenario=" + scenario + ", ret=" + ret,
    )
    return ret
  }

  fun setLocalVideoConfig(config: NERtcVideoConfig): Int {
    val ret: Int = engine.setLocalVideoConfig(config)
    RoomLog.i(TAG, "setLocalVideoConfig: config=$config, ret=$ret")
    return ret
  }

  /**
   * Applies the gain to one equalizer band and logs both values with the result.
   */
  fun setLocalVoiceEqualization(bandFrequency: Int, bandGain: Int): Int {
    val ret: Int = engine.setLocalVoiceEqualization(bandFrequency, bandGain)
    RoomLog.i(
        TAG,
        "setLocalVoiceEqualization: bandFrequency="
            + bandFrequency
            + ", bandGain="
            + bandGain
            + ", ret="
            + ret,
    )
    return ret
  }

  fun setLocalVoicePitch(pitch: Double): Int {
    val ret: Int = engine.setLocalVoicePitch(pitch)
    RoomLog.i(TAG, "setLocalVoicePitch: pitch=$pitch, ret=$ret")
    return ret
  }

  fun setLocalVoiceReverbParam(param: NERtcReverbParam): Int {
    val ret: Int = engine.setLocalVoiceReverbParam(param)
    RoomLog.i(TAG, "setLocalVoiceReverbParam: param=$param, ret=$ret")
    return ret
  }

  fun setMixedAudioFrameParameters(format: NERtcAudioFrameRequestFormat): Int {
    val ret: Int = engine.setMixedAudioFrameParameters(format)
    RoomLog.i(TAG, "setMixedAudioFrameParameters: format=$format, ret=$ret")
    return ret
  }

  /**
   * Sets one engine parameter by its string name without a typed key.
   */
  fun setParameters(parameter: String, value: Any?) {
    RoomLog.i(TAG, "setParameters: parameter=$parameter, value=$value")
    val parameters = NERtcParameters()
    // Builds a key for any value type from the name, so the value can be of any type. The cast is
    // unchecked.
    val key = NERtcParameters.Key.createSpecializedKey<Any>(parameter) as NERtcParameters.Key<Any>
    // The new parameter set holds only this one entry when it is applied.
    parameters[key] = value
    engine.setParameters(parameters)
  }

  fun setRecordDeviceMute(mute: Boolean): Int {
    val ret: Int = engine.setRecordDeviceMute(mute)
    RoomLog.i(TAG, "setRecordDeviceMute: res=$ret")
    return ret
  }

  fun setRecordingAudioFrameParameters(format: NERtcAudioFrameRequestFormat): Int {
    val ret: Int = engine.setRecordingAudioFrameParameters(format)
    RoomLog.i(TAG, "setRecordingAudioFrameParameters: format=$format, ret=$ret")
    return ret
  }

  /**
   * Routes audio to or away from the speaker. isSpeakerphoneOn reads the state back from the
   * engine.
   */
  fun setSpeakerphoneOn(on: Boolean): Int {
    val ret: Int = engine.setSpeakerphoneOn(on)
    RoomLog.i(TAG, "setSpeakerphoneOn: on=$on, ret=$ret")
    return ret
  }

  /**
   * Passing null clears the stats observer. The engine result is not returned.
   */
  fun setStatsObserver(observer: NERtcStatsObserver?) {
    RoomLog.i(TAG, "setStatsObserver")
    engine.setStatsObserver(observer)
  }

  fun setStreamAlignmentProperty(enable: Boolean) {
    RoomLog.i(TAG, "setStreamAlignmentProperty")
    engine.setStreamAlignmentProperty(enable)
  }

  /**
   * Lets the caller inspect or replace each captured frame before the engine uses it.
   */
  fun setVideoFrameCallback(
      textureWithI420: Boolean,
      callback: (NERoomVideoFrame) -> NERoomVideoFrame
  ) {
    RoomLog.i(
        TAG,
        "setVideoFrameCallback: textureWithI420=$textureWithI420, callback=$callback",
    )
    // The engine calls this lambda for each frame. textureWithI420 is passed through as the second
    // argument.
    engine.setVideoCallback(
        { rtcVideoFrame ->
          val videoFrame =
              NERoomVideoFrame().apply {
                // A null engine frame produces zero width, height and rotation. The format, data
                // and matrix are then null.
                width = rtcVideoFrame?.width ?: 0
                height = rtcVideoFrame?.height ?: 0
                rotation = rtcVideoFrame?.rotation ?: 0
                // The five engine formats map one to one. Anything else gives a null room format.
                format =
                    when (rtcVideoFrame?.format) {
                      NERtcVideoFrame.Format.I420 -> NERoomVideoFrame.Format.I420
                      NERtcVideoFrame.Format.NV21 -> NERoomVideoFrame.Format.NV21
                      NERtcVideoFrame.Format.RGBA -> NERoomVideoFrame.Format.RGBA
                      NERtcVideoFrame.Format.TEXTURE_OES -> NERoomVideoFrame.Format.TEXTURE_OES
                      NERtcVideoFrame.Format.TEXTURE_RGB -> NERoomVideoFrame.Format.TEXTURE_RGB
                      else -> null
                    }
                timeStamp = rtcVideoFrame?.timeStamp ?: 0
                // The data array and transform matrix are shared by reference and are not copied.
                data = rtcVideoFrame?.data
                textureId = rtcVideoFrame?.textureId ?: 0
                transformMatrix = rtcVideoFrame?.transformMatrix
              }

          // Only the texture id and format from the frame the callback returns are written back
          // onto the engine frame. Changes to size, data or other fields are not applied.
          callback.invoke(videoFrame).let { videoFrame ->
            rtcVideoFrame.textureId = videoFrame.textureId
            rtcVideoFrame.format =
                when (videoFrame.format) {
                  NERoomVideoFrame.Format.I420 -> NERtcVideoFrame.Format.I420
                  NERoomVideoFrame.Format.NV21 -> NERtcVideoFrame.Format.NV21
                  NERoomVideoFrame.Format.RGBA -> NERtcVideoFrame.Format.RGBA
                  NERoomVideoFrame.Format.TEXTURE_OES -> NERtcVideoFrame.Format.TEXTURE_OES
                  NERoomVideoFrame.Format.TEXTURE_RGB -> NERtcVideoFrame.Format.TEXTURE_RGB
                  else -> null
                }
          }

          // The lambda returns true for every frame.
          true
        },
        textureWithI420,
    )
  }

  /**
   * Passes the view's underlying rtc view, or null when no view is given, to the sub-stream
   * canvas.
   */
  fun setupLocalSubStreamVideoCanvas(videoView: NERoomVideoView?): Int {
    val ret: Int = engine.setupLocalSubStreamVideoCanvas(videoView?.rtcVideoView)
    RoomLog.i(
        TAG,
        "setupLocalSubStreamVideoCanvas: videoView=$videoView, ret=$ret",
    )
    return ret
  }

  /**
   * There are two overloads: this one takes a renderer directly, and the next unwraps a
   * NERoomVideoView.
   */
  fun setupLocalVideoCanvas(videoRender: IVideoRender?): Int {
    val ret: Int = engine.setupLocalVideoCanvas(videoRender)
    RoomLog.i(TAG, "setupLocalVideoCanvas: videoRender=$videoRender, ret=$ret")
    return ret
  }

  fun setupLocalVideoCanvas(videoView: NERoomVideoView?): Int {
    val ret: Int = engine.setupLocalVideoCanvas(videoView?.rtcVideoView)
    RoomLog.i(TAG, "setupLocalVideoCanvas: videoView=$videoView, ret=$ret")
    return ret
  }

  /**
   * Binds or, with null, unbinds the renderer for one remote uid's sub-stream.
   */
  fun setupRemoteSubStreamVideoCanvas(videoRender: IVideoRender?, uid: Long): Int {
    val ret: Int = engine.setupRemoteSubStreamVideoCanvas(videoRender, uid)
    RoomLog.i(
        TAG,
        "setupRemoteSubStreamVideoCanvas: uid=$uid, ret=$ret",
    )
    return ret
  }

  /**
   * The renderer for one remote uid's main stream. Only the result is logged.
   */
  fun setupRemoteVideoCanvas(videoRender: IVideoRender?, uid: Long): Int {
    val ret: Int = engine.setupRemoteVideoCanvas(videoRender, uid)
    RoomLog.i(TAG, "setupRemoteVideoCanvas: ret=$ret")
    return ret
  }

  fun startAudioDump(type: Int): Int {
    return engine.startAudioDumpWithType(type)
  }

  /**
   * Starts audio mixing. Pause, resume, stop and the volume and pitch setters act on that mix.
   */
  fun startAudioMixing(option: NERtcCreateAudioMixingOption): Int {
    val ret: Int = engine.startAudioMixing(option)
    RoomLog.i(TAG, "startAudioMixing: option=" + option + ", ret=" + ret)
    return ret
  }

  fun startBeauty(): Int {
    val ret = engine.startBeauty()
    RoomLog.i(TAG, "startBeauty: ret=$ret")
    return ret
  }

  /**
   * Starts relaying media to other channels as the configuration describes, and returns the engine
   * code.
   */
  fun startChannelMediaRelay(
      relayConfiguration: NERtcMediaRelayParam.ChannelMediaRelayConfiguration
  ): Int {
    val res: Int = engine.startChannelMediaRelay(relayConfiguration)
    RoomLog.i(
        TAG,
        "startRtcChannelMediaRelay: relayConfiguration=$relayConfiguration, res=$res",
    )
    return res
  }

  fun startPreview(): Int {
    val ret = engine.startVideoPreview()
    RoomLog.i(TAG, "startPreview: ret=$ret")
    return ret
  }

  /**
   * Starts screen capture with the projection intent and callback and logs all of the arguments.
   */
  fun startScreenCapture(
      screenConfig: NERtcScreenConfig,
      intent: Intent?,
      callback: MediaProjection.Callback,
  ): Int {
    val res: Int = engine.startScreenCapture(screenConfig, intent, callback)
    RoomLog.i(
        TAG,
        "startScreenCapture: screenConfig="
            + screenConfig
            + ", intent="
            + intent
            + ", callback="
            + callback
            + ", res="
            + res,
    )
    return res
  }

  fun stopAllEffects(): Int {
    val ret = engine.stopAllEffects()
    RoomLog.i(TAG, "stopAllEffects: ret=$ret")
    return ret
  }

  /**
   * Stops the dump that startAudioDump began, without logging.
   */
  fun stopAudioDump(): Int {
    return engine.stopAudioDump()
  }

  fun stopAudioMixing(): Int {
    val ret = engine.stopAudioMixing()
    RoomLog.i(TAG, "stopAudioMixing: ret=$ret")
    return ret
  }

  fun stopBeauty() {
    RoomLog.i(TAG, "stopBeauty")
    engine.stopBeauty()
  }

  /**
   * Ends the relay started by startChannelMediaRelay. updateChannelMediaRelay changes it while it
   * is running.
   */
  fun stopChannelMediaRelay(): Int {
    val res = engine.stopChannelMediaRelay()
    RoomLog.i(TAG, "stopChannelMediaRelay: res=$res")
    return res
  }

  fun stopEffect(id: Int): Int {
    val ret: Int = engine.stopEffect(id)
    RoomLog.i(TAG, "stopEffect: id=$id, ret=$ret")
    return ret
  }

  fun stopLastmileProbeTest(): Int {
    val res: Int = engine.stopLastmileProbeTest()
    RoomLog.i(TAG, "stopLastmileProbeTest: ret=$res")
    return res
  }

  fun stopPreview(): Int {
    val ret = engine.stopVideoPreview()
    RoomLog.i(TAG, "stopPreview: ret=$ret")
    return ret
  }

  /**
   * Stops screen capture and discards the engine result.
   */
  fun stopScreenCapture() {
    RoomLog.i(TAG, "stopScreenCapture")
    engine.stopScreenCapture()
  }

  /**
   * Turns audio subscription for one remote uid on or off.
   */
  fun subscribeRemoteAudioStream(uid: Long, subscribe: Boolean): Int {
    val res: Int =
        engine.subscribeRemoteAudioStream(
            uid,
            subscribe,
        )
    RoomLog.i(
        TAG,
        "subscribeRemoteAudioStream: uid=$uid subscribe=$subscribe, ret=$res",
    )
    return res
  }

  /**
   * Uses the engine's sub-stream audio call for the remote uid.
   */
  fun subscribeRemoteAudioSubStream(uid: Long, subscribe: Boolean): Int {
    val res: Int =
        engine.subscribeRemoteSubStreamAudio(
            uid,
            subscribe,
        )
    RoomLog.i(
        TAG,
        "subscribeRemoteAudioSubStream: uid=$uid, subscribe=$subscribe, ret=$res",
    )
    return res
  }

  fun subscribeRemoteSubStreamVideo(uid: Long, subscribe: Boolean): Int {
    val res: Int =
        engine.subscribeRemoteSubStreamVideo(
            uid,
            subscribe,
        )
    RoomLog.i(
        TAG,
        "subscribeRemoteSubStreamVideo: uid=$uid, subscribe=$subscribe, ret=$res",
    )
    return res
  }

  /**
   * Picks the high or low remote stream for the uid and subscribes or unsubscribes it.
   */
  fun subscribeRemoteVideoStream(uid: Long, streamType: NEVideoStreamType, subscribe: Boolean): Int {
    // HIGH maps to the high stream and every other value maps to low.
    val type =
        if (streamType == NEVideoStreamType.HIGH) {
          NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeHigh
        } else {
          NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeLow
        }
    val res: Int =
        engine.subscribeRemoteVideoStream(
            uid,
            type,
            subscribe,
        )
    RoomLog.i(
        TAG,
        "subscribeRemoteVideoStream: uid=$uid, streamType=$streamType, subscribe=$subscribe, ret=$res",
    )
    return res
  }

  /**
   * Toggles the camera. switchCameraWithPosition selects one by the given position instead.
   */
  fun switchCamera(): Int {
    val ret = engine.switchCamera()
    RoomLog.i(TAG, "switchCamera: ret=$ret")
    return ret
  }

  fun switchCameraWithPosition(cameraPos: Int): Int {
    val ret: Int = engine.switchCameraWithPosition(cameraPos)
    RoomLog.i(
        TAG,
        "switchCameraWithPosition: cameraPos=$cameraPos, ret=$ret",
    )
    return ret
  }

  fun updateChannelMediaRelay(
      relayConfiguration: NERtcMediaRelayParam.ChannelMediaRelayConfiguration
  ): Int {
    val res: Int = engine.updateChannelMediaRelay(relayConfiguration)
    RoomLog.i(
        TAG,
        "updateChannelMediaRelay: relayConfiguration=$relayConfiguration, res=$res",
    )
    return res
  }

  /**
   * Updates an existing live stream task. The outcome comes through the update callback.
   */
  fun updateLiveStreamTask(
      taskInfo: NERtcLiveStreamTaskInfo,
      callback: UpdateLiveTaskCallback
  ): Int {
    val res: Int = engine.updateLiveStreamTask(taskInfo, callback)
    RoomLog.i(
        TAG,
        "updateLiveStreamTask: taskId=" + taskInfo.taskId + ", callback=" + callback + ", res=" + res,
    )
    return res
  }

  /**
   * Calls the engine's uploadSdkInfo and discards any result.
   */
  fun uploadLog() {
    RoomLog.i(TAG, "uploadLog")
    engine.uploadSdkInfo()
  }

  /**
   * The wrapper handed to the global event hooks. Callback registration goes through the outer
   * registry, so callbacks added here receive the same forwarded events as addListener.
   */
  internal inner class RtcEngineWrapperImpl(private val rtcEngine: NERtcEx) : NERtcWrapper {

    override fun addRtcCallback(callback: NERtcCallbackEx) {
      addListener(callback)
    }

    override fun removeRtcCallback(callback: NERtcCallbackEx) {
      removeListener(callback)
    }

    /**
     * Returns the engine given at construction. engineWrapper passes the repository's own engine,
     * so the hooks get the instance that init and release act on.
     */
    override fun getRtcEngine(): NERtcEx {
      return rtcEngine
    }
  }
}
