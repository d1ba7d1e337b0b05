/*
 * Applies server room events to room and member state through an events dispatcher, tracks event
 * sequence numbers, and keeps counters for logging and reporting. handleSingleRoomEvent drops
 * every event once the context is closed. Otherwise it counts the event and sends close events to
 * close handling. Sequence events are routed by type, either to handler methods or to member state
 * editors taken from the dispatcher. replayRoomEvents runs a batch inside a replay dispatcher,
 * then moves the sequence to that batch's last sequence event. Statistics are written to the log
 * by outputStatistics, and reportRoomEnd sends the pending room-end interval event.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.os.SystemClock
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.corekit.report.IntervalEvent
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.model.NERoomConnectType
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.MemberAddToBlacklistEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberAppInviteStateChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberExtChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberJoinChatroomEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberJoinRoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberJoinRtcChannelEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberLeaveChatroomEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberLeaveRoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberLeaveRtcChannelEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberNameChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyDeleteEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyUpdateEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberRemoveFromBlacklistEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberRoleChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberSIPInviteStateChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberStreamDeleteEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberStreamResetEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberStreamUpdateEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomClosedEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomExtUpdateEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomLiveChangeMessageEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomMaxMembersChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomNameUpdateEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomPropertyDeleteEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomPropertyUpdateEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomRemainingSecondsRenewEvent
import com.netease.yunxin.kit.roomkit.impl.model.SequenceRoomEvent
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.utils.RoomReporter

/**
 * Room context for the local user identified by localUserUuid; that id decides whether a leave
 * event is treated as the local user leaving or as other members leaving.
 */
