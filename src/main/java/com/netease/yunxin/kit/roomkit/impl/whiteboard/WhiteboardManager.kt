/*
 * Binds a whiteboard view to a JS bridge and gives the bridge the room's whiteboard settings. init
 * stores the config and view, configures the bridge, registers it as the "jsBridge" JavaScript
 * interface and loads the page. The getters then read from that config, which is lateinit, so they
 * throw if called before init. Drawing, background and camera calls go straight to the bridge, and
 * finish destroys the held view.
 */
package com.netease.yunxin.kit.roomkit.impl.whiteboard

import android.annotation.SuppressLint
import android.text.TextUtils
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.view.NEWhiteboardView
import com.netease.yunxin.kit.roomkit.impl.whiteboard.api.WhiteboardApi
import com.netease.yunxin.kit.roomkit.impl.whiteboard.bridge.WhiteboardJsBridge
import com.netease.yunxin.kit.roomkit.impl.whiteboard.config.NEWbPrivateConf
import com.netease.yunxin.kit.roomkit.impl.whiteboard.config.WhiteboardConfig
import com.netease.yunxin.kit.roomkit.impl.whiteboard.model.WhiteboardUser

class WhiteboardManager : WhiteboardApi() {
  private lateinit var config: WhiteboardConfig
  /**
   * Built once in the constructor with a reference back to this manager, and kept across later
   * init calls.
   */
  val whiteboardJsBridge: WhiteboardJsBridge
  private var webView: NEWhiteboardView? = null

  init {
    whiteboardJsBridge = WhiteboardJsBridge(this)
  }

  fun init(
    webView: NEWhiteboardView,
    config: WhiteboardConfig,
    roomListenerRegistry: ListenerRegistry<NERoomListener>,
    showToolCollection: Boolean = true,
    canvasBackgroundColor: String? = null,
  ) {
    // Must be assigned before initWebView, which reads whiteBoardUrl from it.
    this.config = config
    this.webView = webView
    webView.setWhiteboardJsBridge(whiteboardJsBridge)
    whiteboardJsBridge.setShowToolCollection(showToolCollection)
    whiteboardJsBridge.setRoomListener(roomListenerRegistry)
    // A null color leaves the bridge's current background unchanged.
    if (canvasBackgroundColor != null) {
      whiteboardJsBridge.setCanvasBackgroundColor(canvasBackgroundColor)
    }
    initWebView(webView)
  }

  @SuppressLint("JavascriptInterface")
  private fun initWebView(webView: NEWhiteboardView) {
    webView.addJavascriptInterface(whiteboardJsBridge, "jsBridge")
    whiteboardJsBridge.beforeLoadUrl()
    // TextUtils.isEmpty is true for null or "", so the !! below cannot fail, and both cases fall
    // back to DEFAULT_URL.
    if (TextUtils.isEmpty(config.whiteBoardUrl)) {
      webView.loadUrl(DEFAULT_URL)
    } else {
      webView.loadUrl(config.whiteBoardUrl!!)
    }
  }

  override fun isEnableDraw(): Boolean {
    return whiteboardJsBridge.isEnableDraw
  }

  override fun setEnableDraw(enableDraw: Boolean) {
    whiteboardJsBridge.enableDraw(enableDraw)
  }

  override fun setCanvasBackgroundColor(color: String) {
    whiteboardJsBridge.setCanvasBackgroundColor(color)
  }

  override fun getAppKey(): String {
    return config.appKey
  }

  override fun getChannelName(): String {
    return config.channelName
  }

  override fun getChecksum(): String? {
    return config.wbAuth?.checksum
  }

  override fun getCurTime(): Long? {
    // curTime is stored as text, and toLongOrNull yields null when it is missing or not numeric:
    // "abc" gives null, "1700" gives 1700.
    return config.wbAuth?.curTime?.toLongOrNull()
  }

  override fun getNonce(): String? {
    return config.wbAuth?.nonce
  }

  override fun getPrivateConf(): NEWbPrivateConf? {
    return config.privateConf
  }

  override fun getUid(): Long {
    return config.rtcUid
  }

  override fun getUserInfo(): WhiteboardUser {
    return WhiteboardUser(config.imAccid, config.imToken)
  }

  override fun getWhiteboardView(): NEWhiteboardView? {
    return webView
  }

  /**
   * A null argument destroys whatever view is held. A view other than the held one is ignored and
   * leaves the current view in place.
   */
  override fun finish(webView: NEWhiteboardView?) {
    if (webView == null || webView == this.webView) {
      this.webView?.destroy()
      this.webView = null
    }
  }

  override fun lockCameraWithContent(cameraX: Int, cameraY: Int) {
    whiteboardJsBridge.lockCameraWithContent(cameraX, cameraY)
  }

  companion object {
    const val TAG = "WhiteboardManager"

    /**
     * Interpolated into DEFAULT_URL, so it picks the path of the default page.
     */
    internal const val version = "3.9.6"

    private const val DEFAULT_URL =
      "https://static.example/roomkit-wbsdk-prod/$version/g2/webview.html"
  }
}
