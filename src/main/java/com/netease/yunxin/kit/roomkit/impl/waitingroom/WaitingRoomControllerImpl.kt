/*
 * Runs the waiting room for one room: it turns incoming room events into changes of the local
 * member's waiting-room state or into listener callbacks, keeps a waiting-room info snapshot in a
 * state flow, and sends host actions to the repository. The init block launches three collectors
 * on lifecycleScope. Room events go through WaitingRoomEventHandler into handleWaitingRoomEvents,
 * while changes to roomInfoState and to the local member's waiting-room state go to their own
 * collectors. Each API method logs, builds an ApiEvent from its arguments and launches the
 * repository call with an ApiEventCallback that wraps the reporter, the event and the caller's
 * callback.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.corekit.report.ApiEvent
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NEErrorCode
import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomController
import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomInfo
import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomListener
import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomManager
import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomMember
import com.netease.yunxin.kit.roomkit.impl.ApiEventCallback
import com.netease.yunxin.kit.roomkit.impl.IDestroyable
import com.netease.yunxin.kit.roomkit.impl.model.MemberJoinWaitingRoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberLeaveWaitingRoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.WaitingRoomAllMembersKickedEvent
import com.netease.yunxin.kit.roomkit.impl.model.WaitingRoomHostInfoChangedEvent
import com.netease.yunxin.kit.roomkit.impl.model.WaitingRoomMemberAdmittedEvent
import com.netease.yunxin.kit.roomkit.impl.model.WaitingRoomMemberNameChangedEvent
import com.netease.yunxin.kit.roomkit.impl.model.WaitingRoomProperty
import com.netease.yunxin.kit.roomkit.impl.model.map
import com.netease.yunxin.kit.roomkit.impl.model.onSuccessWithData
import com.netease.yunxin.kit.roomkit.impl.repository.DeviceId
import com.netease.yunxin.kit.roomkit.impl.repository.WaitingRoomRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.InRoomReporter
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The supported flag is returned by isSupported and gates getMyWaitingRoomState. The shutdown
 * function is only stored here and exposed to other classes in the module.
 */
