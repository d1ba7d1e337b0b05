package com.netease.yunxin.kit.roomkit.impl.whiteboard.bridge

import android.net.Uri
import android.webkit.ValueCallback

/**
 * Bridge between the whiteboard web page and the room SDK. So far it holds only what
 * NEWhiteboardView asks of it.
 */
class WhiteboardJsBridge {

    /**
     * Takes over a file chooser request of the page. Until the bridge can hand the request to the
     * room's listeners it returns false, which leaves the request to the WebView.
     */
    fun setFileValueCallback(acceptTypes: Array<String>, callback: ValueCallback<Array<Uri>>): Boolean = false
}
