package com.netease.yunxin.kit.roomkit.api

import android.annotation.SuppressLint
import android.content.Context

import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.api.service.NEBaseService
import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelService
import com.netease.yunxin.kit.roomkit.api.service.NENosService
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import com.netease.yunxin.kit.roomkit.impl.RoomKitImplWithReporter

import kotlin.jvm.JvmStatic

/**
 * Interface of RoomKit services
 */
interface NERoomKit {

    /**
     * One shared object is created eagerly with the companion. It is held in a static field for
     * the life of the process, which is why the StaticFieldLeak lint check is suppressed.
     */
    companion object {
        /**
         * Get the instance of room kit.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField
        val instance: NERoomKit = RoomKitImplWithReporter()

        /**
         * Get the instance of room kit.
         */
        @JvmStatic
        fun getInstance(): NERoomKit {
            // Returns the same object as the JvmField, so Java callers get one RoomKit whether
            // they use the static field or this static method. Getting it does not initialize it,
            // because initialize takes a Context separately.
            return instance
        }
    }

    /**
     * RoomKit service
     */
    val roomService: NERoomService

    /**
     * AuthService
     */
    val authService: NEAuthService

    /**
     * Message Channel Service
     */
    val messageChannelService: NEMessageChannelService

    /**
     * Nos Service
     */
    val nosService: NENosService

    /**
     * versions of SDK
     */
    val sdkVersions: NESDKVersions

    /**
     * deviceId
     */
    val deviceId: String

    /**
     * SDK log path
     */
    val sdkLogPath: String?

    /**
     * Check if RoomKit instance is initialized.
     * true if it's initialized, or false if not.
     */
    val isInitialized: Boolean

    /**
     * Add a listener for events fired by RoomKit.
     */
    fun addGlobalEventListener(listener: NEGlobalEventListener)

    /**
     * Remove a listener for events fired by RoomKit.
     */
    fun removeGlobalEventListener(listener: NEGlobalEventListener)

    /**
     * Initialize RoomKit.
     * @param context Context of application
     * @param options RoomKit configuration
     * @param callback callback of the operation
     */
    fun initialize(
        context: Context,
        options: NERoomKitOptions,
        callback: NECallback<Unit>
    )

    /**
     * Get RoomKit Service with the specified type.
     * @param type Type of the service
     */
    fun <T : NEBaseService> getService(type: Class<T>): T

    /**
     * Call RoomKit methods
     * @param method Name of the method
     * @param arguments Arguments of the method
     */
    fun invokeMethod(method: String, arguments: Map<String, Any>?): Any?

    /**
     * Upload SDK log.
     */
    fun uploadLog(callback: NECallback<String>?)

    /**
     * Switch language for RoomKit
     *
     * @param language the language to switch to
     * @return result code
     */
    fun switchLanguage(language: NERoomLanguage): Int
}
