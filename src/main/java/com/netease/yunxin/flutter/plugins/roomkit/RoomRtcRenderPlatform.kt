/*
 * Bridges Flutter's Pigeon video-render calls to the room kit's RTC controllers on Android.
 * onAttachedToEngine registers this object as the handler and stores the texture registry,
 * messenger and context. createVideoRenderer then makes a surface texture, wraps it in a
 * FlutterVideoRenderer and records it under the texture id together with its room uuid. Every
 * later call looks the renderer up by that id and resolves the controller for the stored room
 * uuid, then attaches, detaches, mirrors or disposes the renderer. An empty room uuid selects the
 * preview room context for renderer creation and local video.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import android.content.Context
import android.opengl.EGLContext
import android.text.TextUtils
import com.netease.lava.webrtc.EglBase
import com.netease.lava.webrtc.EglBase10Impl
import com.netease.lava.webrtc.EglBase14Impl
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.flutter.plugins.roomkit.rtc.FlutterVideoRenderer
import com.netease.yunxin.kit.roomkit.api.NERoomRtcController
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.view.TextureRegistry
import java.util.HashMap

/**
 * Render implements render plugin kotlin native.
 */
class RoomRtcRenderPlatform : Pigeon.RoomRtcVideoRender, IPlatform {
  /**
   * These three fields are set only in onAttachedToEngine, so any render call that arrives before
   * attach throws UninitializedPropertyAccessException.
   */
  private lateinit var registry: TextureRegistry
  private lateinit var messenger: BinaryMessenger
  private lateinit var context: Context
  /**
   * Keyed by the texture id as a decimal string, so id 7 is stored under "7". Each entry keeps the
   * room uuid given at creation so later calls can find the matching controller.
   */
  private val renderers = HashMap<String, RenderEntry>()
  /**
   * Resolved on first use, so the room kit service is not looked up until a renderer call needs
   * it.
   */
  private val roomService: NERoomService by lazy(RoomRtcRenderPlatformRoomService)

  /**
   * Wraps a raw EGL context for the renderer. An android.opengl EGLContext becomes an EGL14
   * context and a javax.microedition EGL10 context becomes an EGL10 context. Anything else,
   * including null, gives null.
   */
  private fun getEglBaseContext(eglContext: Any?): EglBase.Context? = eglContext.let {
    if (it is EGLContext) {
      EglBase14Impl.Context(it)
    } else if (it is javax.microedition.khronos.egl.EGLContext) {
      EglBase10Impl.Context(it)
    } else null
  }

