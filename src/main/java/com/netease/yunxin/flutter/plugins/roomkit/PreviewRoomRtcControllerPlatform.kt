/*
 * Bridges Flutter calls for the pre-join preview to the room kit's preview controller. Each Pigeon
 * handler looks up roomService.previewRoomContext and its previewController on that call. It
 * converts the Pigeon arguments to room kit types, runs the controller method, and passes the
 * return value through consequence. When the context or controller is null it answers
 * roomContextNotFound instead, so outcomes reach Dart through result.success rather than as
 * channel errors. onAttachedToEngine must run before any call, because it stores the application
 * context and registers this object on the binary messenger; onDetachedFromEngine unregisters it.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import android.content.Context
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomBeautyEffectType
import com.netease.yunxin.kit.roomkit.api.model.NERoomCameraPositionType
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcLastmileProbeConfig
import com.netease.yunxin.kit.roomkit.api.model.NERoomVideoConfig
import com.netease.yunxin.kit.roomkit.api.model.NERoomVirtualBackgroundSource
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import io.flutter.embedding.engine.plugins.FlutterPlugin

class PreviewRoomRtcControllerPlatform : Pigeon.PreviewRoomRtcControllerApi, IPlatform {
  /**
   * Resolved on the first handler call rather than at construction, so NERoomKit.instance must be
   * able to supply the service by then.
   */
  private val roomService by lazy {
    NERoomKit.instance.getService(NERoomService::class.java)
  }
  /**
   * Assigned only in onAttachedToEngine; reading it before attach throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var applicationContext: Context

  override fun addBeautyFilter(
    path: String,
    result: Pigeon.Result<Pigeon.SimpleResponse>,
  ) {
    // The preview context is fetched on every call rather than cached, so once it is gone later
    // calls answer roomContextNotFound; the same let/elvis shape repeats in every handler below.
    val response= roomService.previewRoomContext?.previewController?.let {
      consequence(it.addBeautyFilter(path))
    } ?: roomContextNotFound

    result.success(response)
  }

  override fun addBeautySticker(
    path: String,
    result: Pigeon.Result<Pigeon.SimpleResponse>,
  ) {
    val response= roomService.previewRoomContext?.previewController?.let {
      consequence(it.addBeautySticker(path))
    } ?: roomContextNotFound

    result.success(response)
  }

  override fun enableBeauty(
    enable: Boolean,
    result: Pigeon.Result<Pigeon.SimpleResponse>,
  ) {
    val response= roomService.previewRoomContext?.previewController?.let {
      consequence(it.enableBeauty(enable))
    } ?: roomContextNotFound

    result.success(response)
  }

  override fun enableVirtualBackground(
    enable: Boolean,
    backgroundSource: Pigeon.NERoomVirtualBackgroundSource,
    result: Pigeon.Result<Pigeon.SimpleResponse>,
  ) {
    // Every field except source is unwrapped with !!, so a null backgroundSourceType, color or
    // blurDegree throws NullPointerException before result is answered; the Long values are
    // narrowed with toInt, which keeps only the low 32 bits.
    val response=roomService.previewRoomContext?.previewController?.let {
      consequence(
        it.enableVirtualBackground(
        enable,
        NERoomVirtualBackgroundSource(
          backgroundSource.backgroundSourceType!!.toInt(),
          backgroundSource.color!!.toInt(),
          backgroundSource.source,
          backgroundSource.blurDegree!!.toInt()
        )
      ))
    } ?: roomContextNotFound

    result.success(response)
  }

  override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    applicationContext = binding.applicationContext
    // Registers this instance as the handler for the preview API channel; Dart calls have no
    // receiver until this runs.
    Pigeon.PreviewRoomRtcControllerApi.setUp(binding.binaryMessenger, this)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // Passing null removes the handler, so messages from the detached engine are no longer routed
    // here.
    Pigeon.PreviewRoomRtcControllerApi.setUp(binding.binaryMessenger, null)
  }

  override fun removeBeautyFilter(result: Pigeon.Result<Pigeon.SimpleResponse>) {
    val response=roomService.previewRoomContext?.previewController?.let {
      consequence(it.removeBeautyFilter())
    } ?: roomContextNotFound

    result.success(response)
  }

  override fun removeBeautySticker(result: Pigeon.Result<Pigeon.SimpleResponse>) {
    val response=roomService.previewRoomContext?.previewController?.let {
      consequence(it.removeBeautySticker())
    } ?: roomContextNotFound

    result.success(response)
  }

  override fun setBeautyEffect(
    effectType: Long,
    level: Double,
    result: Pigeon.Result<Pigeon.SimpleResponse>,
  ) {
    val response=roomService.previewRoomContext?.previewController?.let {
      // effectType is used as an ordinal index into NERoomBeautyEffectType.values(), so 0 selects
      // the first declared constant and any value outside 0 until values().size throws
      // ArrayIndexOutOfBoundsException; level is narrowed from Double to Float.
      consequence(it.setBeautyEffect(
        NERoomBeautyEffectType.values()[effectType.toInt()],
        level.toFloat()
      ))
    } ?: roomContextNotFound

    result.success(response)
  }

  override fun setBeautyFilterLevel(
    level: Double,
    result: Pigeon.Result<Pigeon.SimpleResponse>,
  ) {
    val response=roomService.previewRoomContext?.previewController?.let {
      consequence(it.setBeautyFilterLevel(level.toFloat()))
    } ?: roomContextNotFound

    result.success(response)
  }

  override fun setLocalVideoConfig(
    videoConfig: Pigeon.RoomVideoConfig,
    result: Pigeon.Result<Pigeon.SimpleResponse>,
  ) {
    val response=roomService.previewRoomContext?.previewController?.let {
      // width, height and fps must all be non-null, and each is narrowed from Long to Int in that
      // constructor order.
      consequence(it.setLocalVideoConfig(
        NERoomVideoConfig(
          videoConfig.width!!.toInt(), videoConfig.height!!.toInt(), videoConfig.fps!!.toInt()
        )
      ))
    } ?: roomContextNotFound

    result.success(response)
  }

  override fun startBeauty(result: Pigeon.Result<Pigeon.SimpleResponse>) {
    val response=roomService.previewRoomContext?.previewController?.let {
      consequence(it.startBeauty())
    } ?: roomContextNotFound

    result.success(response)
  }

  override fun startLastmileProbeTest(
    config: Pigeon.RoomRtcLastmileProbeConfig,
    result: Pigeon.Result<Pigeon.SimpleResponse>,
  ) {
    val response=roomService.previewRoomContext?.previewController?.let {
      // Missing fields take defaults: both probe directions on and 2000000 for each expected
      // bitrate, so a config with only probeUplink = false probes the downlink alone with both
      // bitrates at 2000000.
      consequence(it.startLastmileProbeTest(
        NERoomRtcLastmileProbeConfig(
          config.probeUplink ?: true,
          config.probeDownlink ?: true,
          (config.expectedUplinkBitrate ?: 2000000).toInt(),
          (config.expectedDownlinkBitrate ?: 2000000).toInt()
        )
      ))
    } ?: roomContextNotFound

    result.success(response)
  }

  override fun startPreview(result: Pigeon.Result<Pigeon.SimpleResponse>) {
    val response=roomService.previewRoomContext?.previewController?.let {
      consequence(it.startPreview())
    } ?: roomContextNotFound

    result.success(response)
  }

  override fun stopBeauty(result: Pigeon.Result<Pigeon.SimpleResponse>) {
    val response=roomService.previewRoomContext?.previewController?.let {
      consequence(it.stopBeauty())
    } ?: roomContextNotFound

    result.success(response)
  }

  override fun stopLastmileProbeTest(result: Pigeon.Result<Pigeon.SimpleResponse>) {
    val response=roomService.previewRoomContext?.previewController?.let {
      consequence(it.stopLastmileProbeTest())
    } ?: roomContextNotFound

    result.success(response)
  }

  override fun stopPreview(destroy: Boolean, result: Pigeon.Result<Pigeon.SimpleResponse>) {
    val response=roomService.previewRoomContext?.previewController?.let {
      consequence(it.stopPreview(destroy))
    } ?: roomContextNotFound

    result.success(response)
  }

  override fun switchCamera(result: Pigeon.Result<Pigeon.SimpleResponse>) {
    val response=roomService.previewRoomContext?.previewController?.let {
      consequence(it.switchCamera())
    } ?: roomContextNotFound

    result.success(response)
  }

  override fun switchCameraWithPosition(position: Long, result: Pigeon.Result<Pigeon.SimpleResponse>) {
    val response=roomService.previewRoomContext?.previewController?.let {
      // Position codes map 0 to BACK and 1 to FRONT; any other value, such as 5 or -1, falls back
      // to BACK instead of failing.
      consequence(it.switchCameraWithPosition((
              when (position) {
                0L -> NERoomCameraPositionType.BACK
                1L -> NERoomCameraPositionType.FRONT
                else -> NERoomCameraPositionType.BACK
              })
      ))
    } ?: roomContextNotFound

    result.success(response)
  }

}
