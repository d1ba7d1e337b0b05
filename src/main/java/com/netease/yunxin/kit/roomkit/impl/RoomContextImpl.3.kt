/*
 * Applies server room events to this room context's local state. handleRoomEvents is the entry
 * point. It sends a closed event to handleCloseEvent and lets an observer rebuild from a
 * gzip-compressed Base64 snapshot carried by a sequential event. It applies other sequential
 * events in strict sequence order through an EventsDispatcher and passes gaps to
 * handleDiscontinueRoomEvent. The private handlers edit member stream flags, room properties, the
 * remaining time and the local user's own leave, and curSequence is the cursor that decides which
 * sequential event is applied next.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.annotation.SuppressLint
import android.util.Base64
import com.google.gson.Gson
import com.netease.yunxin.kit.common.utils.NetworkUtils
import com.netease.yunxin.kit.common.utils.gzipDecompress
import com.netease.yunxin.kit.common.utils.removeWhen
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.impl.model.MemberLeaveInfo
import com.netease.yunxin.kit.roomkit.impl.model.MemberSIPInviteStateChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberStreamDeleteEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberStreamResetEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberStreamUpdateEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomClosedEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomPropertyDeleteEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomPropertyUpdateEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomRemainingSecondsRenewEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomStatesHolder
import com.netease.yunxin.kit.roomkit.impl.model.SequenceRoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.getSimpleName
import com.netease.yunxin.kit.roomkit.impl.repository.DeviceId
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.MainScope
import java.io.IOException

/**
 * roomData is changed in place by the handlers below, including its remaining seconds, member maps
 * and pending RTC ids. localUserUuid is what leave handling and waiting-room cleanup compare
 * against.
 */
