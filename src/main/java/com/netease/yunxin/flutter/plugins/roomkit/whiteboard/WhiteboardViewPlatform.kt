/*
 * Wraps one NEWhiteboardView as a Flutter platform view with an optional background color, and on
 * dispose passes the view to the callback supplied by its creator.
 */
package com.netease.yunxin.flutter.plugins.roomkit.whiteboard

import android.content.Context
import com.netease.yunxin.kit.roomkit.api.view.NEWhiteboardView
import io.flutter.plugin.platform.PlatformView

internal class WhiteboardViewPlatform(
    context: Context,
    id: Int,
    creationParams: Map<String, Any?>?,
    private val whiteboardViewDispose: (NEWhiteboardView) -> Unit
) :
    PlatformView {

    private var whiteboardView: NEWhiteboardView = NEWhiteboardView(context)
    private var roomUuid: String

    override fun getView(): NEWhiteboardView {
        return whiteboardView
    }

    override fun dispose() {
        whiteboardViewDispose(whiteboardView)
    }

    init {
        roomUuid = creationParams?.get("roomUuid") as String
        // The color is applied only when the argument is present; otherwise the view keeps its
        // default background.
        val backgroundColor = creationParams?.get("backgroundColor") as Int?
        if (backgroundColor != null) {
            whiteboardView.setBackgroundColor(backgroundColor)
        }
    }
}
