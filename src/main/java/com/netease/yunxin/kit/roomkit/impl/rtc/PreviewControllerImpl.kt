/*
 * Gives a pre-join preview of the local camera, with beauty effects, virtual background and
 * last-mile network probing, by forwarding each call to the shared RTCRepository and passing its
 * integer result code back. The RTC engine is set up lazily by initRTC, which only startPreview,
 * setupLocalVideoRender and the probe start/stop methods call. The beauty, camera-switch and
 * video-config calls go straight to the repository. initRTC also registers rtcCallback, which
 * turns probe and virtual-background events into room-level models and hands them to the listener
 * registry through postLaunch. That registry is set only by the four-argument constructor.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import android.opengl.EGLContext
import android.text.TextUtils
import com.netease.lava.api.IVideoRender
import com.netease.lava.nertc.sdk.LastmileProbeConfig
import com.netease.lava.nertc.sdk.LastmileProbeResult
import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.lava.nertc.sdk.NERtcOption
import com.netease.lava.nertc.sdk.NERtcServerAddresses
import com.netease.lava.nertc.sdk.video.NERtcBeautyEffectType
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig
import com.netease.lava.nertc.sdk.video.NERtcVirtualBackgroundSource
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.corekit.report.ApiEvent
import com.netease.yunxin.kit.roomkit.api.NEPreviewRoomListener
import com.netease.yunxin.kit.roomkit.api.NEPreviewRoomRtcController
import com.netease.yunxin.kit.roomkit.api.NERoomBeautyEffectType
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomRtcController
import com.netease.yunxin.kit.roomkit.api.NERoomVideoFrame
import com.netease.yunxin.kit.roomkit.api.model.NERoomCameraPositionType
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcLastmileProbeConfig
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcLastmileProbeOneWayResult
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcLastmileProbeResult
import com.netease.yunxin.kit.roomkit.api.model.NERoomVideoConfig
import com.netease.yunxin.kit.roomkit.api.model.NERoomVirtualBackgroundSource
import com.netease.yunxin.kit.roomkit.api.model.NERtcServerConfig
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomParams
import com.netease.yunxin.kit.roomkit.api.view.NERoomVideoView
import com.netease.yunxin.kit.roomkit.impl.AuthServiceImpl
import com.netease.yunxin.kit.roomkit.impl.ContextRegistry
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.utils.RoomReporter

/**
 * roomUuid is passed to the repository's initialize and release calls; the secondary constructor
 * always leaves it null.
 */
