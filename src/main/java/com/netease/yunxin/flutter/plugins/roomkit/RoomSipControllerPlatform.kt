/*
 * Bridges SIP call requests from Dart to the SIP controller of a named room and sends each outcome
 * back through a Pigeon result. Every request first looks up the room context by its uuid, then
 * calls the matching controller method. When the room or its controller is missing, it replies
 * with a ready-made not-found response instead of an error. Attaching to the engine registers this
 * instance as the Dart-side handler, and detaching clears it.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import android.content.Context
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import io.flutter.embedding.engine.plugins.FlutterPlugin

class RoomSipControllerPlatform : Pigeon.RoomSipControllerApi, IPlatform {

    /**
     * Resolved lazily on the first call that needs it, not when the platform object is built.
     */
    private val roomService by lazy { NERoomKit.instance.getService(NERoomService::class.java) }
    private var applicationContext: Context? = null

    override fun callByNumber(
        roomUuid: String,
        number: String,
        countryCode: String,
        extra: String?,
        result: Pigeon.Result<Pigeon.SipCallResponse>
    ) {
        // A null anywhere in the lookup chain skips the call and falls through to the code -1
        // reply after the elvis operator. The SDK's integer code is widened to Long. When data is
        // null, isRepeatedCall becomes false while name and userUuid stay null.
        roomService.getRoomContext(roomUuid)?.sipController?.callByNumber(number, countryCode, extra) { code, msg, data ->
            result.success(
                Pigeon.SipCallResponse.Builder()
                    .setCode(code.toLong())
                    .setMsg(msg)
                    .setIsRepeatedCall(data?.isRepeatedCall ?: false)
                    .setName(data?.name)
                    .setUserUuid(data?.userUuid)
                    .build()
            )
        } ?: result.success(
            Pigeon.SipCallResponse.Builder().setCode(-1).setMsg("Room context not found").setIsRepeatedCall(false).build()
        )
    }

    override fun callByUserUuid(
        roomUuid: String,
        userUuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        // Same lookup pattern; simpleCallback(result) adapts the controller's completion into the
        // SimpleResponse that Dart receives.
        roomService.getRoomContext(roomUuid)?.sipController?.callByUserUuid(userUuid, simpleCallback(result)) ?: result.success(roomContextNotFound)
    }

    override fun callByUserUuids(
        roomUuid: String,
        userUuids: MutableList<String>,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        // The uuid list from Dart is handed over as received, with no de-duplication or empty
        // check here.
        roomService.getRoomContext(roomUuid)?.sipController?.callByUserUuids(userUuids, simpleCallback(result)) ?: result.success(roomContextNotFound)
    }

    override fun cancelCall(
        roomUuid: String,
        userUuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.sipController?.cancelCall(userUuid, simpleCallback(result)) ?: result.success(roomContextNotFound)
    }

    override fun hangUpCall(
        roomUuid: String,
        userUuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.sipController?.hangUpCall(userUuid, simpleCallback(result)) ?: result.success(roomContextNotFound)
    }

    override fun removeCall(
        roomUuid: String,
        userUuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.sipController?.removeCall(userUuid, simpleCallback(result)) ?: result.success(roomContextNotFound)
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        applicationContext = binding.applicationContext
        // Must run before Dart can reach any method above, since it binds this instance to the
        // engine's messenger.
        Pigeon.RoomSipControllerApi.setUp(binding.binaryMessenger, this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Passing null unregisters the handler, so later Dart calls no longer reach this instance.
        Pigeon.RoomSipControllerApi.setUp(binding.binaryMessenger, null)
    }
}