  override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    Pigeon.RoomRtcVideoRender.setUp(binding.binaryMessenger, this)
    registry = binding.textureRegistry
    messenger = binding.binaryMessenger
    context = binding.applicationContext
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    Pigeon.RoomRtcVideoRender.setUp(binding.binaryMessenger, null)
  }

  override fun createVideoRenderer(
    roomUuid: String,
    result: Pigeon.Result<Pigeon.SimpleResponse>
  ) {
    // Holds the EGL context of the preview controller when roomUuid is empty, or of the room's RTC
    // controller otherwise. It is null when the context or controller is absent.
    val rtcController =
      if (TextUtils.isEmpty(roomUuid)) roomService.previewRoomContext?.previewController?.eglContext
      else roomService.getRoomContext(roomUuid)?.rtcController?.eglContext
    // A texture is created only when an EGL context was found, so no surface texture is made for a
    // missing room.
    if (rtcController != null) {
      val entry = registry.createSurfaceTexture()
      val eglContext = getEglBaseContext(rtcController)
      val render = FlutterVideoRenderer(messenger, entry, eglContext)
      renderers[entry.id().toString()] = RenderEntry(roomUuid, render)
      // The texture id goes back to Dart as the response code and serves as the rendererId for
      // every later call.
      result.success(Pigeon.SimpleResponse.Builder().setCode(entry.id()).build())
    } else {
      result.success(getRoomContextNotFound())
    }
  }

  override fun disposeVideoRenderer(
    rendererId: Long,
    result: Pigeon.Result<Pigeon.SimpleResponse>
  ) {
    // Removes the entry before disposing it, so the id can no longer be used; an unknown id
    // answers consequence(-1).
    renderers[rendererId.toString()]?.let {
      renderers.remove(rendererId.toString())
      it.render.dispose()
      result.success(consequence(0))
    } ?: result.success(consequence(-1))
  }

  override fun setMirror(
    rendererId: Long,
    mirror: Boolean,
    result: Pigeon.Result<Pigeon.SimpleResponse>
  ) {
    // Only records the requested mirror on the renderer and needs no controller, so it succeeds
    // for any known id.
    renderers[rendererId.toString()]?.let {
      it.render.setRequestedMirror(mirror)
      result.success(consequence(0))
    } ?: result.success(consequence(-1))
  }

  override fun setupRemoteVideoRenderer(
    userUuid: String,
    rendererId: Long,
    result: Pigeon.Result<Pigeon.SimpleResponse>
  ) {
    // Remote rendering always resolves the controller through getRoomContext with the stored room
    // uuid and never through the preview context; an unknown renderer id answers consequence(-1).
    renderers[rendererId.toString()]?.let {
      val controller = ofRtcController(it.roomUuid)
      val r = controller?.run {
        // prepareToAttach runs on the renderer before the controller receives it, and only when a
        // controller was found.
        it.render.prepareToAttach()
        consequence(setupRemoteVideoRender(it.render, userUuid))
          ?: getRoomContextNotFound()
      } ?: run {
        getRoomContextNotFound()
      }
      result.success(r)
    } ?: let {
      result.success(consequence(-1))
    }
  }

  override fun setupRemoteSubStreamVideoRenderer(
    userUuid: String,
    rendererId: Long,
    result: Pigeon.Result<Pigeon.SimpleResponse>
  ) {
    // Follows the same flow as setupRemoteVideoRenderer but binds the user's sub stream, and an
    // unknown id adds the message "renderer not found".
    renderers[rendererId.toString()]?.let {
      val controller = ofRtcController(it.roomUuid)
      val r = controller?.run {
        it.render.prepareToAttach()
        consequence(setupRemoteVideoSubStreamRender(it.render, userUuid))
          ?: getRoomContextNotFound()
      }
        ?: run {
          getRoomContextNotFound()
        }
      result.success(r)
    } ?: result.success(consequence(-1, "renderer not found"))
  }

  override fun setupLocalVideoRenderer(
    rendererId: Long,
    result: Pigeon.Result<Pigeon.SimpleResponse>
  ) {
    renderers[rendererId.toString()]?.let {
      // An empty room uuid picks the preview controller, matching how createVideoRenderer chose
      // the EGL context, so a preview renderer can show local video.
      val controller =
        if (TextUtils.isEmpty(it.roomUuid)) roomService.previewRoomContext?.previewController
        else ofRtcController(it.roomUuid)
      val r = controller?.run {
        it.render.prepareToAttach()
        consequence(setupLocalVideoRender(it.render))
          ?: getRoomContextNotFound()
      } ?: run {
        getRoomContextNotFound()
      }
      result.success(r)
    } ?: result.success(consequence(-1, "renderer not found"))
  }

  override fun detachRemoteVideoRenderer(
    userUuid: String,
    subStream: Boolean,
    rendererId: Long,
    result: Pigeon.Result<Pigeon.SimpleResponse>
  ) {
    // Detaching passes null as the render for that user and stream. The entry stays in the map, so
    // the renderer can be attached again until disposeVideoRenderer removes it.
    renderers[rendererId.toString()]?.let {
      val controller = ofRtcController(it.roomUuid)
      val r = controller?.run {
        consequence(
          if (subStream)
            setupRemoteVideoSubStreamRender(null, userUuid)
          else setupRemoteVideoRender(null, userUuid)
        )
      } ?: getRoomContextNotFound()
      result.success(r)
    } ?: result.success(consequence(-1, "renderer not found"))
  }

  override fun detachLocalVideoRenderer(
    subStream: Boolean,
    rendererId: Long,
    result: Pigeon.Result<Pigeon.SimpleResponse>
  ) {
    renderers[rendererId.toString()]?.let {
      // A local sub stream detach is rejected with "not support" before any controller lookup.
      if (subStream) {
        result.success(consequence(-1, "not support"))
      } else {
        val controller =
          if (TextUtils.isEmpty(it.roomUuid)) roomService.previewRoomContext?.previewController
          else ofRtcController(it.roomUuid)
        val r = controller?.run {
          consequence(setupLocalVideoRender(null))
        } ?: getRoomContextNotFound()
        result.success(r)
      }
    } ?: result.success(consequence(-1, "renderer not found"))
  }

  /**
   * Returns null when no room context exists for the uuid or when that context has no RTC
   * controller.
   */
  private fun ofRtcController(roomUuid: String): NERoomRtcController? =
    roomService.getRoomContext(roomUuid)?.rtcController
}
