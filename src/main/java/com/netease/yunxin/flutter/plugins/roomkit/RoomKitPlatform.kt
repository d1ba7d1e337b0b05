/*
 * Bridges the Flutter RoomKitApi channel to the NERoomKit singleton on Android. It turns Pigeon
 * request objects into SDK options, and SDK results back into Pigeon responses. onAttachedToEngine
 * must run first: it stores the application context that initialize needs and registers this
 * object as the channel handler. onDetachedFromEngine removes that registration again.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import android.content.Context
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomKitOptions
import com.netease.yunxin.kit.roomkit.api.NERoomLanguage
import com.netease.yunxin.kit.roomkit.api.model.NEMixPushConfig
import com.netease.yunxin.kit.roomkit.api.model.NEServerConfig
import io.flutter.embedding.engine.plugins.FlutterPlugin

class RoomKitPlatform : IPlatform, Pigeon.RoomKitApi {
    /**
     * Set only in onAttachedToEngine, so calling initialize before attachment throws because the
     * lateinit property is still unassigned.
     */
    private lateinit var applicationContext: Context

    override fun uploadLog(result: Pigeon.Result<String>) {
        // The log path is passed to success whatever code and msg the SDK reports.
        NERoomKit.instance.uploadLog { code, msg, logPath ->
            result.success(logPath)
        }
    }

    override fun getCurrentLogPath(result: Pigeon.Result<String>) {
        result.success(NERoomKit.instance.sdkLogPath)
    }

    override fun updateApnsToken(
        apnsToken: String,
        cerName: String?,
        result: Pigeon.Result<String>
    ) {
        // Android not support
    }

    override fun initialize(
        options: Pigeon.InitializeRequest,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        // A null extras map and a null mix-push map both become empty maps before reaching the
        // SDK. The SDK callback is wrapped by simpleCallback, which turns its code and msg into a
        // SimpleResponse.
        NERoomKit.instance.initialize(
            applicationContext,
            NERoomKitOptions(
                options.appKey,
                options.useAssetServerConfig,
                NEServerConfig.fromJson(options.serverConfigJson),
                options.serverUrl,
                options.extras ?: emptyMap(),
                NEMixPushConfig.fromJson(options.mixPushConfigJson ?: emptyMap())
            ),
            result.simpleCallback()
        )
    }

    override fun invokeMethod(
        method: String,
        args: Map<String, Any>?,
        result: Pigeon.Result<Any>
    ) {
        result.success(NERoomKit.instance.invokeMethod(method, args))
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        applicationContext = binding.applicationContext
        Pigeon.RoomKitApi.setUp(binding.binaryMessenger, this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Passing null unregisters the handlers set in onAttachedToEngine, so no further channel
        // calls reach this object.
        Pigeon.RoomKitApi.setUp(binding.binaryMessenger, null)
    }

    override fun sdkVersions(): Pigeon.SDKVersions {
        val versions = NERoomKit.instance.sdkVersions
        return Pigeon.SDKVersions.Builder()
            .setImVersion(versions.imVersion)
            .setRtcVersion(versions.rtcVersion)
            .setWhiteboardVersion(versions.whiteboardVersion)
            .setRoomKitVersion(versions.roomKitVersion)
            .build()
    }

    override fun getDeviceId(): String {
        return NERoomKit.instance.deviceId
    }

    override fun switchLanguage(args: String): Long {
        return applyLanguage(args)
    }

    /**
     * Matching is exact, so only "zh", "en" and "ja" pick a fixed language; for example "zh-CN" or
     * "fr" falls through to AUTOMATIC. The SDK's Int result is widened to Long for Pigeon.
     */
    fun applyLanguage(languageCode: String): Long = NERoomKit.instance.switchLanguage(
        when (languageCode) {
            "zh" -> NERoomLanguage.CHINESE
            "en" -> NERoomLanguage.ENGLISH
            "ja" -> NERoomLanguage.JAPANESE
            else -> NERoomLanguage.AUTOMATIC
        }
    ).toLong()
}
