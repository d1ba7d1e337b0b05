/*
 * Forwards seat events from the room SDK to Dart through a Pigeon event sink. Each SDK callback
 * converts Int seat indexes to Long, the integer type Pigeon uses. It then calls the sink method
 * of the same name. The seat list is copied item by item into Pigeon SeatItem objects. All calls
 * share one reply whose body is empty, so nothing is done with Dart's acknowledgement.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.kit.roomkit.api.service.NESeatEventListener
import com.netease.yunxin.kit.roomkit.api.service.NESeatItem

/**
 * With a null sink every event is silently dropped, since each call goes through the safe-call
 * operator.
 */
class SeatListenerPlatform(private val eventSink: Pigeon.SeatEventSink?) : NESeatEventListener() {

    /**
     * Created once and reused for every event; it ignores whatever Dart returns.
     */
    private val reply = Pigeon.SeatEventSink.Reply<Void> {
    }

    override fun onSeatInvitationAccepted(seatIndex: Int, userUuid: String, rejectHandsUp: Boolean) {
        // For example, a seatIndex of 3 is sent as 3L.
        eventSink?.onSeatInvitationAccepted(seatIndex.toLong(), userUuid, rejectHandsUp, reply)
    }

    override fun onSeatInvitationCancelled(seatIndex: Int, userUuid: String, operateBy: String) {
        eventSink?.onSeatInvitationCancelled(seatIndex.toLong(), userUuid, operateBy, reply)
    }

    override fun onSeatInvitationReceived(seatIndex: Int, userUuid: String, operateBy: String) {
        eventSink?.onSeatInvitationReceived(seatIndex.toLong(), userUuid, operateBy, reply)
    }

    override fun onSeatInvitationRejected(seatIndex: Int, userUuid: String) {
        eventSink?.onSeatInvitationRejected(seatIndex.toLong(), userUuid, reply)
    }

    override fun onSeatKicked(seatIndex: Int, userUuid: String, operateBy: String) {
        eventSink?.onSeatKicked(seatIndex.toLong(), userUuid, operateBy, reply)
    }

    override fun onSeatLeave(seatIndex: Int, userUuid: String) {
        eventSink?.onSeatLeave(seatIndex.toLong(), userUuid, reply)
    }

    override fun onSeatListChanged(seatItems: List<NESeatItem>) {
        // Keeps the SDK's order and yields an empty list for an empty input. The mapping runs even
        // when eventSink is null. status, onSeatType and index are widened to Long, while the
        // other fields are copied unchanged.
        val transformed = seatItems.map {
            Pigeon.SeatItem.Builder()
                .setUserName(it.userName)
                .setUser(it.user)
                .setUpdated(it.updated)
                .setStatus(it.status.toLong())
                .setOnSeatType(it.onSeatType.toLong())
                .setIndex(it.index.toLong())
                .setIcon(it.icon)
                .build()
        }
        eventSink?.onSeatListChanged(transformed, reply)
    }

    override fun onSeatManagerAdded(managers: List<String>) {
        // The manager uuid list is passed through unchanged.
        eventSink?.onSeatManagerAdded(managers, reply)

    }

    override fun onSeatManagerRemoved(managers: List<String>) {
        eventSink?.onSeatManagerRemoved(managers, reply)
    }

    override fun onSeatRequestApproved(seatIndex: Int, userUuid: String, operateBy: String, rejectHandsUp: Boolean) {
        // rejectHandsUp is forwarded alongside the operator's uuid exactly as the SDK reported it.
        eventSink?.onSeatRequestApproved(seatIndex.toLong(), userUuid, operateBy, rejectHandsUp, reply)
    }

    override fun onSeatRequestCancelled(seatIndex: Int, userUuid: String) {
        eventSink?.onSeatRequestCancelled(seatIndex.toLong(), userUuid, reply)
    }

    override fun onSeatRequestRejected(seatIndex: Int, userUuid: String, operateBy: String) {
        eventSink?.onSeatRequestRejected(seatIndex.toLong(), userUuid, operateBy, reply)
    }

    override fun onSeatRequestSubmitted(seatIndex: Int, userUuid: String) {
        eventSink?.onSeatRequestSubmitted(seatIndex.toLong(), userUuid, reply)
    }
}
