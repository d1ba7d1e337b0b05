// Stand-in for the IM SDK's login observer: tells each change of the connection and login status.
package com.netease.nimlib.sdk.auth

import com.netease.nimlib.sdk.IMServer
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.StatusCode

class AuthServiceObserver {
    fun observeOnlineStatus(observer: Observer<StatusCode>, register: Boolean) =
        IMServer.onlineStatusObservers.register(observer, register)
}
