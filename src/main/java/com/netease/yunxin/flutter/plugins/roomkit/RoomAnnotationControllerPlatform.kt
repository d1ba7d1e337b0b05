/*
 * Serves Flutter's annotation calls for a room named by roomUuid and registers the whiteboard
 * platform view. Each handler resolves the room context through roomService.getRoomContext on
 * every call and works on its annotationController. A missing context yields false or
 * roomContextNotFound rather than an error. Attach must come before any call, because it registers
 * this handler and the view factory; detach removes the handler.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.flutter.plugins.roomkit.whiteboard.WhiteboardViewFactory
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import io.flutter.embedding.engine.plugins.FlutterPlugin

class RoomAnnotationControllerPlatform : Pigeon.RoomAnnotationControllerApi, IPlatform {
  /**
   * Resolved lazily on first use, so NERoomKit.instance must provide the service by the first
   * call.
   */
  private val roomService by lazy {
    NERoomKit.instance.getService(NERoomService::class.java)
  }

  override fun isAnnotationEnabled(roomUuid: String): Boolean {
    val roomContext = roomService.getRoomContext(roomUuid)
    // Answered synchronously; an unknown roomUuid reads as disabled.
    return roomContext?.annotationController?.isAnnotationEnabled() ?: false
  }

  override fun lockCameraWithContent(
    roomUuid: String,
    actionType: Long,
    operator: Long,
    result: Pigeon.Result<Pigeon.SimpleResponse>,
  ) {
    val roomContext = roomService.getRoomContext(roomUuid)
    if (null != roomContext) {
      // actionType and operator are narrowed from Long to Int, and the controller's return code
      // goes through consequence.
      result.success(
        consequence(
          roomContext.annotationController
            .lockCameraWithContent(actionType.toInt(), operator.toInt())
        )
      )
    } else {
      result.success(roomContextNotFound)
    }
  }

  override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    Pigeon.RoomAnnotationControllerApi.setUpRoomAnnotationControllerApi(
      binding.binaryMessenger,
      this
    )
    // The Dart side must request exactly this view type string to get views built by
    // WhiteboardViewFactory.
    binding.platformViewRegistry.registerViewFactory(
      "com.netease.yunxin.flutter.plugins.roomkit/whiteboardView/1",
      WhiteboardViewFactory(1)
    )
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    Pigeon.RoomAnnotationControllerApi.setUpRoomAnnotationControllerApi(binding.binaryMessenger, null)
  }

  override fun setEnableDraw(
    roomUuid: String,
    enable: Boolean,
    result: Pigeon.Result<Pigeon.SimpleResponse>,
  ) {
    val roomContext = roomService.getRoomContext(roomUuid)
    if (null != roomContext) {
      roomContext.annotationController.setEnableDraw(enable)
      // setEnableDraw's return is not used, so consequence(0) is reported as soon as the call
      // returns.
      result.success(consequence(0))
    } else {
      result.success(roomContextNotFound)
    }
  }

  override fun stopAnnotationShare(
    roomUuid: String,
    result: Pigeon.Result<Pigeon.SimpleResponse>,
  ) {
    // When the context is found, simpleCallback answers result once the controller calls back. If
    // the lookup gives null, the chain is null and the Elvis branch answers roomContextNotFound at
    // once.
    roomService.getRoomContext(roomUuid)?.annotationController?.stopAnnotationShare(
      simpleCallback(
        result
      )
    ) ?: result.success(roomContextNotFound)
  }
}
