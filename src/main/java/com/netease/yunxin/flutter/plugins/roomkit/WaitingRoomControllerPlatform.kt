/*
 * Connects Flutter calls on the Pigeon waiting-room API to the waiting-room controller of the room
 * named by roomUuid. Each method looks up the room context through a lazily fetched room service.
 * If the context or its controller is missing, it answers Flutter at once with a failure response
 * and does not throw. Otherwise it forwards the arguments to the controller and returns the
 * outcome through a callback wrapped around the Pigeon result. onAttachedToEngine must run before
 * any Flutter call can reach this object, and onDetachedFromEngine removes the handler again.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import io.flutter.embedding.engine.plugins.FlutterPlugin

class WaitingRoomControllerPlatform : Pigeon.WaitingRoomControllerApi, IPlatform {
    /**
     * The service is fetched on first use rather than at construction, so building this object
     * does not touch NERoomKit.instance.
     */
    private val roomService: NERoomService by lazy {
        NERoomKit.instance.getService(NERoomService::class.java)
    }

    override fun admitAllMembers(
        roomUuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        val roomContext = roomService.getRoomContext(roomUuid)
        // A missing room context and a room whose context has no waiting-room controller both lead
        // to the else branch, so the Flutter side gets the same roomContextNotFound reply for
        // either case.
        val waitingRoomController = roomContext?.waitingRoomController
        if (waitingRoomController != null) {
            waitingRoomController.admitAllMembers(simpleCallback(result))
        } else {
            result.success(roomContextNotFound)
        }
    }

    override fun changeMemberName(
        roomUuid: String,
        userUuid: String,
        name: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        val roomContext = roomService.getRoomContext(roomUuid)
        val waitingRoomController = roomContext?.waitingRoomController
        if (waitingRoomController != null) {
            waitingRoomController.changeMemberName(userUuid, name, simpleCallback(result))
        } else {
            result.success(roomContextNotFound)
        }
    }

    override fun enableWaitingRoomOnEntry(
        roomUuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        val roomContext = roomService.getRoomContext(roomUuid)
        val waitingRoomController = roomContext?.waitingRoomController
        if (waitingRoomController != null) {
            waitingRoomController.enableWaitingRoomOnEntry(simpleCallback(result))
        } else {
            result.success(roomContextNotFound)
        }
    }

    override fun getWaitingRoomManagerList(
        roomUuid: String,
        result: Pigeon.Result<Pigeon.WaitingRoomGetManagerListResult>,
    ) {
        val roomContext = roomService.getRoomContext(roomUuid)
        val waitingRoomController = roomContext?.waitingRoomController
        if (waitingRoomController != null) {
            // The Int code is widened to Long for Pigeon, and the message is passed through
            // unchanged.
            waitingRoomController.getWaitingRoomManagerList { code, message, managers ->
                val list = mutableListOf<Pigeon.RoomManager>()
                // When managers is null, the loop is skipped and an empty list is sent rather than
                // null.
                managers?.forEach {
                    list.add(
                        Pigeon.RoomManager.Builder()
                            .setUuid(it.uuid)
                            .setAvatar(it.avatar)
                            .setName(it.name)
                            .setRole(it.role)
                            .build(),
                    )
                }
                result.success(
                    Pigeon.WaitingRoomGetManagerListResult.Builder()
                        .setCode(code.toLong())
                        .setMsg(message)
                        .setManagers(list)
                        .build(),
                )
            }
        } else {
            // The failure is built here with code -1 and a fixed message, and no managers list is
            // set, unlike the success path.
            result.success(
                Pigeon.WaitingRoomGetManagerListResult.Builder()
                    .setCode(-1)
                    .setMsg("Room context not found")
                    .build(),
            )
        }
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Registers this object as the handler for every WaitingRoomControllerApi channel on the
        // engine's messenger.
        Pigeon.WaitingRoomControllerApi.setUp(binding.binaryMessenger, this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Passing null clears the handlers, so later Flutter calls no longer reach this object.
        Pigeon.WaitingRoomControllerApi.setUp(binding.binaryMessenger, null)
    }

    override fun putInWaitingRoom(
        roomUuid: String,
        userUuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        val roomContext = roomService.getRoomContext(roomUuid)
        val waitingRoomController = roomContext?.waitingRoomController
        if (waitingRoomController != null) {
            waitingRoomController.putInWaitingRoom(userUuid, simpleCallback(result))
        } else {
            result.success(roomContextNotFound)
        }
    }

    override fun admitMember(
        roomUuid: String,
        userUuid: String,
        enableChat: Boolean,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        val roomContext = roomService.getRoomContext(roomUuid)
        val waitingRoomController = roomContext?.waitingRoomController
        if (waitingRoomController != null) {
            // enableChat is forwarded unchanged alongside the user being admitted.
            waitingRoomController.admitMember(userUuid, enableChat, simpleCallback(result))
        } else {
            result.success(roomContextNotFound)
        }
    }

    override fun disableWaitingRoomOnEntry(
        roomUuid: String,
        enable: Boolean,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        val roomContext = roomService.getRoomContext(roomUuid)
        val waitingRoomController = roomContext?.waitingRoomController
        if (waitingRoomController != null) {
            // The enable flag is passed to disableWaitingRoomOnEntry exactly as received from
            // Flutter.
            waitingRoomController.disableWaitingRoomOnEntry(enable, simpleCallback(result))
        } else {
            result.success(roomContextNotFound)
        }
    }

    override fun expelAllMembers(
        roomUuid: String,
        keepOwner: Boolean,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        val roomContext = roomService.getRoomContext(roomUuid)
        val waitingRoomController = roomContext?.waitingRoomController
        if (waitingRoomController != null) {
            // keepOwner is forwarded unchanged to the controller.
            waitingRoomController.expelAllMembers(keepOwner, simpleCallback(result))
        } else {
            result.success(roomContextNotFound)
        }
    }

    override fun expelMember(
        roomUuid: String,
        userUuid: String,
        enable: Boolean,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        val roomContext = roomService.getRoomContext(roomUuid)
        val waitingRoomController = roomContext?.waitingRoomController
        if (waitingRoomController != null) {
            waitingRoomController.expelMember(userUuid, enable, simpleCallback(result))
        } else {
            result.success(roomContextNotFound)
        }
    }

    /**
     * pageSize arrives as a Long and is narrowed with toInt, which keeps only the low 32 bits. For
     * example, 4294967297 becomes 1, while ordinary page sizes pass through unchanged.
     */
    override fun getMemberList(
        roomUuid: String,
        pageSize: Long,
        anchor: Long,
        orderAsc: Boolean,
        result: Pigeon.Result<Pigeon.WaitingRoomGetMemberListResult>,
    ) {
        val roomContext = roomService.getRoomContext(roomUuid)
        val waitingRoomController = roomContext?.waitingRoomController
        if (waitingRoomController != null) {
            // The anchor is the join-time timestamp and pageSize the limit. A null data list
            // becomes an empty members list.
            waitingRoomController.getMemberList(
                anchor,
                pageSize.toInt(),
                orderAsc,
                FlutterResultCallback(result) { code, message, data ->
                    Pigeon.WaitingRoomGetMemberListResult.Builder()
                        .setCode(code.toLong())
                        .setMsg(message)
                        .setMembers(
                            data?.map { it.mapToWaitingRoomMember() }?.toMutableList() ?: emptyList(),
                        )
                        .build()
                },
            )
        } else {
            // As with the manager list, this failure uses code -1 and sets no members, whereas the
            // success path substitutes an empty list.
            result.success(
                Pigeon.WaitingRoomGetMemberListResult.Builder()
                    .setCode(-1)
                    .setMsg("Room context not found")
                    .build(),
            )
        }
    }
}
