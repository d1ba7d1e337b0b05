/*
 * Keeps a room's local state in step with server room events by tracking event sequence numbers,
 * buffering out-of-order events and falling back to a server fetch of a snapshot or replay events
 * when a gap appears. fetchSnapshot runs one retrying fetch loop at a time on lifeCycleScope,
 * guarded by an atomic flag, and fetchSnapshotThrottled lets through at most one request per
 * second. The remaining handlers turn raw events (room close, blacklist, invite state, member
 * properties, media bans) into listener notifications, local mute calls or edits made through an
 * EventsDispatcher member-state editor. The shared state is curSequence, latestSequence,
 * pendingEvents, isFetchingSnapshot and closed.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.os.SystemClock
import android.text.TextUtils
import android.util.SparseArray
import com.netease.yunxin.kit.roomkit.api.NEClientType
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.impl.model.MemberAddToBlacklistEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberAppInviteStateChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberInfo
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyDeleteEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyUpdateEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberRemoveFromBlacklistEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberStateInfo
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.NERoomMemberInviteType
import com.netease.yunxin.kit.roomkit.impl.model.RoomClosedEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventsOrSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberState
import com.netease.yunxin.kit.roomkit.impl.model.RoomRole
import com.netease.yunxin.kit.roomkit.impl.model.SequenceRoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.getSimpleName
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max
import kotlin.math.pow
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Room context built around one RoomData, with coroutine work run through CoroutineRunner's
 * lifeCycleScope.
 */
