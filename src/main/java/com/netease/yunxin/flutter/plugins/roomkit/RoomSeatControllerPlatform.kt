/*
 * Serves the seat-management calls that Dart sends for a room, by finding that room's context
 * through the room service and forwarding each request to its seat controller. Each handler
 * follows the same path: it resolves roomUuid, converts Pigeon argument types such as Long indices
 * to Int, calls the controller with a callback, and replies through the Pigeon result. When the
 * given room has no context or no seat controller, the handler replies at once with a not-found
 * response and does not call the controller. Calls from Dart reach these handlers only after
 * onAttachedToEngine has registered this object on the engine's messenger.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import com.netease.yunxin.kit.roomkit.api.service.NESeatInvitationItem
import io.flutter.embedding.engine.plugins.FlutterPlugin

class RoomSeatControllerPlatform :
    Pigeon.RoomSeatControllerApi,
    IPlatform {
    /**
     * Resolved on first use rather than at construction, so NERoomKit is asked for the service
     * only once a seat call arrives, and later calls reuse the same instance.
     */
    private val roomService by lazy {
        NERoomKit.instance.getService(
            NERoomService::class.java,
        )
    }

    /**
     * Registers this object as the handler for the RoomSeatControllerApi channels on the engine's
     * messenger, so calls from Dart are routed to the methods below.
     */
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        Pigeon.RoomSeatControllerApi.setUp(binding.binaryMessenger, this)
    }

    /**
     * Passing null clears the handlers, so calls from Dart stop reaching this object once the
     * engine detaches.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        Pigeon.RoomSeatControllerApi.setUp(binding.binaryMessenger, null)
    }

    override fun acceptSeatInvitation(
        roomUuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        // The safe calls stop at a missing room context or a missing seat controller, and either
        // case falls to the elvis branch, which answers with roomContextNotFound without calling
        // the controller. Otherwise the callback that simpleCallback builds from result carries
        // the outcome back.
        roomService.getRoomContext(roomUuid)?.seatController?.let {
            it.acceptSeatInvitation(simpleCallback(result))
        } ?: result.success(roomContextNotFound)
    }

    /**
     * Approves the pending seat request of the named user, with the same not-found fallback as the
     * other simple handlers.
     */
    override fun approveSeatRequest(
        roomUuid: String,
        user: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        roomService.getRoomContext(roomUuid)?.seatController?.approveSeatRequest(
            user,
            simpleCallback(result),
        ) ?: result.success(roomContextNotFound)
    }

    /**
     * Withdraws an invitation that was sent to user.
     */
    override fun cancelSeatInvitation(
        roomUuid: String,
        user: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        roomService.getRoomContext(roomUuid)?.seatController?.cancelSeatInvitation(
            user,
            simpleCallback(result),
        ) ?: result.success(roomContextNotFound)
    }

    /**
     * Takes no user argument, unlike cancelSeatInvitation, and hands the controller only the
     * callback.
     */
    override fun cancelSeatRequest(
        roomUuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        roomService.getRoomContext(roomUuid)?.seatController?.cancelSeatRequest(
            simpleCallback(
                result,
            ),
        ) ?: result.success(roomContextNotFound)
    }

    override fun closeSeats(
        roomUuid: String,
        seatIndices: MutableList<Long>,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        // Pigeon delivers integers as Long, but the controller takes Int indices, so each one is
        // narrowed; for example [0L, 2L] becomes [0, 2]. The conversion runs before the room
        // lookup, so it happens even when the room is not found.
        val seats = mutableListOf<Int>()
        seatIndices.forEach {
            seats.add(it.toInt())
        }
        roomService.getRoomContext(roomUuid)?.seatController?.let {
            it.closeSeats(seats, simpleCallback(result))
        } ?: result.success(roomContextNotFound)
    }

    override fun getSeatInfo(
        roomUuid: String,
        result: Pigeon.Result<Pigeon.SeatInfoResponse>,
    ) {
        // Unlike the simple handlers, a missing context here yields code -1 with an empty seat
        // list, so Dart always receives a non-null seatItems list.
        roomService.getRoomContext(roomUuid)?.seatController?.let {
            // The reply from the SDK is mapped field by field into Pigeon types, widening each Int
            // to Long. The code is passed through unchanged, so a failed query still reaches Dart
            // through success, carrying the error code and message.
            it.getSeatInfo { code, message, info ->
                val seatItems = mutableListOf<Pigeon.SeatItem>()
                // When info or its seatItems is null, no items are added and Dart receives an
                // empty list.
                info?.seatItems?.forEach {
                    seatItems.add(
                        Pigeon.SeatItem.Builder()
                            .setIcon(it.icon)
                            .setIndex(it.index.toLong())
                            .setOnSeatType(it.onSeatType.toLong())
                            .setStatus(it.status.toLong())
                            .setUpdated(it.updated.toLong())
                            .setUser(it.user)
                            .setUserName(it.userName)
                            .build(),
                    )
                }
                // creator and managers come through as null when info itself is null.
                val seatInfo =
                    Pigeon.SeatInfo.Builder()
                        .setCreator(info?.creator)
                        .setManagers(info?.managers)
                        .setSeatItems(seatItems)
                        .build()

                result.success(
                    Pigeon.SeatInfoResponse.Builder()
                        .setCode(code.toLong())
                        .setMsg(message)
                        .setSeatInfo(seatInfo)
                        .build(),
                )
            }
        } ?: result.success(
            Pigeon.SeatInfoResponse.Builder().setCode(-1).setMsg("Room context not found")
                .setSeatInfo(Pigeon.SeatInfo.Builder().setSeatItems(emptyList()).build()).build(),
        )
    }

    override fun getSeatInvitationList(
        roomUuid: String,
        result: Pigeon.Result<Pigeon.SeatInvitationListResponse>,
    ) {
        // The same -1 fallback applies here, with an empty invitation list, when the room context
        // or controller is missing.
        roomService.getRoomContext(roomUuid)?.seatController?.let {
            it.getSeatInvitationList(
                object : NECallback<List<NESeatInvitationItem>> {
                    override fun onResult(
                        code: Int,
                        message: String?,
                        list: List<NESeatInvitationItem>?,
                    ) {
                        // Only index and user are copied from each invitation, and a null list
                        // from the SDK gives an empty list.
                        val items = mutableListOf<Pigeon.SeatInvitationItem>()
                        list?.forEach {
                            items.add(
                                Pigeon.SeatInvitationItem.Builder()
                                    .setIndex(it.index.toLong())
                                    .setUser(it.user)
                                    .build(),
                            )
                        }

                        result.success(
                            Pigeon.SeatInvitationListResponse.Builder()
                                .setCode(code.toLong())
                                .setMsg(message)
                                .setSeatInvitationList(items)
                                .build(),
                        )
                    }
                },
            )
        } ?: result.success(
            Pigeon.SeatInvitationListResponse.Builder().setCode(-1).setMsg("Room context not found")
                .setSeatInvitationList(emptyList()).build(),
        )
    }

    override fun getSeatRequestList(
        roomUuid: String,
        result: Pigeon.Result<Pigeon.SeatRequestListResponse>,
    ) {
        roomService.getRoomContext(roomUuid)?.seatController?.let {
            // A trailing lambda serves as the callback here, where getSeatInvitationList spells
            // out an NECallback object; the reply is built the same way in both.
            it.getSeatRequestList { code, message, list ->
                val items = mutableListOf<Pigeon.SeatRequestItem>()
                // Each request keeps its icon, index, user and userName, and a null list gives an
                // empty items list.
                list?.forEach { item ->
                    items.add(
                        Pigeon.SeatRequestItem.Builder()
                            .setIcon(item.icon)
                            .setIndex(item.index.toLong())
                            .setUser(item.user)
                            .setUserName(item.userName)
                            .build(),
                    )
                }

                result.success(
                    Pigeon.SeatRequestListResponse.Builder()
                        .setCode(code.toLong())
                        .setMsg(message)
                        .setSeatRequestList(items)
                        .build(),
                )
            }
        } ?: result.success(
            Pigeon.SeatRequestListResponse.Builder().setCode(-1).setMsg("Room context not found")
                .setSeatRequestList(emptyList()).build(),
        )
    }

    override fun kickSeat(
        roomUuid: String,
        user: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        roomService.getRoomContext(roomUuid)?.seatController?.let {
            // Removes user from their seat through the controller.
            it.kickSeat(user, simpleCallback(result))
        } ?: result.success(roomContextNotFound)
    }

    override fun leaveSeat(
        roomUuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        roomService.getRoomContext(roomUuid)?.seatController?.let {
            // Like cancelSeatRequest, this takes no user and passes only the callback.
            it.leaveSeat(simpleCallback(result))
        } ?: result.success(roomContextNotFound)
    }

    override fun openSeats(
        roomUuid: String,
        seatIndices: MutableList<Long>,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        // Uses the same Long-to-Int narrowing as closeSeats, before the room lookup.
        val seats = mutableListOf<Int>()
        seatIndices.forEach {
            seats.add(it.toInt())
        }
        roomService.getRoomContext(roomUuid)?.seatController?.let {
            it.openSeats(seats, simpleCallback(result))
        } ?: result.success(roomContextNotFound)
    }

    override fun rejectSeatInvitation(
        roomUuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        roomService.getRoomContext(roomUuid)?.seatController?.let {
            // Declines a received invitation; the call carries no user and no index.
            it.rejectSeatInvitation(simpleCallback(result))
        } ?: result.success(roomContextNotFound)
    }

    override fun rejectSeatRequest(
        roomUuid: String,
        user: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        roomService.getRoomContext(roomUuid)?.seatController?.let {
            // Declines the pending seat request from user.
            it.rejectSeatRequest(user, simpleCallback(result))
        } ?: result.success(roomContextNotFound)
    }

    override fun sendSeatInvitation(
        roomUuid: String,
        seatIndex: Long,
        user: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        roomService.getRoomContext(roomUuid)?.seatController?.let {
            // The index arrives as Long and is narrowed to Int, so 4L is sent as seat 4.
            it.sendSeatInvitation(seatIndex.toInt(), user, simpleCallback(result))
        } ?: result.success(roomContextNotFound)
    }

    override fun submitSeatRequest(
        roomUuid: String,
        seatIndex: Long?,
        exclusive: Boolean,
        result: Pigeon.Result<Pigeon.SimpleResponse>,
    ) {
        // A null seatIndex selects the overload that takes no index, and exclusive is then not
        // passed on. A given index, say 3L, goes as 3 together with exclusive to the other
        // overload.
        if (seatIndex == null) {
            roomService.getRoomContext(roomUuid)?.seatController?.let {
                it.submitSeatRequest(simpleCallback(result))
            } ?: result.success(roomContextNotFound)
        } else {
            roomService.getRoomContext(roomUuid)?.seatController?.let {
                it.submitSeatRequest(seatIndex.toInt(), exclusive, simpleCallback(result))
            } ?: result.success(roomContextNotFound)
        }
    }
}