internal class RoomContextImpl(
    private val localUserUuid: String
) : NERoomContext,
    CoroutineRunner() {
    companion object {
        private const val TAG = "RoomContext"

        /**
         * Marks that no sequence has been recorded; resetSequence puts both curSequence and
         * latestSequence back to this value.
         */
        private const val SEQ_NULL = -1
    }

    private val roomData: RoomData

    private var joinResult: JoinRoomResult

    private val roomListenerRegistry = ListenerRegistry<NERoomListener>()

    /**
     * When true, handleSingleRoomEvent logs a warning and returns before any counting or state
     * change.
     */
    private var closed: Boolean = false

    /**
     * Held until reportRoomEnd, which clears it before reporting, so one assigned event is
     * reported at most once.
     */
    private var roomEndEvent: IntervalEvent? = null

    /**
     * Counts every event accepted while the context is open; it and the counters below are written
     * out together by outputStatistics.
     */
    private var totalEventCounts: Int = 0

    private var discontinueEventCounts: Int = 0

    private var successfulPendingCounts: Int = 0

    private var successfulReplayCounts: Int = 0

    private var maxPendingEventsSize: Int = 0

    private var maxReplayEventsSize: Int = 0

    /**
     * Keyed by a caller-chosen tag; incrementFetchCount treats an absent tag as 0.
     */
    private val fetchSnapshotCounts: HashMap<String, Int> = hashMapOf()

    /**
     * curSequence and latestSequence are both logged after a replay; replay advances them through
     * updateSequence with the last sequence event's number.
     */
    private var curSequence = SEQ_NULL

    private var latestSequence = SEQ_NULL

    private fun handleSingleRoomEvent(dispatcher: EventsDispatcher, event: RoomEvent) {
        // The closed check comes before totalEventCounts is incremented, so ignored events never
        // show up in the statistics.
        if (closed) {
            RoomLog.w(TAG, "ignore room event due to closed: $event")
            return
        }

        totalEventCounts++

        when (event) {
            is RoomClosedEvent -> handleCloseEvent(event)

            is SequenceRoomEvent -> when (event) {
                is RoomPropertyUpdateEvent -> handleRoomPropertyUpdateEvent(
                    dispatcher.roomStatesEditor,
                    event
                )

                is RoomPropertyDeleteEvent -> handleRoomPropertyDeleteEvent(
                    dispatcher.roomStatesEditor,
                    event
                )

                is RoomNameUpdateEvent -> handleRoomNameUpdateEvent(dispatcher.roomStatesEditor, event)

                is RoomMaxMembersChangeEvent -> handleRoomMaxMembersChangeEvent(
                    dispatcher.roomStatesEditor,
                    event
                )

                is RoomExtUpdateEvent -> handleRoomExtUpdateEvent(
                    dispatcher.roomStatesEditor,
                    event
                )

                is MemberPropertyUpdateEvent -> handleMemberPropertyUpdateEvent(dispatcher, event)

                is MemberPropertyDeleteEvent -> handleMemberPropertyDeleteEvent(dispatcher, event)

                is MemberJoinRoomEvent -> {
                    // Every listed member is built with createMember and added in a single
                    // addMembers call.
                    dispatcher.addMembers(event.detail.members.map { createMember(it) })
                }

                is MemberLeaveRoomEvent -> {
                    // If the local user is among the leavers, the whole event goes to self-leave
                    // handling with the operator's uuid, and removeMembers is not called for any
                    // listed member, including other members in the same event.
                    val left = event.detail.members.find {
                        it.userUuid == localUserUuid
                    }
                    if (left != null) {
                        handleSelfLeaveEvent(left, event.detail.operator.userUuid)
                    } else {
                        dispatcher.removeMembers(event.detail.members.map { it.userUuid to it.rtcUid })
                    }
                }

                is MemberJoinChatroomEvent -> event.detail.members.forEach {
                    // getMemberStatesEditor can return null, and ?.run then skips that member, so
                    // chatroom and RTC flags change only for members the dispatcher knows.
                    dispatcher.getMemberStatesEditor(it.userUuid, it.rtcUid)?.run {
                        inChatroom = true
                    }
                }

                is MemberLeaveChatroomEvent -> event.detail.members.forEach {
                    dispatcher.getMemberStatesEditor(it.userUuid, it.rtcUid)?.run {
                        inChatroom = false
                    }
                }

                is MemberJoinRtcChannelEvent -> event.detail.members.forEach {
                    dispatcher.getMemberStatesEditor(it.userUuid, it.rtcUid)?.run {
                        inRtcChannelOnServerSide = true
                    }
                }

                is MemberLeaveRtcChannelEvent -> event.detail.members.forEach {
                    dispatcher.getMemberStatesEditor(it.userUuid, it.rtcUid)?.run {
                        inRtcChannelOnServerSide = false
                    }
                }

                is MemberStreamUpdateEvent -> handleMemberStreamUpdateEvent(dispatcher, event)

                is MemberStreamDeleteEvent -> handleMemberStreamDeleteEvent(dispatcher, event)

                is MemberStreamResetEvent -> handleMemberStreamResetEvent(dispatcher, event)

                is MemberRoleChangeEvent -> {
                    dispatcher.getMemberStatesEditor(
                        event.detail.member.userUuid,
                        event.detail.member.rtcUid
                    )?.run {
                        // The event carries a role name, and findRoleByName turns it into the role
                        // value stored on the member.
                        role = findRoleByName(event.detail.role)
                    }
                }

                is MemberNameChangeEvent -> {
                    // The editor is looked up twice. nameOperator is set from the optional
                    // operator member before the name is written, and it becomes null when no
                    // operator is present.
                    dispatcher.getMemberStatesEditor(
                        event.detail.member.userUuid,
                        event.detail.member.rtcUid
                    )?.nameOperator = event.detail.operatorMember?.userUuid
                    dispatcher.getMemberStatesEditor(
                        event.detail.member.userUuid,
                        event.detail.member.rtcUid
                    )?.name = event.detail.userName
                }

                is MemberExtChangeEvent -> {
                    // The new ext comes from the member object inside the event detail, not from a
                    // separate field.
                    dispatcher.getMemberStatesEditor(
                        event.detail.member.userUuid,
                        event.detail.member.rtcUid
                    )?.ext = event.detail.member.ext
                }

                is RoomLiveChangeMessageEvent -> {
                    // The room live state is replaced as a whole with the event's data.
                    dispatcher.roomStatesEditor.liveState = event.data
                }

                is RoomRemainingSecondsRenewEvent -> {
                    handleRoomRemainingSecondsRenewEvent(dispatcher, event)
                }

                is MemberAddToBlacklistEvent -> handleMemberAddToBlacklistEvent(event)

                is MemberRemoveFromBlacklistEvent -> handleMemberRemoveFromBlacklistEvent(event)

                is MemberSIPInviteStateChangeEvent -> handleMemberSIPInviteStateChangeEvent(
                    dispatcher,
                    event
                )

                is MemberAppInviteStateChangeEvent -> {
                    handleMemberAppInviteStateChangeEvent(dispatcher, event)
                }
            }
        }
    }

    /**
     * Example: the first call with "x" stores 1 and the second stores 2.
     */
    private fun incrementFetchCount(tag: String) {
        fetchSnapshotCounts[tag] = (fetchSnapshotCounts[tag] ?: 0) + 1
    }

    /**
     * isRoomConnected is checked inside the notify lambda, once per listener. Connected is
     * reported as Reconnect and anything else as Disconnect.
     */
    private fun notifyRoomConnectState() {
        roomListenerRegistry.notifyListeners {
            RoomLog.i(TAG, "notifyRoomConnectState,isRoomConnected:${isRoomConnected()}")
            if (isRoomConnected()) {
                it.onRoomConnectStateChanged(NERoomConnectType.Reconnect)
            } else {
                it.onRoomConnectStateChanged(NERoomConnectType.Disconnect)
            }
        }
    }

    /**
     * Writes two log lines, per-tag snapshot fetch counts and then the event-buffer setting with
     * all event counters.
     */
    private fun outputStatistics() {
        RoomLog.i(
            TAG,
            "fetch snapshot counts: ${
                fetchSnapshotCounts.entries.joinToString {
                    "${it.key}: ${it.value}"
                }
            }",
        )
        RoomLog.i(
            TAG,
            "eventBuffMillis=${roomData.eventBuffMillis}" +
                ", total=$totalEventCounts, discontinues=$discontinueEventCounts" +
                ", successfulPending=$successfulPendingCounts, successReplay=$successfulReplayCounts" +
                ", maxPending=$maxPendingEventsSize, maxReplaySize=$maxReplayEventsSize",
        )
    }

    /**
     * An empty list returns at once, with no log and no listener notification.
     */
    private fun removeMembers(members: List<RoomMemberImpl>) {
        if (members.isEmpty()) {
            return
        }

        RoomLog.i(TAG, "remove members: ${members.joinToString { it.debugString() }}")

        members.forEach { member ->
            member.isSharingScreen = false
            // The member is removed from uid2members by userUuid and from rtcId2members by the
            // string form of rtcUid, so a member whose rtcUid is null is removed only from the uid
            // map.
            roomData.uid2members.remove(member.userUuid)
            member.rtcUid?.let {
                roomData.rtcId2members.remove(it.toString())
            }
        }

        // Listeners get the whole removed list in one onMemberLeaveRoom call, through the delayed
        // notification path.
        notifyListenersDelay { listener: NERoomListener ->
            listener.onMemberLeaveRoom(members)
        }
    }

    /**
     * Replays a batch of buffered events. An empty batch leaves state and sequence numbers
     * unchanged.
     */
    private fun replayRoomEvents(events: List<RoomEvent>, ts: Long?) {
        if (events.isNotEmpty()) {
            RoomLog.i(
                TAG,
                "start replay room events: size=${events.size}, " +
                    "events=${
                        events.joinToString(" -> ") {
                            "${it.sequence}-${it.javaClass.simpleName}"
                        }
                    }",
            )
            // elapsedRealtime is monotonic, so the logged elapsed time is not affected by
            // wall-clock changes.
            val startReplayTime = SystemClock.elapsedRealtime()
            // The events are handled inside beginReplay, through the dispatcher that call
            // provides, before the sequence is updated.
            eventsDispatcherFactory.beginReplay { dispatcher ->
                handleRoomEvents(dispatcher, events)
            }
            // 查找最后的顺序事件，设置顺序
            val maxSequence = events.last { it is SequenceRoomEvent } as SequenceRoomEvent
            updateSequence(maxSequence.sequence)
            RoomLog.i(
                TAG,
                "Finish replay room events: curSeq=$curSequence, latestSeq=$latestSequence, " +
                    "elapsed=${SystemClock.elapsedRealtime() - startReplayTime}ms",
            )
        }
    }

    /**
     * Builds a new interval event on each call, with common parameters taken from joinResult plus
     * the AV type and mute flag.
     */
    internal fun reportAVStateChanged(type: String, mute: Boolean) {
        val event = IntervalEvent("RoomKit_av_state_changed")
        addCommonParams(event, joinResult)
        event.addParam("type", type)
        event.addParam("mute", mute)
        RoomReporter.reportEvent(event)
    }

    /**
     * Sets the result code and the camel-case reason on the stored room-end event, then reports
     * it.
     */
    private fun reportRoomEnd(reason: NERoomEndReason, code: Int) {
        // The field is read and cleared before the null check, so a second call finds null and
        // reports nothing.
        val e = roomEndEvent
        roomEndEvent = null
        if (e != null) {
            e.setResult(code)
            e.addParam("reason", reason.getCamelCaseName())
            RoomReporter.reportEvent(e)
        }
    }

    /**
     * Puts both sequence markers back to SEQ_NULL.
     */
    private fun resetSequence() {
        curSequence = SEQ_NULL
        latestSequence = SEQ_NULL
    }
}
