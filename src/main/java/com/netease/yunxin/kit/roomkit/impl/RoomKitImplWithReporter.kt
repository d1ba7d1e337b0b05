/*
 * Wraps a room kit so that initialization also starts the reporter; the wrapped kit defaults to a
 * new RoomKitImpl. Apart from initialize, every member forwards directly to the wrapped kit, so
 * services, listeners, the initialized flag and language state all live there. Reporter setup uses
 * the context and the app key from the options.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.content.Context
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NEGlobalEventListener
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomKitOptions
import com.netease.yunxin.kit.roomkit.api.NERoomLanguage
import com.netease.yunxin.kit.roomkit.api.NESDKVersions
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.api.service.NEBaseService
import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelService
import com.netease.yunxin.kit.roomkit.api.service.NENosService
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import com.netease.yunxin.kit.roomkit.impl.utils.RoomReporter

/**
 * Delegating [NERoomKit] that initializes [RoomReporter] before initializing the wrapped kit.
 */
internal class RoomKitImplWithReporter(private val roomKit: NERoomKit = RoomKitImpl()) : NERoomKit {

    /**
     * If RoomReporter.init throws, the wrapped kit is never initialized and the callback is never
     * called; otherwise the callback is handed on unchanged, so the caller hears only the wrapped
     * kit's result.
     */
    override fun initialize(context: Context, options: NERoomKitOptions, callback: NECallback<Unit>) {
        RoomReporter.init(context, options.appKey)
        roomKit.initialize(context, options, callback)
    }

    override fun addGlobalEventListener(listener: NEGlobalEventListener) {
        roomKit.addGlobalEventListener(listener)
    }

    /**
     * These getters read the wrapped kit on each access, so they reflect its current state.
     */
    override val authService: NEAuthService
        get() = roomKit.authService

    override val deviceId: String
        get() = roomKit.deviceId

    override val messageChannelService: NEMessageChannelService
        get() = roomKit.messageChannelService

    override val nosService: NENosService
        get() = roomKit.nosService

    override val roomService: NERoomService
        get() = roomKit.roomService

    override val sdkLogPath: String?
        get() = roomKit.sdkLogPath

    override val sdkVersions: NESDKVersions
        get() = roomKit.sdkVersions

    /**
     * Type lookup, and any failure for an unknown type, is left to the wrapped kit.
     */
    override fun <T : NEBaseService> getService(type: Class<T>): T {
        return roomKit.getService(type)
    }

    override fun invokeMethod(method: String, arguments: Map<String, Any>?): Any? {
        return roomKit.invokeMethod(method, arguments)
    }

    override val isInitialized: Boolean
        get() = roomKit.isInitialized

    override fun removeGlobalEventListener(listener: NEGlobalEventListener) {
        roomKit.removeGlobalEventListener(listener)
    }

    override fun switchLanguage(language: NERoomLanguage): Int {
        return roomKit.switchLanguage(language)
    }

    override fun uploadLog(callback: NECallback<String>?) {
        roomKit.uploadLog(callback)
    }
}