internal class WaitingRoomControllerImpl(
  private val roomData: RoomData,
  private val supported: Boolean,
  private val lifecycleScope: CoroutineScope,
  private val repository: WaitingRoomRepository,
  private val roomEventsFlow: Flow<RoomEvent>,
  private val roomApiReporter: InRoomReporter,
  internal val shutdown: (NERoomEndReason) -> Unit,
) :
  CoroutineRunner(lifecycleScope),
  NEWaitingRoomController,
  IDestroyable {

  companion object {
    private const val TAG = "WaitingRoomController"
  }

  /**
   * Read once from roomData and passed as the room id to every repository call below.
   */
  private val roomUuid = roomData.roomUuid

  internal val localMember = roomData.localMember

  /**
   * Every notification below is wrapped in post { }, so listeners are called through
   * CoroutineRunner rather than directly from the event collector.
   */
  internal val listeners = ListenerRegistry<NEWaitingRoomListener>()

  /**
   * Starts with memberCount 0. Within this class, memberCount changes only through
   * updateRoomMemberCount and enabledOnEntry only through updateWaitingRoomState. Each update
   * replaces the value with a copy, so the collector launched in init sees every change.
   */
  private val roomInfoState =
    MutableStateFlow(
      WaitingRoomInfoImpl(
        memberCount = 0,
        enabledOnEntry = roomData.waitingRoomState.enable,
        backgroundUrl = roomData.waitingRoomState.backgroundImage))

  /**
   * 0 means no counted event has been applied yet; see updateRoomMemberCount.
   */
  private var curEventSequence = 0L

  override fun isSupported() = supported

  /**
   * Set while a sync loop started by getMyWaitingRoomState is running, so further calls during
   * that time launch nothing.
   */
  @Volatile private var gettingMyWaitingRoomState = false

  init {
    RoomLog.api(TAG, "init: supported=$supported")
    val eventHandler = WaitingRoomEventHandler(lifecycleScope, this)
    // The handler is invoked for each emitted event, and collection lasts until lifecycleScope is
    // cancelled.
    lifecycleScope.launch { roomEventsFlow.onEach { eventHandler(it) }.collect() }
    lifecycleScope.launch {
      roomInfoState.collect(WaitingRoomInfoCollector(this@WaitingRoomControllerImpl))
    }
    lifecycleScope.launch {
      localMember.myWaitingRoomState.collect(MyWaitingRoomStatusCollector(this@WaitingRoomControllerImpl))
    }
  }

  internal suspend fun handleWaitingRoomEvents(event: RoomEvent) {
    event.run {
      when (this) {
        is MemberJoinWaitingRoomEvent -> {
          // The reason string is mapped to the same codes that mapReasonStringToIntValue defines,
          // for example "ADMIN_KICK" becomes 3.
          val reasonIntValue = mapReasonStringToIntValue(detail.reason)
          // The local member must match on both userUuid and DeviceId, so the same user joining
          // from another device is reported to listeners as an ordinary member.
          if (detail.member.userUuid == localMember.userUuid &&
            detail.member.deviceId == DeviceId.value
          ) {
            // 1: waiting in the waiting room
            localMember.updateMyWaitingRoomState(1, reasonIntValue)
          } else {
            post {
              listeners.notifyListeners { it.onMemberJoin(WaitingRoomMemberImpl(detail.member), reasonIntValue) }
            }
          }
          // Runs in both branches, so the count follows the server total whether or not the event
          // concerns this device.
          updateRoomMemberCount(detail.opNum, detail.total)
        }

        is MemberLeaveWaitingRoomEvent -> {
          val userUuid = detail.member.userUuid
          val reasonIntValue = mapReasonStringToIntValue(detail.reason)
          // Same userUuid and device check as the join branch, so leaving from another device is
          // reported to listeners.
          if (userUuid == localMember.userUuid &&
            detail.member.deviceId == DeviceId.value
          ) {
            // 3: removed from the waiting room
            localMember.updateMyWaitingRoomState(3, reasonIntValue)
          } else {
            post {
              listeners.notifyListeners { it.onMemberLeave(userUuid, mapReasonStringToIntValue(detail.reason)) }
            }
          }
          updateRoomMemberCount(detail.opNum, detail.total)
        }

        is WaitingRoomMemberAdmittedEvent -> {
          // An admission has no reason code, so the local state is updated with reason -1.
          if (detail.member.userUuid == localMember.userUuid &&
            detail.member.deviceId == DeviceId.value
          ) {
            // 2: admitted into the room
            localMember.updateMyWaitingRoomState(2, -1)
          } else {
            post { listeners.notifyListeners { it.onMemberAdmitted(detail.member.userUuid) } }
          }
        }

        is WaitingRoomMemberNameChangedEvent -> {
          val member = detail.member
          // Unlike the join, leave and admit checks, this match uses only userUuid, so a rename
          // from any device of this user updates the local name.
          if (localMember.userUuid == member.userUuid) {
            localMember.name = member.userName
          }
          // When the event carries an operator, the operator is looked up in roomData by userUuid;
          // otherwise null is passed to listeners.
          val operatorMember =
            if (detail.operatorMember != null) roomData.getMember(detail.operatorMember.userUuid)
            else null
          post {
            listeners.notifyListeners {
              it.onMemberNameChanged(member.userUuid, member.userName, operatorMember)
            }
          }
        }

        is WaitingRoomAllMembersKickedEvent -> {
          // Uses the local member's current waiting-room flag instead of matching by user and
          // device.
          if (localMember.isInWaitingRoom) {
            // status 3 (removed), reason 6 (all members kicked)
            localMember.updateMyWaitingRoomState(3, 6)
          } else {
            post { listeners.notifyListeners { it.onAllMembersKicked() } }
          }
          // The total becomes 0, and the event's opNum still goes through the sequence check.
          updateRoomMemberCount(detail.opNum, 0)
        }

        is WaitingRoomHostInfoChangedEvent -> {
          val hostInfo = detail.managers
          post {
            notifyManagersUpdated(hostInfo, this@WaitingRoomControllerImpl)
          }
        }

        else -> {}
      }
    }
  }

  // Older events (by sequence) must not overwrite a newer member count
  internal fun updateRoomMemberCount(eventSequence: Long, memberCount: Int) {
    // Example: if curEventSequence is 5, an event with sequence 4 is dropped, and one with 7 sets
    // the count and moves the sequence to 7. While curEventSequence is 0, any event is accepted.
    if (eventSequence > curEventSequence || curEventSequence == 0L) {
      curEventSequence = eventSequence
      roomInfoState.update { it.copy(memberCount = memberCount) }
    }
  }

  override fun admitAllMembers(callback: NECallback<Unit>) {
    RoomLog.api(TAG, "admitAllMembers")
    val event = ApiEvent("admitAllMembers")
    // Pattern shared by the API methods: the suspend block's result and the ApiEvent go to
    // ApiEventCallback together with the caller's callback.
    launch(ApiEventCallback(roomApiReporter, event, callback)) {
      repository.admitAllMembers(roomUuid)
    }
  }

  override fun admitMember(userUuid: String, autoAdmit: Boolean, callback: NECallback<Unit>) {
    RoomLog.api(TAG, "admitMember: userUuid=$userUuid, autoAdmit=$autoAdmit")
    val event =
      ApiEvent("admitMember").apply {
        addParam("userUuid", userUuid)
        addParam("autoAdmit", autoAdmit)
      }
    launch(ApiEventCallback(roomApiReporter, event, callback)) {
      repository.admitMember(roomUuid, userUuid, autoAdmit)
    }
  }

  override fun changeMemberName(userUuid: String, name: String, callback: NECallback<Unit>) {
    RoomLog.api(TAG, "changeMemberName: uuid=$userUuid, name=$name")
    val event =
      ApiEvent("changeMemberName").apply {
        addParam("userUuid", userUuid)
        addParam("name", name)
      }
    launch(ApiEventCallback(roomApiReporter, event, callback)) {
      repository.changeMemberName(roomUuid, userUuid, name)
    }
  }

  override fun disableWaitingRoomOnEntry(admitAll: Boolean, callback: NECallback<Unit>) {
    RoomLog.api(TAG, "disableWaitingRoomOnEntry: admitAll=$admitAll")
    val event =
      ApiEvent("disableWaitingRoomOnEntry").apply { addParam("admitAll", admitAll) }
    launch(ApiEventCallback(roomApiReporter, event, callback)) {
      repository.disableWaitingRoomOnEntry(roomUuid, admitAll)
    }
  }

  override fun enableWaitingRoomOnEntry(callback: NECallback<Unit>) {
    RoomLog.api(TAG, "enableWaitingRoomOnEntry")
    val event = ApiEvent("enableWaitingRoomOnEntry")
    launch(ApiEventCallback(roomApiReporter, event, callback)) {
      repository.enableWaitingRoomOnEntry(roomUuid)
    }
  }

  override fun expelAllMembers(disallowRejoin: Boolean, callback: NECallback<Unit>) {
    RoomLog.api(TAG, "expelAllMembers: disallowRejoin=$disallowRejoin")
    val event =
      ApiEvent("expelAllMembers").apply { addParam("disallowRejoin", disallowRejoin) }
    launch(ApiEventCallback(roomApiReporter, event, callback)) {
      repository.expelAllMembers(roomUuid, disallowRejoin)
    }
  }

  override fun expelMember(userUuid: String, disallowRejoin: Boolean, callback: NECallback<Unit>) {
    RoomLog.api(TAG, "expelMember: userUuid=$userUuid, disallowRejoin=$disallowRejoin")
    val event =
      ApiEvent("expelMember").apply {
        addParam("userUuid", userUuid)
        addParam("disallowRejoin", disallowRejoin)
      }
    launch(ApiEventCallback(roomApiReporter, event, callback)) {
      repository.expelMember(roomUuid, userUuid, disallowRejoin)
    }
  }

  override fun getMemberList(
    timestamp: Long,
    size: Int,
    asc: Boolean,
    callback: NECallback<List<NEWaitingRoomMember>?>
  ) {
    RoomLog.api(TAG, "getMemberList: timestamp=$timestamp, size=$size, asc=$asc")
    val event =
      ApiEvent("getMemberList").apply {
        addParam("joinTime", timestamp)
        addParam("size", size)
        addParam("asc", asc)
      }

    launch(ApiEventCallback(roomApiReporter, event, callback)) {
      // On success the raw data first goes to MemberListUpdater; then the result is converted by
      // MemberListMapper before it reaches the callback.
      repository.getMemberList(roomUuid, timestamp, size, asc)
        .onSuccessWithData(MemberListUpdater(this@WaitingRoomControllerImpl))
        .map(MemberListMapper)
    }
  }

  internal fun getMyWaitingRoomState() {
    // Does nothing if the room does not support the waiting room or a sync is already running.
    if (supported && !gettingMyWaitingRoomState) {
      gettingMyWaitingRoomState = true
      RoomLog.i(TAG, "Sync my waiting room state")
      launch {
        // The lambda runs three times. A successful attempt, or one failing with
        // WAITING_ROOM_MEMBER_NOT_EXISTS or ROOM_NOT_EXISTS, skips its delay. Other failures wait
        // index seconds: 0 s, then 1 s, then 2 s.
        repeat(3) { index ->
          val result = repository.getMyState(roomUuid)
            .onSuccessWithData(LatestMyWaitingRoomStateHandler(this@WaitingRoomControllerImpl))
          // No delay after success or after these error codes
          if (result.isSuccess || result.code == NEErrorCode.WAITING_ROOM_MEMBER_NOT_EXISTS || result.code == NEErrorCode.ROOM_NOT_EXISTS) {
            return@repeat
          }
          delay(index * 1000L)
        }
        // Cleared only after the loop finishes, so calls made while it runs are ignored, not
        // queued.
        gettingMyWaitingRoomState = false
      }
    }
  }

  override fun getWaitingRoomManagerList(callback: NECallback<List<NEWaitingRoomManager>?>) {
    RoomLog.api(TAG, "getWaitingManagerList")
    val event = ApiEvent("getWaitingManagerList")
    launch(ApiEventCallback(roomApiReporter, event, callback)) {
      // The repository result is converted by ManagerListMapper before it reaches the callback.
      repository.getWaitingRoomManagerList(roomUuid).map(ManagerListMapper)
    }
  }

  override fun getWaitingRoomInfo(): NEWaitingRoomInfo {
    // Returns the cached snapshot without a network call, so memberCount is only as fresh as the
    // last counted event.
    return roomInfoState.value
  }

  override fun isWaitingRoomEnabledOnEntry(): Boolean {
    // Reflects the initial roomData value until updateWaitingRoomState changes it.
    return roomInfoState.value.isEnabledOnEntry
  }

  override fun putInWaitingRoom(userUuid: String, callback: NECallback<Unit>) {
    RoomLog.api(TAG, "putInWaitingRoom: userUuid=$userUuid")
    val event =
      ApiEvent("putInWaitingRoom").apply { addParam("userUuid", userUuid) }
    launch(ApiEventCallback(roomApiReporter, event, callback)) {
      repository.putInWaitingRoom(roomUuid, userUuid)
    }
  }

  override fun addListener(listener: NEWaitingRoomListener) {
    listeners.addListener(listener)
  }

  override fun removeListener(listener: NEWaitingRoomListener) {
    listeners.removeListener(listener)
  }

  internal fun updateWaitingRoomState(state: WaitingRoomProperty) {
    // Only enabledOnEntry changes; memberCount and backgroundUrl keep their values.
    roomInfoState.update { it.copy(enabledOnEntry = state.enable) }
  }

  /**
   * Null or unknown reasons map to -1. Code 6 here is the same reason the all-kicked branch passes
   * for the local member.
   */
  internal fun mapReasonStringToIntValue(reason: String?): Int =
    when (reason) {
      "NORMAL" -> 0
      "MOVE_TO_WAITING_ROOM" -> 1
      "SYS_KICK" -> 2
      "ADMIN_KICK" -> 3
      "TIMEOUT" -> 4
      "PERMIT" -> 5
      "REASON_ALL_KICK" -> 6
      else -> -1
    }

  override fun destroy() {
    // Only the listeners are cleared; the collectors launched in init keep running until
    // lifecycleScope is cancelled.
    listeners.clear()
  }
}
