/*
 * Routes whiteboard commands from Dart to the whiteboard controller of the room named by its uuid.
 * Each command first resolves the room context. Missing rooms get the shared not-found response.
 * Some commands return a status right away, which is wrapped by consequence, and others finish
 * later through simpleCallback. Attaching also registers a native view factory for the whiteboard
 * surface.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.flutter.plugins.roomkit.whiteboard.WhiteboardViewFactory
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import io.flutter.embedding.engine.plugins.FlutterPlugin

class RoomWhiteboardControllerPlatform : Pigeon.RoomWhiteboardControllerApi, IPlatform {

    private val roomService by lazy { NERoomKit.instance.getService(NERoomService::class.java) }

    override fun lockCameraWithContent(
        roomUuid: String,
        width: Long,
        height: Long,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        // Width and height arrive as Long from Dart and are narrowed with toInt, so values outside
        // the Int range are truncated.
        roomService.getRoomContext(roomUuid)
            ?.let {
                // The controller answers synchronously here, and its integer return is turned into
                // the response.
                result.success(consequence(it.whiteboardController.lockCameraWithContent(width.toInt(), height.toInt())))
            }
            ?: result.success(roomContextNotFound)
    }

    override fun setCanvasBackgroundColor(
        roomUuid: String,
        color: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)
            ?.let {
                result.success(consequence(it.whiteboardController.setCanvasBackgroundColor(color)))
            }
            ?: result.success(roomContextNotFound)
    }


    override fun setEnableDraw(
        roomUuid: String,
        enableDraw: Boolean,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)
            ?.let {
                // setEnableDraw gives no status back, so the reply below is always built from 0
                // once the room exists.
                it.whiteboardController.setEnableDraw(enableDraw)
                result.success(consequence(0))
            }
            ?: result.success(roomContextNotFound)
    }

    override fun startWhiteboardShare(
        roomUuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        // Completes asynchronously; Dart gets its answer only when the controller invokes the
        // callback.
        roomService.getRoomContext(roomUuid)?.whiteboardController?.startWhiteboardShare(simpleCallback(result)) ?: result.success(roomContextNotFound)
    }

    override fun stopWhiteboardShare(
        roomUuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.whiteboardController?.stopWhiteboardShare(simpleCallback(result)) ?: result.success(roomContextNotFound)
    }

    override fun stopMemberWhiteboardShare(
        roomUuid: String,
        userUuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.whiteboardController?.stopMemberWhiteboardShare(userUuid, simpleCallback(result)) ?: result.success(roomContextNotFound)

    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        Pigeon.RoomWhiteboardControllerApi.setUp(binding.binaryMessenger, this)
        // Dart must create its platform view with exactly this view type string for the factory to
        // be used.
        binding.platformViewRegistry.registerViewFactory("com.netease.yunxin.flutter.plugins.roomkit/whiteboardView/0", WhiteboardViewFactory(0))
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Only the method-channel handler is cleared here.
        Pigeon.RoomWhiteboardControllerApi.setUp(binding.binaryMessenger, null)
    }
}
