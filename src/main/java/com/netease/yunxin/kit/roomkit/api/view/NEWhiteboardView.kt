/*
 * A WebView for the whiteboard page. init turns on JavaScript and lets media play without a user
 * gesture. It also installs a chrome client that shows script alerts as native dialogs and sends
 * file-chooser requests back to this view. Those requests go to the bridge given through
 * setWhiteboardJsBridge, along with the accepted types and the result callback. Until a bridge is
 * set, every file chooser is declined.
 */
package com.netease.yunxin.kit.roomkit.api.view

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.net.http.SslError
import android.util.AttributeSet
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.netease.yunxin.kit.roomkit.R
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.whiteboard.bridge.WhiteboardJsBridge

@SuppressLint("SetJavaScriptEnabled")
class NEWhiteboardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {
    /**
     * Null until setWhiteboardJsBridge is called; onShowFileChooser reads it on each request, so a
     * bridge set after construction still applies to later choosers.
     */
    private var whiteboardJsBridge: WhiteboardJsBridge? = null
    class FixWebViewClient : WebViewClient() {
        @SuppressLint("WebViewClientOnReceivedSslError")
        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler?,
            error: SslError?,
        ) {
            RoomLog.e(TAG, error.toString())
            val builder = AlertDialog.Builder(view.context)
            builder.setTitle(R.string.ssl_error_title)
            builder.setMessage(error.toString())
            builder.setPositiveButton(android.R.string.ok) { _, _ ->
                handler?.proceed()
            }
            builder.setNegativeButton(android.R.string.cancel) { _, _ ->
                handler?.cancel()
            }
            builder.setCancelable(false)
            builder.create().show()
        }
    }

    /**
     * File-chooser handling is passed in as a function; NEWhiteboardView supplies its own
     * onShowFileChooser, which forwards to the bridge.
     */
    class FixWebChromeClient constructor(
        private val context: Context,
        private val showFileChooser: (
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: WebChromeClient.FileChooserParams
        ) -> Boolean
    ) : WebChromeClient() {
        private var whiteboardJsBridge: WhiteboardJsBridge? = null
        override fun onJsAlert(
            view: WebView,
            url: String,
            message: String,
            result: JsResult,
        ): Boolean {
            // Returning true tells the WebView the alert is handled here. The page's script waits
            // on the JsResult, and because the dialog cannot be dismissed, only OK releases it
            // through confirm().
            val builder = AlertDialog.Builder(view.context)
            builder.setTitle("Alert")
            builder.setMessage(message)
            builder.setPositiveButton(android.R.string.ok) { _, _ ->
                result.confirm()
            }
            builder.setCancelable(false)
            builder.create().show()
            return true
        }

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            // Returning true promises filePathCallback will be invoked later; returning false
            // tells the WebView the callback will not be used.
            return showFileChooser(filePathCallback, fileChooserParams)
        }
    }

    internal fun onShowFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean {
        // With no bridge set, the Elvis operator yields false and the chooser is treated as not
        // handled; otherwise the bridge's result decides.
        return whiteboardJsBridge?.setFileValueCallback(fileChooserParams.acceptTypes, filePathCallback) ?: false
    }
    fun setWhiteboardJsBridge(whiteboardJsBridge: WhiteboardJsBridge) {
        this.whiteboardJsBridge = whiteboardJsBridge
    }
    init {
        // Lets audio or video in the whiteboard page start from script without a tap.
        settings.mediaPlaybackRequiresUserGesture = false
        settings.javaScriptEnabled = true
        // Installed in init so that every page loaded into this view gets alert dialogs and
        // file-chooser routing from the start.
        this.webChromeClient = FixWebChromeClient(context,::onShowFileChooser)
        this.webViewClient = FixWebViewClient()
    }

    companion object {
        const val TAG = "NEWhiteboardView"
    }
}
