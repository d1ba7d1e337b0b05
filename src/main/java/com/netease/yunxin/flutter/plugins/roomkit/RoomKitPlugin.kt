/*
 * Acts as the plugin entry point, creating one instance of each channel platform and passing
 * Flutter engine attach and detach to all of them in list order. Activity lifecycle events go only
 * to the shared ActivityResultLauncher. A config-change reattach is handled exactly like a first
 * attach.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

class RoomKitPlugin : FlutterPlugin, ActivityAware {

    /**
     * One instance is shared: RoomRtcControllerPlatform receives it, and this plugin feeds it the
     * activity attach and detach events.
     */
    private val activityResultLauncher = ActivityResultLauncher()

    private val platforms: List<IPlatform> = listOf(
        RoomKitPlatform(),
        AuthServicePlatform(),
        RoomServicePlatform(),
        RoomContextPlatform(),
        RoomChatControllerPlatform(),
        RoomRtcControllerPlatform(activityResultLauncher),
        PreviewRoomRtcControllerPlatform(),
        RoomWhiteboardControllerPlatform(),
        RoomRtcRenderPlatform(),
        RoomLiveControllerPlatform(),
        MessageServicePlatform(),
        RoomSeatControllerPlatform(),
        WaitingRoomControllerPlatform(),
        NosServicePlatform(),
        RoomSipControllerPlatform(),
        RoomAppControllerPlatform(),
        RoomAnnotationControllerPlatform()
    )

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        platforms.forEach {
            it.onAttachedToEngine(binding)
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        platforms.forEach {
            it.onDetachedFromEngine(binding)
        }
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activityResultLauncher.onAttachedToActivity(binding)
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activityResultLauncher.onAttachedToActivity(binding)
    }

    override fun onDetachedFromActivity() {
        activityResultLauncher.onDetachedFromActivity()
    }

    override fun onDetachedFromActivityForConfigChanges() {
        // Handled the same as a final detach; the reattach that follows passes the new binding
        // through onAttachedToActivity again.
        activityResultLauncher.onDetachedFromActivity()
    }
}