internal open class PreviewControllerImpl(private val roomUuid: String? = null) :
  CoroutineRunner(), NEPreviewRoomRtcController {

  /**
   * Resolved on first access, so building a controller does not touch the repository until a
   * method runs.
   */
  private val rtcRepository: RTCRepository by lazy { RTCRepository.getInstance(null) }
  /**
   * Set to true before the rtcKey check in initRTC, so a failed setup because of an empty key is
   * not retried by later calls.
   */
  var alreadyInitRTC: Boolean = false
  /**
   * Read only by initRTC; null leaves the engine option's serverAddresses null.
   */
  private var serverConfig: NERtcServerConfig? = null
  private lateinit var options: NEPreviewRoomOptions
  /**
   * Target of every callback notification; reading it before the four-argument constructor has
   * assigned it throws UninitializedPropertyAccessException.
   */
  private lateinit var previewRoomListenerRegistry: ListenerRegistry<NEPreviewRoomListener>
  private lateinit var params: NEPreviewRoomParams

  /**
   * Delegates with a null roomUuid, then fills the lateinit fields.
   */
  constructor(
    params: NEPreviewRoomParams,
    options: NEPreviewRoomOptions,
    serverConfig: NERtcServerConfig?,
    previewRoomListenerRegistry: ListenerRegistry<NEPreviewRoomListener>
  ) : this(null) {
    this.params = params
    this.options = options
    this.serverConfig = serverConfig
    this.previewRoomListenerRegistry = previewRoomListenerRegistry
  }

  /**
   * Returns its argument as is, so 0 and every error code reach the caller unchanged.
   */
  @Suppress("ReturnCount")
  internal fun handleResult(result: Int) : Int {
    if (result == 0) return result
    return result
  }

  /**
   * The JvmName is required because this extension and the member handleResult(Int) would
   * otherwise compile to the same JVM signature, handleResult(int) returning int.
   */
  @JvmName("handleIntResult")
  internal fun Int.handleResult(): Int = handleResult(this)

  /**
   * Copies every address field one-to-one into the RTC SDK type; a null config gives null rather
   * than an empty address object.
   */
  fun normalizeToServerAddresses(from: NERtcServerConfig?): NERtcServerAddresses? {
    val serverAddresses: NERtcServerAddresses?
    if (from != null) {
      serverAddresses = NERtcServerAddresses()
      serverAddresses.lbsServer = from.lbsServer
      serverAddresses.channelServer = from.channelServer
      serverAddresses.statisticsServer = from.statisticsServer
      serverAddresses.statisticsDispatchServer = from.statisticsDispatchServer
      serverAddresses.statisticsBackupServer = from.statisticsBackupServer
      serverAddresses.roomServer = from.roomServer
      serverAddresses.compatServer = from.compatServer
      serverAddresses.nosLbsServer = from.nosLbsServer
      serverAddresses.nosUploadSever = from.nosUploadSever
      serverAddresses.nosTokenServer = from.nosTokenServer
      serverAddresses.sdkConfigServer = from.sdkConfigServer
      serverAddresses.cloudProxyServer = from.cloudProxyServer
      serverAddresses.webSocketProxyServer = from.webSocketProxyServer
      serverAddresses.quicProxyServer = from.quicProxyServer
      serverAddresses.mediaProxyServer = from.mediaProxyServer
      serverAddresses.useIPv6 = from.useIPv6
    } else {
      serverAddresses = null
    }
    return serverAddresses
  }

  private fun initRTC() {
    if (alreadyInitRTC) {
      return
    }
    // Marked before the setup work, so a re-entrant or repeated call returns at once.
    alreadyInitRTC = true
    val options = NERtcOption()
    options.logDir = RoomLog.getNERtcRootPath(ContextRegistry.context)
    options.logLevel = RtcUtils.getLogLevel()
    options.serverAddresses = normalizeToServerAddresses(serverConfig)
    // The hard cast requires the registered auth service to be AuthServiceImpl, otherwise it
    // throws ClassCastException; accountInfo itself may be null.
    val accountInfo =
      (NERoomKit.instance.getService(NEAuthService::class.java) as AuthServiceImpl).accountInfo
    // TextUtils.isEmpty is true for null as well, so a missing account, a missing key and an empty
    // key all fall to the error branch; the !! below runs only with a non-empty key.
    if (!TextUtils.isEmpty(accountInfo?.rtcKey)) {
      rtcRepository.initialize(
        ContextRegistry.context,
        roomUuid,
        accountInfo?.rtcKey!!,
        options,
        true
      )
      // The callback is registered only when initialize ran, so without a key no preview listener
      // receives events.
      rtcRepository.addListener(rtcCallback)
    } else {
      RoomLog.e(TAG, "initRTC bug appKey is empty")
    }
  }

  /**
   * Overrides only the three events the preview surface exposes; everything else falls through to
   * NERtcCallbackWrapper.
   */
  private var rtcCallback: NERtcCallbackEx = object : NERtcCallbackWrapper() {
    override fun onLastmileProbeResult(result: LastmileProbeResult?) {
      super.onLastmileProbeResult(result)
      // A null probe result is dropped silently; otherwise uplink and downlink reports are each
      // mapped to loss rate, jitter and available bandwidth.
      result?.let {
        // Listeners are reached through postLaunch, not called from inside this callback.
        notifyListenersDelay { listener: NEPreviewRoomListener ->
          listener.onRtcLastmileProbeResult(
            NERoomRtcLastmileProbeResult(
              result.state,
              result.rtt,
              NERoomRtcLastmileProbeOneWayResult(
                result.uplinkReport.packetLossRate,
                result.uplinkReport.jitter,
                result.uplinkReport.availableBandwidth
              ),
              NERoomRtcLastmileProbeOneWayResult(
                result.downlinkReport.packetLossRate,
                result.downlinkReport.jitter,
                result.downlinkReport.availableBandwidth
              )
            )
          )
        }
      }
    }

    override fun onLastmileQuality(quality: Int) {
      super.onLastmileQuality(quality)
      notifyListenersDelay { listener: NEPreviewRoomListener ->
        listener.onRtcLastmileQuality(quality)
      }
    }

    override fun onVirtualBackgroundSourceEnabled(enabled: Boolean, reason: Int) {
      RoomLog.i(
        TAG,
        "preview onVirtualBackgroundSourceEnabled, enabled:$enabled，reason:$reason"
      )
      notifyListenersDelay { listener: NEPreviewRoomListener ->
        listener.onRtcVirtualBackgroundSourceEnabled(enabled, reason)
      }
    }
  }

  /**
   * The beauty and filter calls do not call initRTC, so they act on whatever engine state the
   * repository already holds.
   */
  override fun addBeautyFilter(path: String): Int {
    RoomLog.api(TAG, "addBeautyFilter path:$path")
    return handleResult(rtcRepository.addBeautyFilter(path))
  }

  override fun addBeautySticker(path: String): Int {
    RoomLog.api(TAG, "addBeautySticker path: $path")
    return handleResult(rtcRepository.addBeautySticker(path))
  }

  override fun enableBeauty(isOpenBeauty: Boolean): Int {
    RoomLog.api(TAG, "enableBeauty")
    return handleResult(rtcRepository.enableBeauty(isOpenBeauty))
  }

  override fun enableVirtualBackground(
    enabled: Boolean,
    backgroundSource: NERoomVirtualBackgroundSource?
  ): Int {
    RoomLog.api(
      TAG,
      "enableVirtualBackground enabled: $enabled ,backgroundSource: $backgroundSource"
    )
    // Stays null when no source is given, which passes null through to the repository.
    var ntVirtualBackgroundSource: NERtcVirtualBackgroundSource? = null
    backgroundSource?.let {
      ntVirtualBackgroundSource = NERtcVirtualBackgroundSource(
        backgroundSource.backgroundSourceType,
        backgroundSource.color,
        backgroundSource.source,
        backgroundSource.blurDegree
      )
    }
    return handleResult(
      rtcRepository.enableVirtualBackground(
        enabled,
        ntVirtualBackgroundSource
      )
    )
  }

  /**
   * Reports 0 whatever the repository does, because its removeBeautyFilter result is not read.
   */
  override fun removeBeautyFilter(): Int {
    RoomLog.api(TAG, "removeBeautyFilter")
    rtcRepository.removeBeautyFilter()
    return 0
  }

  override fun removeBeautySticker(): Int {
    RoomLog.api(TAG, "removeBeautySticker")
    rtcRepository.removeBeautySticker()
    return 0
  }

  override fun setBeautyEffect(beautyType: NERoomBeautyEffectType, level: Float): Int {
    RoomLog.api(TAG, "setBeautyEffect beautyType: $beautyType, level: $level")
    // Maps by ordinal, so the two enums must list effects in the same order. For example, ordinal
    // 2 selects the third NERtcBeautyEffectType constant, and a room constant past the end of that
    // array throws ArrayIndexOutOfBoundsException.
    return handleResult(
      rtcRepository.setBeautyEffect(
        NERtcBeautyEffectType.values()[beautyType.ordinal],
        level
      )
    )
  }

  override fun setBeautyFilterLevel(level: Float): Int {
    RoomLog.api(TAG, "setBeautyFilterLevel level: $level")
    return handleResult(rtcRepository.setBeautyFilterLevel(level))
  }

  override fun setLocalVideoConfig(videoConfig: NERoomVideoConfig): Int {
    RoomLog.api(TAG, "setLocalVideoConfig: $videoConfig")
    return handleResult(
      rtcRepository.setLocalVideoConfig(
        NERtcVideoConfig().also {
          // Negative sizes are clamped, so a width of -1 is sent as 0.
          it.width = videoConfig.width.coerceAtLeast(0)
          it.height = videoConfig.height.coerceAtLeast(0)
          // The fps value is converted by RtcUtils to the SDK's frame-rate type.
          it.frameRate = RtcUtils.getRtcVideoFrameRate(videoConfig.fps)
        }
      )
    )
  }

  override fun setVideoFrameCallback(
    enabled: Boolean,
    callback: (NERoomVideoFrame) -> NERoomVideoFrame
  ) {
    RoomLog.api(TAG, "setVideoFrameCallback")
    rtcRepository.setVideoFrameCallback(enabled, callback)
  }

  override fun setupLocalVideoCanvas(videoView: NERoomVideoView?): Int {
    RoomLog.api("RtcControllerImpl", "setupLocalVideoCanvas")
    // Each reported ApiEvent records the repository's raw result code before handleResult.
    val event = ApiEvent("setupLocalVideoCanvas")
    val resultCode = rtcRepository.setupLocalVideoCanvas(videoView)
    event.setResult(resultCode)
    RoomReporter.reportEvent(event)
    return handleResult(resultCode)
  }

  override fun setupLocalVideoRender(videoRender: IVideoRender?): Int {
    RoomLog.api(TAG, "setupLocalVideoRender: videoRender=$videoRender")
    val event = ApiEvent("setupLocalVideoRender")
    event.addParam("isMirror", videoRender?.isMirror)
    event.addParam("videoBufferType", videoRender?.videoBufferType)
    // Setting up a render initializes the engine first, unlike setupLocalVideoCanvas above.
    initRTC()
    val resultCode = rtcRepository.setupLocalVideoCanvas(videoRender)
    event.setResult(resultCode)
    RoomReporter.reportEvent(event)
    return handleResult(resultCode)
  }

  override fun startBeauty(): Int {
    RoomLog.api(TAG, "startBeauty")
    return handleResult(rtcRepository.startBeauty())
  }

  /**
   * Copies the four probe settings into the SDK config; the result arrives later through
   * onLastmileProbeResult and onLastmileQuality.
   */
  override fun startLastmileProbeTest(config: NERoomRtcLastmileProbeConfig): Int {
    RoomLog.api(TAG, "startLastmileProbeTest,config:$config")
    initRTC()
    val lastmileProbeConfig = LastmileProbeConfig()
    lastmileProbeConfig.expectedDownlinkBitrate = config.expectedDownlinkBitrate
    lastmileProbeConfig.expectedUplinkBitrate  = config.expectedUplinkBitrate
    lastmileProbeConfig.probeDownlink = config.probeDownlink
    lastmileProbeConfig.probeUplink  = config.probeUplink
    return rtcRepository.startLastmileProbeTest(lastmileProbeConfig)
  }

  override fun startPreview(videoView: NERoomVideoView): Int {
    RoomLog.api(TAG, "startPreview, videoView:$videoView")
    val event = ApiEvent("startPreview")
    initRTC()
    // The canvas must bind first. If it fails, for example with -1, that code is returned and
    // preview is never started; the reported event carries only the canvas result.
    val ret = rtcRepository.setupLocalVideoCanvas(videoView)
    event.setResult(ret)
    RoomReporter.reportEvent(event)
    if (ret == 0) {
      val resultCode = rtcRepository.startPreview()
      return handleResult(resultCode)
    }
    return ret
  }

  /**
   * Returns 0 regardless of what the repository's stopBeauty does.
   */
  override fun stopBeauty(): Int {
    RoomLog.api(TAG, "stopBeauty")
    rtcRepository.stopBeauty()
    return 0
  }

  override fun stopLastmileProbeTest(): Int {
    RoomLog.api(TAG, "stopLastmileProbeTest")
    // Calls initRTC too, so stopping a probe on an uninitialized controller sets the engine up
    // first.
    initRTC()
    return rtcRepository.stopLastmileProbeTest()
  }

  override fun stopPreview(): Int {
    // A plain preview controller releases the engine on stop, while a subclass that is also a
    // NERoomRtcController keeps it.
    return stopPreview(releaseRtc = this !is NERoomRtcController)
  }

  override fun switchCamera(): Int {
    RoomLog.api(TAG, "switchCamera")
    val event = ApiEvent("switchCamera")
    val resultCode = rtcRepository.switchCamera()
    event.setResult(resultCode)
    RoomReporter.reportEvent(event)
    return handleResult(resultCode)
  }

  override fun switchCameraWithPosition(cameraPos: NERoomCameraPositionType): Int {
    RoomLog.api(TAG, "switchCameraWithPosition: $cameraPos")
    // 1 selects the front camera, 0 the back camera
    return handleResult(rtcRepository.switchCameraWithPosition(if (cameraPos == NERoomCameraPositionType.FRONT) {
      1
    } else {
      0
    }))
  }

  override fun stopPreview(releaseRtc: Boolean): Int {
    RoomLog.api(TAG, "stopPreview: releaseRtc=$releaseRtc")
    val event = ApiEvent("stopPreview")
    event.addParam("releaseRtc", releaseRtc)
    var resultCode = rtcRepository.stopPreview()
    // The engine is released only when stopping succeeded, so a failed stop leaves it alive for a
    // retry.
    if (resultCode == 0 && releaseRtc) {
      rtcRepository.release(roomUuid)
    }
    event.setResult(resultCode)
    RoomReporter.reportEvent(event)
    return handleResult(resultCode)
  }

  /**
   * Starts preview without binding a canvas, so any view must already be attached through
   * setupLocalVideoCanvas or setupLocalVideoRender.
   */
  override fun startPreview(): Int {
    RoomLog.api(TAG, "startPreview")
    val event = ApiEvent("startPreview")
    initRTC()
    val resultCode = rtcRepository.startPreview()
    event.setResult(resultCode)
    RoomReporter.reportEvent(event)
    return handleResult(resultCode)
  }

  /**
   * Preview is reported as available unconditionally.
   */
  override fun isSupported(): Boolean = true

  private fun notifyListeners(notifier: (NEPreviewRoomListener) -> Unit) {
    this.previewRoomListenerRegistry.notifyListeners(notifier)
  }

  /**
   * Wraps notifyListeners in CoroutineRunner.postLaunch, so listener code runs in a launched task
   * rather than on the caller's stack.
   */
  private fun notifyListenersDelay(notifier: (NEPreviewRoomListener) -> Unit) {
    postLaunch {
      notifyListeners(notifier)
    }
  }

  companion object {
    private const val TAG = "PreviewControllerImpl"
  }

  /**
   * Fetches or creates the repository's EGL base on each read; the cast throws if its context is
   * not an android.opengl.EGLContext.
   */
  override val eglContext: EGLContext
    get() = rtcRepository.getOrCreateEglBase().eglBaseContext.eglContext as EGLContext
}
