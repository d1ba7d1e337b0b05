/*
 * Relays JSON messages between a whiteboard web page and the SDK's side. Outgoing commands go
 * through callWeb, which sends each one at once with evaluateJavascript or holds it in a queue.
 * The page's load report sets the loaded flag, sends a login built from the WhiteboardApi, then
 * drains the queue in order. Apart from beforeLoadUrl, the flag and queue change only inside
 * runOnView, so with a view present they change on its UI thread. beforeLoadUrl has to run before
 * each new page load so that old commands are not replayed into it.
 */
package com.netease.yunxin.kit.roomkit.impl.whiteboard.bridge

import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NEValueCallback
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.whiteboard.api.WhiteboardApi
import org.json.JSONObject

/**
 * Bridge between the whiteboard web page and the room SDK. The page, registered under "jsBridge",
 * posts JSON messages `{"action": ..., "param": {...}}` to [postMessage]; the SDK calls the page's
 * `WebJSBridge(message)` with messages of the same shape. Commands given before the page is loaded
 * wait until it reports "webPageLoaded", which is answered with the login data.
 */
class WhiteboardJsBridge(private val api: WhiteboardApi) {
  /**
   * Read only when the login message is built, so a change after the page has loaded reaches the
   * page only on its next load.
   */
  private var showToolCollection = true
  /**
   * Kept as well as sent, so that a page loading later gets the colour in its login message even
   * though the command was queued.
   */
  private var canvasBackgroundColor: String? = null
  private var roomListener: ListenerRegistry<NERoomListener>? = null
  /**
   * False until the current page reports it has loaded; while false, callWeb queues instead of
   * sending.
   */
  private var pageLoaded = false
  /**
   * Commands in the order given, replayed after the login message. beforeLoadUrl empties it.
   */
  private val pending = mutableListOf<JSONObject>()

  var isEnableDraw = false
    private set

  fun setShowToolCollection(show: Boolean) {
    showToolCollection = show
  }

  fun setRoomListener(listener: ListenerRegistry<NERoomListener>) {
    roomListener = listener
  }

  fun setCanvasBackgroundColor(color: String) {
    canvasBackgroundColor = color
    // The colour goes out twice on purpose: it is stored for the next login and also sent, or
    // queued, as a command.
    callWeb("setBackgroundColor", JSONObject().put("color", color))
  }

  /** A new page is about to load: earlier commands and the loaded state belong to the old one. */
  fun beforeLoadUrl() {
    pageLoaded = false
    pending.clear()
  }

  fun enableDraw(enable: Boolean) {
    isEnableDraw = enable
    // Example: enableDraw(true) before the page loads sets the field and queues the command. On
    // load, the login already says enableDraw true, and the queued command follows it.
    callWeb("enableDraw", JSONObject().put("enable", enable))
  }

  fun lockCameraWithContent(width: Int, height: Int) {
    callWeb("lockCameraWithContent", JSONObject().put("width", width).put("height", height))
  }

  /** Hands the page's file chooser to the room's listeners; false leaves it to the WebView. */
  fun setFileValueCallback(acceptTypes: Array<String>, callback: ValueCallback<Array<Uri>>): Boolean {
    // Without a listener registry the call returns false before notifying anyone.
    val registry = roomListener ?: return false
    registry.notifyListeners {
      it.onWhiteboardShowFileChooser(acceptTypes, object : NEValueCallback<Array<Uri>> {
        // Adapts the SDK's callback type to the WebView's, passing a null selection through
        // unchanged.
        override fun onReceiveValue(value: Array<Uri>?) = callback.onReceiveValue(value)
      })
    }
    return true
  }

  /**
   * WebView calls JavascriptInterface methods on a background thread of its own, so every state
   * change below is handed to runOnView.
   */
  @JavascriptInterface
  fun postMessage(message: String) {
    // A message that is not valid JSON is dropped without a log line.
    val json = runCatching { JSONObject(message) }.getOrNull() ?: return
    // A missing param becomes an empty object, so the opt lookups below fall back to their
    // defaults.
    val param = json.optJSONObject("param") ?: JSONObject()
    when (json.optString("action")) {
      "webPageLoaded" -> runOnView {
        pageLoaded = true
        // The login must go first: the queued commands are sent after it, in the order they were
        // given.
        sendToWeb(JSONObject().put("action", "webLogin").put("param", loginParam()))
        pending.forEach { sendToWeb(it) }
        pending.clear()
      }
      "webError", "webLoginFailed" -> {
        // A missing code is reported as -1 and a missing msg as an empty string.
        val code = param.optInt("code", -1)
        val msg = param.optString("msg")
        RoomLog.e(TAG, "whiteboard page error: code=$code, msg=$msg")
        // Listeners are notified from runOnView, so with a view present they hear of the error on
        // its thread.
        runOnView { roomListener?.notifyListeners { it.onWhiteboardError(code, msg) } }
      }
      else -> RoomLog.i(TAG, "whiteboard page message: $message")
    }
  }

  /**
   * Android's JSONObject.put drops the key when the value is null. A null background colour, time
   * or private conf therefore leaves that key out of the login message, rather than sending null.
   */
  private fun loginParam(): JSONObject {
    val user = api.getUserInfo()
    val conf = api.getPrivateConf()
    return JSONObject()
      .put("appKey", api.getAppKey())
      .put("channelName", api.getChannelName())
      .put("uid", api.getUid())
      .put("accid", user.imAccid)
      .put("token", user.imToken)
      .put("checksum", api.getChecksum())
      .put("curTime", api.getCurTime())
      .put("nonce", api.getNonce())
      .put("showToolCollection", showToolCollection)
      .put("enableDraw", isEnableDraw)
      .put("backgroundColor", canvasBackgroundColor)
      .put(
        "privateConf",
        conf?.let {
          JSONObject()
            .put("roomServerAddr", it.roomServerAddr)
            .put("sdkLogNosAddr", it.sdkLogNosAddr)
            .put("dataReportAddr", it.dataReportAddr)
            .put("directNosAddr", it.directNosAddr)
            .put("mediaUploadAddr", it.mediaUploadAddr)
            .put("docTransAddr", it.docTransAddr)
            .put("fontDownloadUrl", it.fontDownloadUrl)
        })
  }

  private fun callWeb(action: String, param: JSONObject) {
    val message = JSONObject().put("action", action).put("param", param)
    // Checked inside runOnView, so a command and the load report that flips the flag are handled
    // in one sequence on the view's thread.
    runOnView { if (pageLoaded) sendToWeb(message) else pending.add(message) }
  }

  private fun sendToWeb(message: JSONObject) {
    // JSONObject's toString is a JSON literal, so the script is a call like
    // WebJSBridge({"action":…,"param":…}). The script's result is not read.
    api.getWhiteboardView()?.evaluateJavascript("WebJSBridge($message)", null)
  }

  private fun runOnView(action: () -> Unit) {
    val view = api.getWhiteboardView()
    // With no view the action runs at once on the caller's thread. Otherwise View.post queues it
    // on the view's UI thread, which evaluateJavascript requires.
    if (view == null) action() else view.post(action)
  }

  companion object {
    const val TAG = "WhiteboardJsBridge"
  }
}
