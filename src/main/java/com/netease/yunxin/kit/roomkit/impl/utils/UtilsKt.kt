/*
 * Suspends the caller until NetworkUtils reports a connection, and returns at once if already
 * connected. A temporary listener resumes the coroutine on the first connected callback that still
 * sees a connection and then removes itself; cancelling the coroutine also removes it.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import com.netease.yunxin.kit.common.utils.NetworkUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

@SuppressLint("MissingPermission")
internal suspend fun waitUntilNetworkAvailable() {
    if (NetworkUtils.isConnected()) {
        return
    }
    suspendCancellableCoroutine { continuation ->
        val listener = object : NetworkUtils.NetworkStateListener {
            override fun onConnected(networkType: NetworkUtils.NetworkType?) {
                // The isActive check stops a later connected callback from resuming the
                // continuation a second time before the posted unregistration has run.
                if (NetworkUtils.isConnected() && continuation.isActive) {
                    // unregister on the main thread, outside of the listener callback
                    Handler(Looper.getMainLooper()).post {
                        NetworkUtils.unregisterNetworkStatusChangedListener(this)
                    }
                    continuation.resume(Unit)
                }
            }

            override fun onDisconnected() {
            }
        }
        NetworkUtils.registerNetworkStatusChangedListener(listener)
        continuation.invokeOnCancellation {
            NetworkUtils.unregisterNetworkStatusChangedListener(listener)
        }
    }
}
