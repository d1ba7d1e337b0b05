/*
 * Keeps the state of one joined room and keeps it in step with the server. Room events carry
 * sequence numbers. Events that arrive early are parked in pendingEvents until the gap before them
 * fills, and then replayed in order. If a gap stays open past roomData.eventBuffMillis, a delayed
 * job fetches a full snapshot, which updateRoomData applies through updateRoomInfo and
 * updateMemberInfo. shutdown tears everything down once, cancelling the lifecycle scope and with
 * it any pending check job. It then tells listeners the room has ended.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.util.SparseArray
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.NERoomRtcStatsListener
import com.netease.yunxin.kit.roomkit.impl.model.LocalMember
import com.netease.yunxin.kit.roomkit.impl.model.LocalRoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.MemberStateInfo
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomDetail
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.utils.RtcStatsHelper
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The room context for one room and one local user. onCloseCallback receives this context during
 * shutdown, before any listener or network handler is detached.
 */
internal class RoomContextImpl(
  internal val roomUuid: String,
  internal val localUserUuid: String,
  private val onCloseCallback: (NERoomContext) -> Unit
) : NERoomContext, CoroutineRunner() {

  companion object {
    private const val LOG_TAG = "RoomContext"
    /**
     * Stored as the room's max members when the room detail gives none.
     */
    internal const val MAX_MEMBER_COUNT_LIMITLESS = -1
  }

  /**
   * Objects whose destroy is called once in shutdown; the list is cleared afterwards.
   */
  internal val destroyables = ArrayList<IDestroyable>()

  val roomData = RoomData(roomUuid, localUserUuid, preferredUid = 0L)

  internal val roomListenerRegistry = ListenerRegistry<NERoomListener>()

  internal var closed = false

  /**
   * Sequence of the last state applied; the next event that can be applied in order is curSequence
   * + 1.
   */
  internal var curSequence = 0

  /**
   * Highest sequence accepted; a snapshot whose sequence is lower than this is ignored.
   */
  internal var latestSequence = 0

  /**
   * Out-of-order events keyed by sequence. SparseArray keeps its keys sorted ascending, so
   * keyAt(0) is always the smallest pending sequence.
   */
  private val pendingEvents = SparseArray<RoomEvent>()

  /**
   * While true, no new pending-events check is scheduled.
   */
  private val isFetchingSnapshot = AtomicBoolean(false)

  private var checkPendingEventsJob: Job? = null

  private var maxReplayEventsSize = 0

  private var successfulPendingCounts = 0

  private var successfulReplayCounts = 0

  private var rtcStatsHelper: RtcStatsHelper? = null

  private fun scheduleCheckPendingEventsJob(reason: String) {
    // A check is scheduled only when no snapshot is being fetched and no earlier check job is
    // still running, so at most one timer is active.
    val canSchedule =
        if (isFetchingSnapshot.get()) {
          false
        } else {
          checkPendingEventsJob == null || checkPendingEventsJob!!.isCompleted
        }
    RoomLog.w(LOG_TAG, "Schedule check pending events: reason=$reason, canSchedule=$canSchedule")
    if (canSchedule) {
      checkPendingEventsJob = getLifeCycleScope().launch {
        // With eventBuffMillis of 0 the check runs at once. Any event still pending after the wait
        // means the gap was never filled, so state is rebuilt from a snapshot.
        delay(roomData.eventBuffMillis)
        if (pendingEvents.size() > 0) {
          RoomLog.w(
              LOG_TAG,
              "Timeout to check pending events: cur=$curSequence, latest=$latestSequence, size=${pendingEvents.size()}"
          )
          fetchSnapshot("sequence_discontinue")
        } else {
          successfulPendingCounts++
          RoomLog.w(LOG_TAG, "Timeout to check pending events and no pending events")
        }
      }
    }
  }

  private fun shutdown(reason: NERoomEndReason, needReportRoomEnd: Boolean) {
    // Makes shutdown idempotent: a second call returns before touching anything.
    if (closed) {
      return
    }
    closed = true

    RoomLog.i(LOG_TAG, "close room: reason=$reason")
    ensureRoomEndEvent().beginStep("cleanup")
    outputStatistics()
    // Runs while the RTC stats helper and the auth, IM and network handlers are still attached;
    // they are detached just below.
    onCloseCallback(this)

    rtcStatsHelper?.stopListeningRtcStatsEvent()
    rtcStatsHelper = null
    handleAuthEvents(false)
    handleImEvents(false)
    handleNetworkStatusEvents(false)

    destroyables.forEach { it.destroy() }
    destroyables.clear()

    // Cancelling the scope also stops checkPendingEventsJob and any coroutine launched by this
    // context.
    getLifeCycleScope().cancel()

    ensureRoomEndEvent().currentStep()?.setResult(0)
    if (needReportRoomEnd) {
      reportRoomEnd(reason)
    }
    // Listeners are notified after teardown and then cleared, so no listener hears of this room
    // again.
    roomListenerRegistry.notifyListeners { it.onRoomEnded(reason) }
    roomListenerRegistry.clear()
  }

  private fun tryHandlePendingEvents() {
    // 如果pending事件集合不为空
    if (pendingEvents.size() > 0) {
      // Worked example: curSequence=5 and pending {4,6,7,9}. Probe 6 drops 4 as stale, then takes
      // 6. Probe 7 takes 7. Probe 8 meets 9 and stops. The events [6,7] are replayed and {9} stays
      // pending, which schedules a check.
      var probeSequence = curSequence
      val events = ArrayList<RoomEvent>()
      // 1、遍历当前pending事件集合
      probeLoop@ while (true) {
        // 1.1、从当前seq+1开始遍历
        probeSequence++
        // 1.2、从0索引开始，去遍历
        while (pendingEvents.size() > 0) {
          val sequence = pendingEvents.keyAt(0)
          val event = pendingEvents.valueAt(0)
          // 1.3、如果pending事件的seq，小于探测的seq，那么说明该pending事件已经过期了，从待选集合里面去除改
          if (sequence < probeSequence) {
            pendingEvents.remove(sequence)
          } else if (sequence == probeSequence) {
            // 1.4、如果pending事件的seq，等于探测的seq，那么说明为同一事件，从待选集合里面去除该pending事件并将其加入回放集合，并将探测的seq前移一位
            pendingEvents.remove(sequence)
            events.add(event)
            // A match moves the probe on by one and rescans from the smallest remaining key.
            continue@probeLoop
          } else {
            // 1.5、如果pending事件的seq，大于探测的seq，并未发现同一事件，此时将执行事件的获取
            break
          }
        }

        val remainEventCounts = pendingEvents.size()
        if (remainEventCounts > 0) {
          scheduleCheckPendingEventsJob("PendingEventsNotEmpty($remainEventCounts)")
        } else {
          unscheduleCheckPendingEventsJob()
          successfulPendingCounts++
        }

        if (!events.isEmpty()) {
          maxReplayEventsSize = maxReplayEventsSize.coerceAtLeast(events.size)
          successfulReplayCounts++
          replayRoomEvents(events)
        }
        // The outer loop runs again only through continue@probeLoop; once the gap or the end of
        // the pending events is reached it runs exactly once more, for this bookkeeping.
        break
      }
    }
  }

  private fun unscheduleCheckPendingEventsJob() {
    // Cancels the timer when the pending events drain, so no snapshot is fetched needlessly.
    checkPendingEventsJob?.cancel()
    checkPendingEventsJob = null
  }

  private fun updateLocalMemberInfo(member: LocalMember) {
    // Copies the shared member fields first, then the credentials that only the local member
    // carries.
    updateMemberInfo(getLocalMember(), createMember(member))
    getLocalMember().apply {
      rtcKey = member.rtcKey
      rtcToken = member.rtcToken
      wbAuth = member.wbAuth
      annotationAuth = member.annotationAuth
    }
  }

  private fun updateMemberInfo(memberData: RoomMemberImpl, newMemberData: RoomMemberImpl) {
    val newRtcUid = newMemberData.rtcUid
    // On a change of rtcUid, the old string key is dropped from rtcId2members and the new one is
    // added. The client-side channel flag comes from removing the new id from pendingJoinedRtcIds,
    // which consumes a join seen before the uid was known.
    if (memberData.rtcUid != newRtcUid) {
      roomData.rtcId2members.remove("${memberData.rtcUid}")
      if (newRtcUid != null) {
        roomData.rtcId2members["$newRtcUid"] = memberData
      }
      memberData.rtcUid = newRtcUid
      memberData.inRtcChannelOnClientSide = roomData.pendingJoinedRtcIds.remove("$newRtcUid")
    }
    memberData.name = newMemberData.name
    memberData.avatar = newMemberData.avatar
    memberData.role = newMemberData.role
    memberData.isInRtcChannelOnServerSide = newMemberData.isInRtcChannelOnServerSide
    memberData.isInChatroom = newMemberData.isInChatroom
    memberData.isAudioOn = newMemberData.isAudioOn
    memberData.isVideoOn = newMemberData.isVideoOn
    memberData.isSharingScreen = newMemberData.isSharingScreen
    memberData.isSharingSystemAudio = newMemberData.isSharingSystemAudio
    memberData.isSharingWhiteboard = newMemberData.isSharingWhiteboard
    memberData.chatMute = newMemberData.chatMute
    memberData.audioMute = newMemberData.audioMute
    memberData.videoMute = newMemberData.videoMute
    memberData.ext = newMemberData.ext
    memberData.propertyHolder.updateFrom(newMemberData.propertyHolder)
    // Invite state is rebuilt from the new data; invitedAt is always reset to null.
    memberData.stateInfo = MemberStateInfo(
        isInSIPInviting = newMemberData.isInSIPInviting,
        isInAppInviting = newMemberData.isInAppInviting,
        inviteState = newMemberData.inviteState,
        invitedAt = null
    )
    // Fires only for the local member, and only when it moves from outside to inside the waiting
    // room.
    if (memberData is LocalRoomMemberImpl &&
        !memberData.isInWaitingRoom &&
        newMemberData.isInWaitingRoom) {
      // 本地用户被移入等候室
      handleSelfPuttedInWaitingRoom()
    }
  }

  private fun updateMemberStreamState(
    isMuteAllAudio: Boolean,
    member: NERoomMember?,
    operator: NERoomMember?
  ) {
    // Forces audio (or, when false, video) off. With a null member every member whose media is on
    // is affected; otherwise only the member whose uuid matches. The operator uuid is recorded, or
    // an empty string when there is no operator.
    if (isMuteAllAudio) {
      val membersPending = ArrayList<RoomMemberImpl>()
      roomData.uid2members.forEach { (uid, memberData) ->
        if (memberData.isAudioOn) {
          if (member == null) {
            membersPending.add(memberData)
          } else {
            if (member.uuid == uid) {
              membersPending.add(memberData)
            }
          }
          if (member == null) {
            memberData.audioStateOperatorRecord.set(false, operator?.uuid ?: "")
            memberData.isAudioOn = false
          } else {
            if (member.uuid == uid) {
              memberData.audioStateOperatorRecord.set(false, operator?.uuid ?: "")
              memberData.isAudioOn = false
            }
          }
        }
      }
    } else {
      val membersPending = ArrayList<RoomMemberImpl>()
      roomData.uid2members.forEach { (uid, memberData) ->
        if (memberData.isVideoOn) {
          if (member == null) {
            membersPending.add(memberData)
          } else {
            if (member.uuid == uid) {
              membersPending.add(memberData)
            }
          }
          if (member == null) {
            memberData.videoStateOperatorRecord.set(false, operator?.uuid ?: "")
            memberData.isVideoOn = false
          } else {
            if (member.uuid == uid) {
              memberData.videoStateOperatorRecord.set(false, operator?.uuid ?: "")
              memberData.isVideoOn = false
            }
          }
        }
      }
    }
  }

  internal fun updateRoomData(result: RoomSnapshotResult, isEventReplay: Boolean) {
    val actualSequence = result.sequence
    // A sequence equal to latestSequence is accepted, so the same snapshot can be reapplied.
    if (actualSequence < latestSequence) {
      RoomLog.w(
          LOG_TAG,
          "illegal sequence, cur=$curSequence, latest=$latestSequence, actual=$actualSequence"
      )
      return
    }
    RoomLog.i(LOG_TAG, "update room data")
    updateSequence(actualSequence)

    updateRoomInfo(result.snapshot.room)

    // update members
    val added = ArrayList<RoomMemberImpl>()
    val removed: List<RoomMemberImpl>
    val actualMembers = result.snapshot.members
    for (actualMember in actualMembers) {
      val memberData = roomData.uid2members[actualMember.userUuid]
      val newMemberData = createMember(actualMember)
      if (memberData == null) {
        added.add(newMemberData)
      } else {
        updateMemberInfo(memberData, newMemberData)
      }
    }
    // Removed members are the local ones missing from the snapshot. The local user is never
    // removed. Example: local {A, B, me} and snapshot {A, C} give added [C] and removed [B].
    removed =
        (roomData.uid2members - actualMembers.map { it.userUuid } - listOf(localUserUuid))
            .values
            .toList()

    addMembers(added, isEventReplay)
    removeMembers(removed)

    roomData.updateWhiteboardSharingMember()

    // Runs last, so permissions are checked against the fully updated room and member list.
    handleLocalMemberPermissions(getLocalMember())
  }

  /**
   * 房间信息更新
   *
   * @param detail 房间信息
   */
  private fun updateRoomInfo(detail: RoomDetail) {
    roomData.apply {
      roomName = detail.roomName
      password = detail.password
      liveState?.apply { password = detail.livePassword }
      updateRoomExt(detail.ext)
      val validityPeriod = detail.remainingSeconds
      // -1 marks an unknown remaining time.
      remainingSeconds = validityPeriod ?: -1
      detail.properties.live?.apply { password = liveState?.password }
      liveState = detail.properties.live
      rtcCid = detail.rtcCid
      setMaxMembers(detail.maxMembers ?: MAX_MEMBER_COUNT_LIMITLESS)
      eventBuffMillis = detail.eventBuffMillis ?: 0L
      updateWhiteboardSharingInfo(detail.properties.wbSharingUuid?.value, null)
      updateRoomBanState(muteState = detail.properties.mute, needCallback = false)
      propertyHolder.reset(detail.properties.extraProperties)
      updateRecordId(detail.properties.record?.recordId, null)
      detail.properties.rtc?.let { setRtcStartTime(it.startTime) }
      detail.properties.waitingRoom?.let { waitingRoomState = it }
      detail.properties.whiteboard?.let { whiteboardChannelName = it.channelName }
      detail.properties.annotation?.let { annotationChannelName = it.channelName }
      detail.properties.roomSeat?.let { seatState = it }
      detail.properties.roomProfile?.let { roomProfileState = it }
      detail.properties.chatroom?.let { chatroomState = it }
    }
  }

  /**
   * 当前sequence更新
   *
   * @param actualSequence 实际sequence
   */
  private fun updateSequence(actualSequence: Int) {
    // The sequence only moves forward, and cur and latest are set together.
    if (actualSequence > curSequence) {
      curSequence = actualSequence
      latestSequence = actualSequence
    }
  }

  override fun addRoomListener(listener: NERoomListener) {
    roomListenerRegistry.addListener(listener)
  }

  override fun addRtcStatsListener(listener: NERoomRtcStatsListener) {
    RoomLog.api(LOG_TAG, "addRtcStatsListener,listener:$listener")
    // The helper is created lazily on the first listener and discarded in shutdown.
    if (rtcStatsHelper == null) {
      rtcStatsHelper = RtcStatsHelper(roomData)
    }
    rtcStatsHelper?.addRtcStatsListener(listener)
  }

}
