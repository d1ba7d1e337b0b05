/*
 * Bridges the Flutter room context channel to the native room service. Each handler looks up the
 * room context for roomUuid, passes its arguments to the matching context method, and reports the
 * outcome through the channel's result. When no context exists for the room, the handler replies
 * through result.success with a not-found response instead of a channel error. Attaching to the
 * engine registers this object as the channel handler, and detaching clears it, so calls arrive
 * only between those two steps.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.JoinRoomResponse
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.Result
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.RoomContextApi
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.SimpleResponse
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import io.flutter.embedding.engine.plugins.FlutterPlugin

class RoomContextPlatform : RoomContextApi, IPlatform {

    /**
     * The service is fetched on first use rather than at construction, so the kit instance is
     * queried only once a channel call arrives, and every later call reuses the same service.
     */
    private val roomService: NERoomService by lazy {
        NERoomKit.instance.getService(NERoomService::class.java)
    }

    // RoomContextApi
    override fun changeMemberName(
        roomUuid: String,
        userUuid: String,
        name: String,
        result: Result<SimpleResponse>
    ) {
        // The context is looked up again on every call rather than cached. The reply therefore
        // reflects the rooms the service holds at that moment, and an unknown roomUuid falls
        // through to the not-found reply.
        roomService.getRoomContext(roomUuid)
            ?.changeMemberName(userUuid, name, simpleCallback(result))
            ?: result.success(getRoomContextNotFound())
    }

    override fun changeMemberRole(
        roomUuid: String,
        userUuid: String,
        role: String,
        result: Result<SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)
            ?.changeMemberRole(userUuid, role, simpleCallback(result))
            ?: result.success(getRoomContextNotFound())
    }

    /**
     * The whole user-to-role map goes out in a single request, and an empty map is forwarded as
     * is.
     */
    override fun changeMembersRole(
        roomUuid: String,
        userRoleMap: MutableMap<String, String>,
        result: Result<SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)
            ?.changeMembersRole(userRoleMap, simpleCallback(result))
            ?: result.success(getRoomContextNotFound())
    }

    override fun changeMyName(roomUuid: String, name: String, result: Result<SimpleResponse>) {
        roomService.getRoomContext(roomUuid)
            ?.changeMyName(name, simpleCallback(result))
            ?: result.success(getRoomContextNotFound())
    }

    override fun deleteMemberProperty(
        roomUuid: String,
        userUuid: String,
        key: String,
        result: Result<SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)
            ?.deleteMemberProperty(userUuid, key, simpleCallback(result))
            ?: result.success(getRoomContextNotFound())
    }

    override fun deleteRoomProperty(roomUuid: String, key: String, result: Result<SimpleResponse>) {
        roomService.getRoomContext(roomUuid)
            ?.deleteRoomProperty(key, simpleCallback(result))
            ?: result.success(getRoomContextNotFound())
    }

    override fun enableRoomBlacklist(
        roomUuid: String,
        enable: Boolean,
        result: Result<SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)
            ?.enableRoomBlacklist(enable, simpleCallback(result))
            ?: result.success(getRoomContextNotFound())
    }

    override fun endRoom(roomUuid: String, flag: Boolean, result: Result<SimpleResponse>) {
        roomService.getRoomContext(roomUuid)
            ?.endRoom(flag, simpleCallback(result))
            ?: result.success(getRoomContextNotFound())
    }

    override fun handOverMyRole(roomUuid: String, userUuid: String, result: Result<SimpleResponse>) {
        roomService.getRoomContext(roomUuid)
            ?.handOverMyRole(userUuid, simpleCallback(result))
            ?: result.success(getRoomContextNotFound())
    }

    override fun kickMemberOut(
        roomUuid: String,
        userUuid: String,
        flag: Boolean,
        result: Result<SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)
            ?.kickMemberOut(userUuid, flag, simpleCallback(result))
            ?: result.success(getRoomContextNotFound())
    }

    override fun leaveRoom(roomUuid: String, result: Result<SimpleResponse>) {
        roomService.getRoomContext(roomUuid)
            ?.leaveRoom(simpleCallback(result))
            ?: result.success(getRoomContextNotFound())
    }

    override fun lockRoom(roomUuid: String, result: Result<SimpleResponse>) {
        roomService.getRoomContext(roomUuid)
            ?.lockRoom(simpleCallback(result))
            ?: result.success(getRoomContextNotFound())
    }

    /**
     * Registers this object as the handler for RoomContextApi messages on the engine's binary
     * messenger.
     */
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        RoomContextApi.setUp(binding.binaryMessenger, this)
    }

    /**
     * Passing null removes the handler, so messages sent after detachment no longer reach this
     * object.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        RoomContextApi.setUp(binding.binaryMessenger, null)
    }

    /**
     * This handler answers with a JoinRoomResponse rather than a SimpleResponse, so it builds its
     * own result mapping and its own not-found reply instead of using the shared helpers.
     */
    override fun rejoinAfterAdmittedToRoom(
        roomUuid: String,
        result: Result<JoinRoomResponse>
    ) {
        roomService.getRoomContext(roomUuid)
            ?.rejoinAfterAdmittedToRoom(
                FlutterResultCallback(result) { code, msg, _ ->
                    JoinRoomResponse.Builder().setCode(code.toLong()).setMsg(msg)
                        .setSnapshot(
                            if (code == 0)
                                roomService.getRoomContext(roomUuid)?.let {
                                    mapToRoomSnapshot(it)
                                } else null
                        ).build()
                }
            )
            ?: result.success(
                JoinRoomResponse.Builder().setCode(-1).setMsg("Room context not found")
                    .build()
            )

    }

    override fun startCloudRecord(roomUuid: String, result: Result<SimpleResponse>) {
        roomService.getRoomContext(roomUuid)
            ?.startCloudRecord(simpleCallback(result))
            ?: result.success(getRoomContextNotFound())

    }

    override fun stopCloudRecord(roomUuid: String, result: Result<SimpleResponse>) {
        roomService.getRoomContext(roomUuid)
            ?.stopCloudRecord(simpleCallback(result))
            ?: result.success(getRoomContextNotFound())

    }

    override fun unlockRoom(roomUuid: String, result: Result<SimpleResponse>) {
        roomService.getRoomContext(roomUuid)
            ?.unlockRoom(simpleCallback(result))
            ?: result.success(getRoomContextNotFound())

    }

    override fun updateMemberProperty(
        roomUuid: String,
        userUuid: String,
        key: String,
        value: String,
        result: Result<SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)
            ?.updateMemberProperty(userUuid, key, value, simpleCallback(result))
            ?: result.success(getRoomContextNotFound())
    }

    /**
     * extra may be null and is forwarded unchanged alongside key and value.
     */
    override fun updateRoomProperty(
        roomUuid: String,
        key: String,
        value: String,
        extra: String?,
        result: Result<SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)
            ?.updateRoomProperty(key, value, extra, simpleCallback(result))
            ?: result.success(getRoomContextNotFound())
    }
}
