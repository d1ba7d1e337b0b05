// Stand-in for the vendor kit's IM client (IMKitClient): starts the IM SDK, logs in and out, tells the status and the
// account, and hands out the SDK's observers; the work is done by the IM server stand-in (com.netease.nimlib.sdk.IMServer).
package com.netease.yunxin.kit.corekit.im

import android.content.Context
import com.netease.nimlib.sdk.IMServer
import com.netease.nimlib.sdk.SDKOptions
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver
import com.netease.nimlib.sdk.passthrough.PassthroughServiceObserve
import com.netease.yunxin.kit.corekit.im.login.LoginCallback

object IMKitClient {
    private val lifecycleObserver = SdkLifecycleObserver()
    private val authObserver = AuthServiceObserver()
    private val chatRoomObserver = ChatRoomServiceObserver()
    private val passthroughObserver = PassthroughServiceObserve()

    fun hasInit(): Boolean = IMServer.isInitialized()

    /** Keeps the options for initSDK; a given LoginInfo is logged in once the SDK has started. */
    fun config(context: Context, loginInfo: LoginInfo?, options: SDKOptions) {
        IMServer.config(context, options)
        loginInfo?.let { info -> lifecycleObserver.observeMainProcessInitCompleteResult({ if (it) runCatching { IMServer.login(info) } }, true) }
    }

    fun initSDK() = IMServer.initSDK()

    fun getSDKLifecycleObserver(): SdkLifecycleObserver = lifecycleObserver

    fun getAuthServiceObserver(): AuthServiceObserver = authObserver

    fun getChatRoomServiceObserver(): ChatRoomServiceObserver = chatRoomObserver

    fun getPassthroughServiceObserve(): PassthroughServiceObserve = passthroughObserver

    fun getStatus(): StatusCode = IMServer.status

    fun hasLogin(): Boolean = IMServer.account() != null && IMServer.status == StatusCode.LOGINED

    fun account(): String? = IMServer.account()

    fun loginIM(info: LoginInfo, callback: LoginCallback<in LoginInfo>?) {
        try {
            val result = IMServer.login(info)
            callback?.onSuccess(result)
        } catch (e: IMServer.Failure) {
            callback?.onError(e.code, e.message ?: "login failed")
        }
    }

    fun logoutIM(callback: LoginCallback<Void>?) {
        IMServer.logout()
        callback?.onSuccess(null)
    }

    fun getSDKVersion(): String = IMServer.VERSION
}
