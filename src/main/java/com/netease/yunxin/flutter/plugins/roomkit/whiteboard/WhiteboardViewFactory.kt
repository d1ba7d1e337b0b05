/*
 * Builds Flutter platform views that show a room's whiteboard view and binds them to that room's
 * drawing controller. It reads roomUuid from the creation arguments, looks up the room context and
 * creates a WhiteboardViewPlatform. The view goes to the controller chosen by type, and the
 * callback given to the platform releases that binding when Flutter disposes the view.
 */
package com.netease.yunxin.flutter.plugins.roomkit.whiteboard

import android.content.Context
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

internal class WhiteboardViewFactory(val type: Int) :
    PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    override fun create(context: Context?, viewId: Int, args: Any?): PlatformView {
        if (context == null) {
            error("Unable to create WhiteboardView without context")
        }
        val createArgs = args as Map<String, Any?>?
        val roomUuid = createArgs?.get("roomUuid") as String
        val roomContext = NERoomKit.instance.getService(NERoomService::class.java).getRoomContext(roomUuid)
        // When type is 0 the whiteboard controller is used, and any other value uses the
        // annotation controller; if no room context exists for the uuid, both setup and reset are
        // skipped.
        val platform = WhiteboardViewPlatform(context, viewId, createArgs) {
            if(type == 0){
                roomContext?.whiteboardController?.resetWhiteboardCanvas(it)
            }else{
                roomContext?.annotationController?.resetCanvas(it)
            }
        }
        if(type == 0){
            roomContext?.whiteboardController?.setupWhiteboardCanvas(platform.getView())
        }else{
            roomContext?.annotationController?.setupCanvas(platform.getView())
        }
        return platform
    }
}
