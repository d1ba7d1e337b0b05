/*
 * Bridges Flutter call-invitation requests for a room to the native room kit. Each Pigeon method
 * looks up the room context by roomUuid, passes the user uuid(s) to its invite controller, and
 * reports the outcome to the Pigeon result through simpleCallback. Handlers are registered on
 * engine attach and cleared on detach, so calls arrive only between the two.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import android.content.Context

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.service.NERoomService

import io.flutter.embedding.engine.plugins.FlutterPlugin

class RoomAppControllerPlatform : Pigeon.RoomAppControllerApi, IPlatform {
    private lateinit var applicationContext: Context
    /**
     * The service is fetched on first use rather than at construction, so NERoomKit.instance is
     * first touched when a Flutter call arrives.
     */
    private val roomService by lazy { NERoomKit.instance.getService(NERoomService::class.java) }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        applicationContext = binding.applicationContext
        Pigeon.RoomAppControllerApi.setUp(binding.binaryMessenger, this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Passing null unregisters the handlers, so the messenger stops routing calls to this
        // instance.
        Pigeon.RoomAppControllerApi.setUp(binding.binaryMessenger, null)
    }

    override fun callByUserUuid(roomUuid: String, userUuid: String, result: Pigeon.Result<Pigeon.SimpleResponse>) {
        // If either the room context or its appInviteController is null, the chain yields null and
        // the elvis answers with roomContextNotFound. The other three methods share this pattern.
        roomService.getRoomContext(roomUuid)?.let {
            it.appInviteController?.callByUserUuid(userUuid, simpleCallback(result))
        } ?: result.success(roomContextNotFound)
    }

    override fun callByUserUuids(roomUuid: String, userUuids: List<String>, result: Pigeon.Result<Pigeon.SimpleResponse>) {
        roomService.getRoomContext(roomUuid)?.let {
            it.appInviteController?.callByUserUuids(userUuids, simpleCallback(result))
        } ?: result.success(roomContextNotFound)
    }

    override fun cancelCall(roomUuid: String, userUuid: String, result: Pigeon.Result<Pigeon.SimpleResponse>) {
        roomService.getRoomContext(roomUuid)?.let {
            it.appInviteController?.cancelCall(userUuid, simpleCallback(result))
        } ?: result.success(roomContextNotFound)
    }

    override fun removeCall(roomUuid: String, userUuid: String, result: Pigeon.Result<Pigeon.SimpleResponse>) {
        roomService.getRoomContext(roomUuid)?.let {
            it.appInviteController?.removeCall(userUuid, simpleCallback(result))
        } ?: result.success(roomContextNotFound)
    }

}
