/*
 * Connects the room kit's auth service to Flutter through Pigeon. Login, logout and login-state
 * calls from Dart go to the lazily fetched NEAuthService, and auth events come back to Dart as
 * status strings through an event sink. Attaching to the engine registers the API handler, creates
 * the sink and adds the listener, and detaching undoes all three. Any event that arrives once the
 * sink is null is dropped.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.service.NEAuthEvent
import com.netease.yunxin.kit.roomkit.api.service.NEAuthListener
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import io.flutter.embedding.engine.plugins.FlutterPlugin

class AuthServicePlatform : IPlatform, Pigeon.AuthServiceApi {

    /**
     * Null before attach and after detach; the listener reads it on every event, so it must stay
     * nullable.
     */
    var authStatusEventSink: Pigeon.AuthStatusEventSink? = null

    private val authService: NEAuthService by lazy {
        NERoomKit.instance.getService(NEAuthService::class.java)
    }

    /**
     * Lazy, so the one instance passed to addAuthListener on attach is the same one given to
     * removeAuthListener on detach.
     */
    private val authEventListener by lazy {
        object : NEAuthListener {
            override fun onAuthEvent(evt: NEAuthEvent) {
                authStatusEventSink?.onAuthStatusChanged(
                    Pigeon.AuthStatusEvent.Builder()
                    .setStatus(when (evt) {
                        NEAuthEvent.KICK_OUT -> "KickOut"
                        NEAuthEvent.TOKEN_EXPIRED -> "TokenExpired"
                        NEAuthEvent.INCORRECT_TOKEN -> "IncorrectToken"
                        NEAuthEvent.FORBIDDEN -> "Forbidden"
                        NEAuthEvent.ACCOUNT_TOKEN_ERROR -> "AccountTokenError"
                        NEAuthEvent.LOGGED_IN -> "LoggedIn"
                        NEAuthEvent.LOGGED_OUT -> "LoggedOut"
                        NEAuthEvent.RECONNECTED -> "Reconnected"
                    })
                    .setIsLoggedIn(authService.isLoggedIn)
                    .build()
                ) { }
            }
        }
    }

    override fun isLoggedIn(): Boolean = isLoggedInNow()

    override fun login(
        account: String,
        token: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        authService.login(
            account, token,
            simpleCallback(result)
        )
    }

    override fun logout(result: Pigeon.Result<Pigeon.SimpleResponse>) {
        authService.logout(
            simpleCallback(result)
        )
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        Pigeon.AuthServiceApi.setUp(binding.getBinaryMessenger(), this)
        authStatusEventSink = Pigeon.AuthStatusEventSink(binding.getBinaryMessenger())
        authService.addAuthListener(authEventListener)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        Pigeon.AuthServiceApi.setUp(binding.getBinaryMessenger(), null)
        authStatusEventSink = null
        authService.removeAuthListener(authEventListener)
    }

    fun isLoggedInNow() = authService.isLoggedIn
}