internal class RoomContextImpl constructor(
    private val roomData: RoomData
) : CoroutineRunner(), NERoomContext {

    internal val localUserUuid: String

    /**
     * Stays -1 until a sequence is established, and handleDiscontinueRoomEvent ignores gaps while
     * it is -1.
     */
    internal var curSequence = -1
    /**
     * Only ever raised here (via max or a strictly greater check), so it holds the highest
     * sequence seen in a gap event.
     */
    internal var latestSequence = -1
    /**
     * Incremented once for each gap event handled after curSequence is set.
     */
    private var discontinueEventCounts: Int
    /**
     * High-water mark of pendingEvents.size().
     */
    private var maxPendingEventsSize = 0
    private var closed = false
    /**
     * Keyed by event sequence, so a second event with the same sequence replaces the first.
     */
    private val pendingEvents: SparseArray<RoomEvent>
    /**
     * Claimed with compareAndSet so only one fetch loop runs, and cleared when the loop succeeds
     * or stops on code 1021.
     */
    private val isFetchingSnapshot: AtomicBoolean
    /**
     * elapsedRealtime of the last request that fetchSnapshotThrottled let through, starting at 0.
     */
    private var lastFetchSnapshotTime: Long = 0
    private var isChangingObserver: Boolean = false

    /**
     * Waits for the RTC sync jobs, claims the fetch flag, then calls snapshotOrEvents until
     * success or a terminal code. Only then does it apply a snapshot or replay events and process
     * buffered events.
     */
    private fun fetchSnapshot(reason: String, trigger: Int? = null) {
        RoomLog.i("RoomContext", "fetch room snapshot: $reason")
        lifeCycleScope.launch {
            rtcController.waitUntilAudioAndVideoSyncJobsFinished()
            // A call that loses this race returns without fetching, so overlapping requests
            // collapse into the loop already running.
            if (!isFetchingSnapshot.compareAndSet(false, true)) {
                return@launch
            }

            // The pending-events check is cancelled during the fetch, and tryHandlePendingEvents
            // runs once the result is applied.
            unscheduleCheckPendingEventsJob()
            val t1 = SystemClock.elapsedRealtime()
            var retryCount = 1
            var snapshotResult: NEResult<RoomEventsOrSnapshotResult>
            while (true) {
                // Checked before every attempt, so cancelling the scope or closing the context
                // stops the loop.
                if (!isActive || closed) {
                    return@launch
                }
                incrementFetchCount(reason)
                snapshotResult = executeCatching { imRepository.snapshotOrEvents(trigger) }
                RoomLog.e(
                    "RoomContext",
                    "Fetch room snapshot result: index=$retryCount code=${snapshotResult.code} msg=${snapshotResult.msg}" +
                        ", elapsed=${SystemClock.elapsedRealtime() - t1}ms, requestId=${snapshotResult.requestId}"
                )

                if (snapshotResult.isSuccess) {
                    break
                }

                // Two codes end the loop without retrying. 1004 shuts the room down as
                // CLOSE_BY_MEMBER. 1021 shuts it down as KICK_OUT unless the local user is an
                // observer or an observer change is under way. Any other failure backs off and
                // retries.
                when (snapshotResult.code) {
                    1004 -> {
                        shutdown(NERoomEndReason.CLOSE_BY_MEMBER)
                        return@launch
                    }
                    1021 -> {
                        val isSelfObserver = isSelfObserver()
                        if (!isSelfObserver && !isChangingObserver) {
                            shutdown(NERoomEndReason.KICK_OUT)
                        }
                        isFetchingSnapshot.compareAndSet(true, false)
                        return@launch
                    }
                }

                // exponential backoff with up to 1s of jitter, capped at 16s
                val duration = (2.0.pow(retryCount - 1).toLong() * 1000 + Random.nextLong(1000L))
                    .coerceAtMost(16000L)
                // Worked numbers: retryCount 1 gives 1000–1999 ms, 2 gives 2000–2999, 3 gives
                // 4000–4999, 4 gives 8000–8999, and from 5 on the result is capped at 16000.
                delay(duration)
                if (!isActive || closed) {
                    return@launch
                }
                // There is no attempt limit: the loop ends only on success, a terminal code,
                // cancellation or close.
                retryCount += 1
            }

            val result = snapshotResult.data!!
            isFetchingSnapshot.compareAndSet(true, false)
            // A snapshot takes precedence over replay events. If the result has neither, nothing
            // is applied, but pending events are still processed.
            if (result.hasSnapshot) {
                updateRoomData(result.snapshot)
            } else if (result.hasReplayEvents) {
                replayRoomEvents(result.replayEvents, snapshotResult.ts)
            }
            tryHandlePendingEvents()
        }
    }

    /**
     * Example: with lastFetchSnapshotTime 4500, a call at 5000 is dropped (along with its trigger)
     * and a call at 5600 runs.
     */
    internal fun fetchSnapshotThrottled(reason: String, trigger: Int? = null) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastFetchSnapshotTime >= 1000) {
            lastFetchSnapshotTime = now
            fetchSnapshot(reason, trigger)
        }
    }

    /**
     * The fixed name compared here yields a new RoomRole with that name. Any other name is looked
     * up in template.roles, and an unknown name falls back to RoomRole.UNDEFINE.
     */
    private fun findRoleByName(role: String): RoomRole {
        return if (!TextUtils.equals(role, "2E57BC78A5854B26AD3C")) {
            template.roles.find {
                it.name == role
            } ?: RoomRole.UNDEFINE
        } else {
            RoomRole("2E57BC78A5854B26AD3C")
        }
    }

    /**
     * add registers authEventListener with the auth service and false removes that same instance.
     */
    internal fun handleAuthEvents(add: Boolean) {
        val authService = NERoomKit.instance.getService(NEAuthService::class.java)
        if (add) {
            authService.addAuthListener(authEventListener)
        } else {
            authService.removeAuthListener(authEventListener)
        }
    }

    private fun handleCloseEvent(rawEvent: RoomClosedEvent) {
        // Any reason string not listed, including null, maps to UNKNOWN before shutdown.
        val reason = when (rawEvent.detail.reason) {
            "CLOSE_BY_MEMBER" -> NERoomEndReason.CLOSE_BY_MEMBER
            "CLOSE_BY_BACKEND" -> NERoomEndReason.CLOSE_BY_BACKEND
            "END_OF_LIFE" -> NERoomEndReason.END_OF_LIFE
            "ALL_MEMBERS_OUT" -> NERoomEndReason.ALL_MEMBERS_OUT
            else -> NERoomEndReason.UNKNOWN
        }
        shutdown(reason)
    }

    /**
     * Records a sequence gap: buffers the event when buffering is on, otherwise starts a fetch for
     * a newer sequence.
     */
    private fun handleDiscontinueRoomEvent(rawEvent: SequenceRoomEvent) {
        RoomLog.w(
            "RoomContext",
            "Handle discontinue event: cur=$curSequence, latest=$latestSequence, event=${rawEvent.sequence}"
        )
        if (curSequence == -1) {
            return
        }

        discontinueEventCounts += 1

        // With buffering on, every gap event is stored and a delayed check is scheduled. With it
        // off, only a sequence beyond latestSequence fetches: with latest 10, event 12 sets latest
        // to 12 and fetches, then event 11 does nothing.
        if (roomData.eventBuffMillis > 0) {
            latestSequence = max(rawEvent.sequence, latestSequence)
            pendingEvents.put(rawEvent.sequence, rawEvent)
            maxPendingEventsSize = max(maxPendingEventsSize, pendingEvents.size())
            RoomLog.w(
                "RoomContext",
                "Add pending events: event=${rawEvent.getSimpleName()}-${rawEvent.sequence}, " +
                    "size=${pendingEvents.size()}" +
                    ", fetching=${isFetchingSnapshot.get()}"
            )
            scheduleCheckPendingEventsJob("PendingEventAdded")
        } else if (rawEvent.sequence > latestSequence) {
            latestSequence = rawEvent.sequence
            fetchSnapshot("sequence_discontinue")
        }
    }

    internal fun handleImEvents(add: Boolean) {
        if (add) {
            // Registers imEventListener through imRepository's addAuthListener, and false removes
            // it.
            imRepository.addAuthListener(imEventListener)
        } else {
            imRepository.removeAuthListener(imEventListener)
        }
    }

    /**
     * Only mute events act. A null operator calls muteMyAudio or muteMyVideo with false, and the
     * local user as operator calls it with true, both only when the local member is in the RTC
     * channel with that stream on. Another operator mutes nothing locally, but
     * updateMemberStreamState still runs.
     */
    internal fun handleMediaBanStateChangedEvent(
        isAudio: Boolean,
        mute: Boolean,
        operatorMember: NERoomMember?,
        oldHostMember: NERoomMember?,
    ) {
        // On unmute the method returns before updateMemberStreamState.
        if (!mute) {
            return
        }

        if (isAudio) {
            if (operatorMember == null) {
                if (localMember.isInRtcChannel && localMember.isAudioOn) {
                    muteMyAudio(false)
                }
            } else if (operatorMember.uuid == localUserUuid) {
                if (localMember.isInRtcChannel && localMember.isAudioOn) {
                    muteMyAudio(true)
                }
            }
        } else {
            if (operatorMember == null) {
                if (localMember.isInRtcChannel && localMember.isVideoOn) {
                    muteMyVideo(false)
                }
            } else if (operatorMember.uuid == localUserUuid) {
                if (localMember.isInRtcChannel && localMember.isVideoOn) {
                    muteMyVideo(true)
                }
            }
        }

        updateMemberStreamState(isAudio, operatorMember, oldHostMember)
    }

    private fun handleMemberAddToBlacklistEvent(event: MemberAddToBlacklistEvent) {
        // Events with an empty or null user uuid are dropped without notifying listeners.
        if (TextUtils.isEmpty(event.detail.userUuid)) {
            return
        }

        notifyListenersDelay {
            it.onMemberAddToBlacklist(event.detail.userUuid)
        }
    }

    private fun handleMemberAppInviteStateChangeEvent(holder: EventsDispatcher, event: MemberAppInviteStateChangeEvent) {
        RoomLog.i("RoomContext", "MemberAppInviteStateChangeEvent: member=${event.detail.member}")
        return handleMemberInviteStateChangeEvent(holder, event.detail.member, event.detail.operatorMember)
    }

    /**
     * Adds an unknown member to the room, or refreshes name and rtcUid for a known one, then
     * records invite state through the dispatcher editor. An INVITING state counts as SIP or app
     * inviting depending on inviteType.
     */
    private fun handleMemberInviteStateChangeEvent(holder: EventsDispatcher, member: MemberInfo, operatorMember: MemberInfo?) {
        val current = roomData.uid2members[member.userUuid]
        if (current == null) {
            RoomLog.i("RoomContext", "MemberInviteStateChangeEvent: member not in room, member=$member")
            val copy = RoomMemberImpl(
                member.userUuid,
                member.rtcUid,
                member.userName,
                member.userIcon,
                findRoleByName(member.role),
                clientType = NEClientType.fromValue(member.clientType?.toUpperCase(Locale.getDefault())),
                isInviting = member.state == RoomMemberState.INVITING && member.inviteType == NERoomMemberInviteType.SIP,
                isAppInviting = member.state == RoomMemberState.INVITING && member.inviteType == NERoomMemberInviteType.APP,
                inviteState = member.inviteState,
            )
            addMembers(listOf(copy), false)
        } else {
            (roomData.uid2members[member.userUuid] as RoomMemberImpl?)?.name = member.userName
            (roomData.uid2members[member.userUuid] as RoomMemberImpl?)?.rtcUid = member.rtcUid
        }

        // When the dispatcher returns no editor, the member is added or updated above but no state
        // info is set.
        holder.getMemberStatesEditor(member.userUuid, member.rtcUid)?.setStateInfo(
            MemberStateInfo(
                member.state == RoomMemberState.INVITING && member.inviteType == NERoomMemberInviteType.SIP,
                member.state == RoomMemberState.INVITING && member.inviteType == NERoomMemberInviteType.APP,
                member.inviteState,
                operatorMember?.userUuid
            )
        )
    }

    private fun handleMemberPropertyDeleteEvent(holder: EventsDispatcher, event: MemberPropertyDeleteEvent) {
        // When no editor is returned the event is ignored. Otherwise the one key is removed from
        // the property holder.
        val editor =
            holder.getMemberStatesEditor(event.detail.operated.userUuid, event.detail.operated.rtcUid)
                ?: return
        editor.propertyHolder.remove(event.detail.key)
    }

    private fun handleMemberPropertyUpdateEvent(holder: EventsDispatcher, event: MemberPropertyUpdateEvent) {
        val editor =
            holder.getMemberStatesEditor(event.detail.operated.userUuid, event.detail.operated.rtcUid)
                ?: return
        // Extra properties are merged into the holder with putAll, so keys absent from the event
        // keep their old values.
        event.detail.properties.extraProperties?.let {
            editor.propertyHolder.putAll(it)
        }

        // The one notifyExt from the mute block is copied onto each modified chat, audio or video
        // mute info before conversion. Unmodified kinds are left as they were.
        val notifyExt = event.detail.properties.mute?.notifyExt

        if (event.detail.properties.mute?.chat?.modified == true) {
            val muteInfo = event.detail.properties.mute?.chat!!
            muteInfo.notifyExt = notifyExt
            editor.setChatMute(muteInfo.covertMuteInfoToMemberMuteInfo())
        }

        if (event.detail.properties.mute?.audio?.modified == true) {
            val muteInfo = event.detail.properties.mute?.audio!!
            muteInfo.notifyExt = notifyExt
            editor.setAudioMute(muteInfo.covertMuteInfoToMemberMuteInfo())
        }

        if (event.detail.properties.mute?.video?.modified == true) {
            val muteInfo = event.detail.properties.mute?.video!!
            muteInfo.notifyExt = notifyExt
            editor.setVideoMute(muteInfo.covertMuteInfoToMemberMuteInfo())
        }
    }

    private fun handleMemberRemoveFromBlacklistEvent(event: MemberRemoveFromBlacklistEvent) {
        // As with adding, an empty uuid skips the delayed listener notification.
        if (TextUtils.isEmpty(event.detail.userUuid)) {
            return
        }

        notifyListenersDelay {
            it.onMemberRemoveFromBlacklist(event.detail.userUuid)
        }
    }
}