internal class RoomContextImpl(
    private val roomData: RoomData,
    private val remainingSeconds: Long,
    internal val localUserUuid: String
) : NERoomContext, CoroutineRunner(MainScope()) {

    companion object {
        private const val TAG = "RoomContext"
    }

    /**
     * While true, a leave event for the local user returns early in handleSelfLeaveEvent, so it
     * neither ends the room nor moves it to the waiting room.
     */
    private var isChangingObserver = false

    /**
     * Sequence number of the last applied sequential event; starting at 0, the first event
     * accepted in order carries sequence 1.
     */
    internal var curSequence = 0

    /**
     * A single listener instance is kept so that unregistering passes the same object that was
     * registered.
     */
    private val networkStateListener = NetworkStateListener()

    /**
     * Registers the shared listener when enable is true and unregisters it otherwise.
     */
    @SuppressLint("MissingPermission")
    internal fun handleNetworkStatusEvents(enable: Boolean) {
        if (enable) {
            NetworkUtils.registerNetworkStatusChangedListener(networkStateListener)
        } else {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkStateListener)
        }
    }

    /**
     * Besides RoomClosedEvent, only sequential events are handled; an observer ignores sequential
     * events without a snapshot.
     */
    @Throws(IOException::class)
    internal fun handleRoomEvents(event: RoomEvent) {
        val sequential = event is SequenceRoomEvent
        if (sequential) {
            RoomLog.i(
                TAG,
                "Handle sequential room event: cur=${curSequence}, event=${event.getSimpleName()}-${(event as SequenceRoomEvent).sequence}"
            )
        }
        if (event is RoomClosedEvent) {
            handleCloseEvent(event)
        } else if (isSelfObserver() && sequential && !(event as SequenceRoomEvent).snapshot.isNullOrEmpty()) {
            // observers rebuild their state from the compressed snapshot carried by the event
            val data = Base64.decode(event.snapshot, Base64.DEFAULT)
            // The snapshot is Base64-decoded, gunzipped and parsed as RoomSnapshotResult before
            // updateRoomData; no error from these steps is caught here, so it reaches the caller,
            // and this path leaves curSequence unchanged.
            val snapString = data.gzipDecompress()
            val snapshot = Gson().fromJson(
                snapString,
                RoomSnapshotResult::class.java
            )
            updateRoomData(snapshot)
        } else if (!isSelfObserver() && sequential && ((event as SequenceRoomEvent).sequence == curSequence + 1 || event.sequence == -1)) {
            // Example with curSequence 5: sequence 6 is applied and moves the cursor to 6, while
            // sequence -1 is applied without moving it. Sequence 5 or lower matches no branch and
            // is dropped, which discards duplicates.
            if (event.sequence != -1) {
                updateSequence(event.sequence)
            }
            // State edits happen inside beginSequential with the dispatcher handed to the
            // handlers; tryHandlePendingEvents runs only after the cursor has advanced.
            eventsDispatcherFactory.beginSequential {
                handleSingleRoomEvent(it, event)
            }
            tryHandlePendingEvents()
        } else if (!isSelfObserver() && sequential && (event as SequenceRoomEvent).sequence > curSequence + 1) {
            // Example: with curSequence 5, sequence 7 or higher skips at least one event, so it
            // goes to handleDiscontinueRoomEvent instead of being applied.
            handleDiscontinueRoomEvent(event)
        }
    }

    private fun handleMemberStreamDeleteEvent(dispatcher: EventsDispatcher, event: MemberStreamDeleteEvent) {
        val memberIdentityRemoteRef = event.detail.member
        // When no editor is returned for the member's uuid and RTC uid, the event is ignored.
        val stateItem = dispatcher.getMemberStatesEditor(memberIdentityRemoteRef.userUuid, memberIdentityRemoteRef.rtcUid) ?: return
        val operatorId = event.detail.operator.userUuid
        // Each stream type records the operator with false and clears its flag; subVideo and
        // subAudio both write screenShareStateOperatorRecord, and unlisted type strings change
        // nothing.
        when (event.detail.streamType) {
            "audio" -> {
                stateItem.audioStateOperatorRecord.set(false, operatorId)
                stateItem.audioOn = false
            }
            "video" -> {
                stateItem.videoStateOperatorRecord.set(false, operatorId)
                stateItem.videoOn = false
            }
            "subVideo" -> {
                stateItem.screenShareStateOperatorRecord.set(false, operatorId)
                stateItem.sharingScreen = false
            }
            "subAudio" -> {
                stateItem.screenShareStateOperatorRecord.set(false, operatorId)
                stateItem.sharingSystemAudio = false
            }
        }
    }

    private fun handleMemberStreamResetEvent(dispatcher: EventsDispatcher, event: MemberStreamResetEvent) {
        val memberIdentityRemoteRef = event.detail.member
        val stateItem = dispatcher.getMemberStatesEditor(memberIdentityRemoteRef.userUuid, memberIdentityRemoteRef.rtcUid) ?: return

        // Unlike a delete, a reset clears every operator record instead of recording who turned
        // the stream off, then turns all four flags off.
        stateItem.audioStateOperatorRecord.clear()
        stateItem.audioOn = false
        stateItem.videoStateOperatorRecord.clear()
        stateItem.videoOn = false
        stateItem.screenShareStateOperatorRecord.clear()
        stateItem.sharingScreen = false
        stateItem.sharingSystemAudio = false
    }

    private fun handleMemberStreamUpdateEvent(dispatcher: EventsDispatcher, event: MemberStreamUpdateEvent) {
        val memberIdentityRemoteRef = event.detail.member
        val stateItem = dispatcher.getMemberStatesEditor(memberIdentityRemoteRef.userUuid, memberIdentityRemoteRef.rtcUid) ?: return
        val operatorId = event.detail.operator.userUuid
        val streams = event.detail.streams
        // Only streams with a non-null entry in the event change; an absent stream keeps its
        // previous flag and operator record.
        if (streams.audio != null) {
            stateItem.audioStateOperatorRecord.set(streams.isAudioOn, operatorId)
            stateItem.audioOn = streams.isAudioOn
        }
        if (streams.video != null) {
            stateItem.videoStateOperatorRecord.set(streams.isVideoOn, operatorId)
            stateItem.videoOn = streams.isVideoOn
        }
        if (streams.subVideo != null) {
            stateItem.screenShareStateOperatorRecord.set(streams.isSubVideoOn, operatorId)
            stateItem.sharingScreen = streams.isSubVideoOn
        }
        if (streams.subAudio != null) {
            stateItem.screenShareStateOperatorRecord.set(streams.isSubAudioOn, operatorId)
            stateItem.sharingSystemAudio = streams.isSubAudioOn
        }
    }

    private fun handleRoomPropertyUpdateEvent(holder: RoomStatesHolder, event: RoomPropertyUpdateEvent) {
        val properties = event.detail.properties
        // Each property present in the event is applied and absent ones are left as they were;
        // putAll overwrites existing extra properties with equal keys.
        properties.extraProperties?.let { holder.propertyHolder.putAll(it) }
        properties.wbSharingUuid?.let {
            // updateWhiteboardSharingMember is called after the sharing info changes, here and in
            // the delete handler.
            holder.updateWhiteboardSharingInfo(it.value, event.operatorUuid)
            holder.updateWhiteboardSharingMember()
        }
        properties.live?.let {
            holder.liveState = it
        }
        properties.mute?.let {
            holder.updateRoomBanState(it, true)
        }
        properties.record?.let {
            holder.updateRecordId(it.recordId, event.operatorUuid)
        }
        properties.waitingRoom?.let {
            holder.waitingRoomState = it
        }
    }

    private fun handleRoomPropertyDeleteEvent(holder: RoomStatesHolder, event: RoomPropertyDeleteEvent) {
        // Known keys reset their typed state; waitingRoom keeps its other fields through copy with
        // the first one set to false. Every key, listed or not, is then removed from
        // propertyHolder.
        when (event.detail.key) {
            "wbSharingUuid" -> {
                holder.updateWhiteboardSharingInfo(null, event.operatorUuid)
                holder.updateWhiteboardSharingMember()
            }
            "live" -> {
                holder.liveState = null
            }
            "record" -> {
                holder.updateRecordId(null, event.operatorUuid)
            }
            "waitingRoom" -> {
                holder.waitingRoomState = holder.waitingRoomState.copy(false)
            }
        }
        holder.propertyHolder.remove(event.detail.key)
    }

    private fun handleRoomRemainingSecondsRenewEvent(dispatcher: EventsDispatcher, event: RoomRemainingSecondsRenewEvent) {
        // Shortens the renewed time by the whole seconds between the event timestamp and the
        // dispatcher ts, treated as milliseconds. Example: ts 10000, timestamp 4000,
        // remainingSeconds 600 gives 600 - 6 = 594, and 6500 ms would also subtract 6. Without
        // both timestamps the sent value is used unchanged, and a missing remainingSeconds becomes
        // -1.
        if (dispatcher.ts != null && event.timestamp != null) {
            val duration = (dispatcher.ts!! - event.timestamp) / 1000
            roomData.remainingSeconds = event.renewData.remainingSeconds?.toLong()?.minus(duration) ?: -1L
        } else {
            roomData.remainingSeconds = event.renewData.remainingSeconds?.toLong() ?: -1L
        }
    }

    private fun handleMemberSIPInviteStateChangeEvent(dispatcher: EventsDispatcher, event: MemberSIPInviteStateChangeEvent) {
        RoomLog.i(
            TAG,
            "MemberSIPInviteStateChangeEvent: member=${event.detail.member}"
        )
        // SIP invites reuse the generic invite-state handler, passing the invited member and the
        // operator member.
        handleMemberInviteStateChangeEvent(dispatcher, event.detail.member, event.detail.operatorMember)
    }

    private fun handleSelfLeaveEvent(memberLeaveInfo: MemberLeaveInfo, operatorUuid: String) {
        // Leave events for other users do nothing here.
        if (memberLeaveInfo.userUuid == localUserUuid) {
            RoomLog.w(
                TAG,
                "self leave reason: ${memberLeaveInfo.reason}, " +
                    "isSelfObserver = ${isSelfObserver()}"
            )
            if (isChangingObserver) {
                return
            }
            // A leave naming a device id other than DeviceId.value concerns another device of the
            // same user, so this context is kept.
            if (memberLeaveInfo.reason?.deviceId != null &&
                memberLeaveInfo.reason?.deviceId != DeviceId.value
            ) {
                return
            }
            // Checked before choosing an end reason, so moving to the waiting room never calls
            // shutdown.
            if (memberLeaveInfo.reason?.type == "MOVE_TO_WAITING_ROOM") {
                // put in waiting room
                handleSelfPuttedInWaitingRoom()
                return
            }
            // SELF_KICK wins over the operator check. Otherwise a different operator means
            // KICK_OUT, and the local user as operator means LEAVE_BY_SELF, which also covers a
            // null reason.
            val reason =
                if (memberLeaveInfo.reason?.type == "SELF_KICK") {
                    NERoomEndReason.KICK_BY_SELF
                } else if (operatorUuid != localUserUuid) {
                    NERoomEndReason.KICK_OUT
                } else {
                    NERoomEndReason.LEAVE_BY_SELF
                }
            shutdown(reason)
        }
    }

    /**
     * Set the local member's waiting room state and remove other members except local user,
     * Leave chatroom,
     * Leave RTC channel.
     */
    private fun handleSelfPuttedInWaitingRoom() {
        RoomLog.i(TAG, "Handle self putted in waiting room")

        localMember.updateMyWaitingRoomState(1, 1)
        roomData.pendingJoinedRtcIds.clear()
        // Only the local user's entry survives in uid2members. rtcId2members is keyed by RTC uid,
        // so it is filtered against localMember.rtcUid instead.
        roomData.uid2members.removeWhen { uid, _ ->
            uid != localUserUuid
        }
        roomData.rtcId2members.removeWhen { rtcUid, _ ->
            rtcUid != localMember.rtcUid
        }

        // The chatroom and RTC channel are left only after the local member maps have been
        // trimmed.
        chatController.leaveChatroom()
        rtcController.leaveLocalRtcChannel()
    }
}
