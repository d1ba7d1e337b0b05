/*
 * Bridges the room's seat service to app code in two directions: calls from the app go to a
 * SeatRepository, and seat events from the room flow go out to registered listeners. Each API
 * method logs itself, builds an ApiEvent with its arguments and launches the repository call
 * through ApiEventCallback, which gets both the reporter and the caller's callback. Incoming
 * events are collected on the lifecycle scope only if seats were initialized at construction.
 * Events are then filtered to this room's uuid and turned into listener callbacks. The room's seat
 * state is read from RoomData on every access, so the count, modes and support flag follow that
 * object.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.corekit.report.ApiEvent
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.service.NESeatController
import com.netease.yunxin.kit.roomkit.api.service.NESeatEventListener
import com.netease.yunxin.kit.roomkit.api.service.NESeatInfo
import com.netease.yunxin.kit.roomkit.api.service.NESeatInvitationItem
import com.netease.yunxin.kit.roomkit.api.service.NESeatItem
import com.netease.yunxin.kit.roomkit.api.service.NESeatRequestItem
import com.netease.yunxin.kit.roomkit.impl.ApiEventCallback
import com.netease.yunxin.kit.roomkit.impl.IDestroyable
import com.netease.yunxin.kit.roomkit.impl.ensureSupportedOrThrow
import com.netease.yunxin.kit.roomkit.impl.model.map
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomSeatProperty
import com.netease.yunxin.kit.roomkit.impl.model.SeatActionEvent
import com.netease.yunxin.kit.roomkit.impl.model.SeatItemChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.SeatManagerChangeEvent
import com.netease.yunxin.kit.roomkit.impl.repository.SeatRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.InRoomReporter
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The seat controller for the room with roomUuid; lifecycleScope is used only once in init to
 * start event collection, so the collection lives as long as that scope rather than this object.
 */
internal class SeatControllerImpl(
  private val roomUuid: String,
  private val roomData: RoomData,
  lifecycleScope: CoroutineScope,
  private val repository: SeatRepository,
  private val roomEventsFlow: Flow<RoomEvent>,
  private val roomApiReporter: InRoomReporter,
) : NESeatController, CoroutineRunner(), IDestroyable {

  companion object {
    private const val TAG = "SeatController"
  }

  /**
   * Timestamp of the last seat list update that was forwarded. It starts at 0, so a list event
   * must carry a positive timestamp to be applied.
   */
  private var seatListChangeTimestamp = 0L
  /**
   * Holds the app's seat listeners; every notification in this class fans out through it.
   */
  private val listeners = ListenerRegistry<NESeatEventListener>()

  init {
    RoomLog.api(
      TAG,
      "init: supported=${isSupported()}, count=${seatCount}, requestApprovalMode=${seatRequestApprovalMode}, invitationConfirmMode=${seatInvitationConfirmMode}"
    )
    // Support is checked once here. If seat state is not yet initialized at construction, no
    // collector is ever started for this instance, even if the state is initialized later.
    if (isSupported()) {
      val handler = SeatEventHandler(lifecycleScope, this)
      // onEach plus a bare collect() runs the handler for every room event until lifecycleScope is
      // cancelled; each event goes to the SeatEventHandler built with this controller.
      lifecycleScope.launch { roomEventsFlow.onEach { handler.handle(it) }.collect() }
    }
  }

  /**
   * Turns one seat action event into listener calls chosen by its command code. Codes not listed
   * are dropped silently.
   */
  private fun handleSeatActionEvent(event: SeatActionEvent) {
    val seatIndex = event.data.seatUser.seatIndex
    // A missing user uuid becomes an empty string, so listeners never receive null here.
    val user = event.data.seatUser.userUuid ?: ""
    val operator = event.data.operatorUser.userUuid
    // A null autoAgree counts as a manual action (false).
    val isAuto = event.data.autoAgree ?: false
    val ext = event.data.seatUser.ext
    RoomLog.api(
      TAG,
      "handle seat action event: ${eventCmd2EventName(event.cmd)}[index=$seatIndex, user=$user, operator=$operator, isAuto=$isAuto]"
    )
    when (event.cmd) {
      // SEAT_REQUEST_SUBMITTED
      115 -> {
        // Request events notify twice, once through the overload without ext and once with ext. A
        // listener that implements both overloads receives both calls for the same event.
        listeners.notifyListeners { it.onSeatRequestSubmitted(seatIndex, user) }
        listeners.notifyListeners { it.onSeatRequestSubmitted(seatIndex, user, ext) }
      }

      // SEAT_REQUEST_CANCELLED
      116 -> {
        listeners.notifyListeners { it.onSeatRequestCancelled(seatIndex, user) }
        listeners.notifyListeners { it.onSeatRequestCancelled(seatIndex, user, ext) }
      }

      // SEAT_REQUEST_APPROVED
      110 -> {
        listeners.notifyListeners { it.onSeatRequestApproved(seatIndex, user, operator, isAuto) }
        listeners.notifyListeners {
          it.onSeatRequestApproved(seatIndex, user, operator, isAuto, ext)
        }
      }

      // SEAT_REQUEST_REJECTED
      113 -> {
        listeners.notifyListeners { it.onSeatRequestRejected(seatIndex, user, operator) }
        listeners.notifyListeners { it.onSeatRequestRejected(seatIndex, user, operator, ext) }
      }

      // SEAT_INVITATION_RECEIVED
      122 -> {
        // Invitation, kick and leave events pass no ext, unlike the request events above.
        listeners.notifyListeners { it.onSeatInvitationReceived(seatIndex, user, operator) }
      }

      // SEAT_INVITATION_CANCELLED
      112 -> {
        listeners.notifyListeners {
          it.onSeatInvitationCancelled(
            seatIndex,
            user,
            operator
          )
        }
      }

      // SEAT_INVITATION_ACCEPTED
      118 -> {
        // The accepted and rejected invitation callbacks receive only the index and operator, not
        // the seat user.
        listeners.notifyListeners { it.onSeatInvitationAccepted(seatIndex, operator, isAuto) }
      }

      // SEAT_INVITATION_REJECTED
      117 -> {
        listeners.notifyListeners { it.onSeatInvitationRejected(seatIndex, operator) }
      }

      // SEAT_KICKED
      114 -> {
        listeners.notifyListeners { it.onSeatKicked(seatIndex, user, operator) }
      }

      // SEAT_LEAVE
      119 -> {
        listeners.notifyListeners { it.onSeatLeave(seatIndex, user) }
      }

      else -> {}
    }
  }

  /**
   * Entry point for room events. Each branch acts only when the event's room uuid equals roomUuid,
   * so events for other rooms are ignored. Event types not listed fall through with no effect.
   */
  internal fun handleSeatEvents(event: RoomEvent) {
    when (event) {
      is SeatActionEvent -> {
        if (event.data.seatUser.uuid == roomUuid) {
          handleSeatActionEvent(event)
        }
      }

      is SeatManagerChangeEvent -> {
        if (event.data.uuid == roomUuid) {
          // The event names a single user, wrapped in a one-element list because the notifier
          // takes a list of managers.
          val managers = listOf(event.data.userUuid)
          val isAdd = event.isAdd
          listeners.notifyListeners(SeatManagerChangeNotifier(isAdd, managers))
        }
      }

      is SeatItemChangeEvent -> {
        // Ignore seat list updates older than the last one applied
        if (event.data.uuid == roomUuid && event.timestamp > seatListChangeTimestamp) {
          // Comparison is strict. With a stored value of 100, an event stamped 100 is dropped and
          // one stamped 101 is applied and becomes the new mark. An event older than the stored
          // value is also dropped, even if it arrives later.
          seatListChangeTimestamp = event.timestamp
          // Each server seat entry becomes an NESeatItem. A null onSeatType is replaced by -1; the
          // other fields are copied as they are.
          val seatItems = event.data.seatList.map {
            NESeatItem(
              it.seatIndex,
              it.status,
              it.userUuid,
              it.userName,
              it.icon,
              it.onSeatType ?: -1,
              it.updated,
              it.ext
            )
          }
          listeners.notifyListeners { it.onSeatListChanged(seatItems) }
        }
      }

      else -> {}
    }
  }

  override fun acceptSeatInvitation(callback: NECallback<Unit>) {
    RoomLog.api(TAG, "acceptSeatInvitation")
    val event = ApiEvent("acceptSeatInvitation")
    // launch comes from CoroutineRunner. ApiEventCallback receives the outcome of the repository
    // call for both the reporter event and the caller's callback.
    launch(ApiEventCallback(roomApiReporter, event, callback)) {
      repository.acceptSeatInvitation(roomUuid)
    }
  }

  override fun addManager(user: String, callback: NECallback<Unit>) {
    RoomLog.api(TAG, "addManager: user=$user")
    val event = ApiEvent("addManager")
    event.addParam("user", user)
    // Adding and removing managers only requests the change. Listeners learn of it when the
    // matching SeatManagerChangeEvent arrives through handleSeatEvents.
    launch(ApiEventCallback(roomApiReporter, event, callback)) { repository.addManager(roomUuid, user) }
  }

  override fun addSeatListener(listener: NESeatEventListener) {
    listeners.addListener(listener)
  }

  override fun approveSeatRequest(user: String, callback: NECallback<Unit>) {
    RoomLog.api(TAG, "approveSeatRequest: user=$user")
    val event = ApiEvent("approveSeatRequest")
    event.addParam("user", user)
    launch(ApiEventCallback(roomApiReporter, event, callback)) {
      repository.approveSeatRequest(roomUuid, user)
    }
  }

  override fun cancelSeatInvitation(user: String, callback: NECallback<Unit>) {
    RoomLog.api(TAG, "cancelSeatInvitation: user=$user")
    val event = ApiEvent("cancelSeatInvitation")
    event.addParam("user", user)
    launch(ApiEventCallback(roomApiReporter, event, callback)) {
      repository.cancelSeatInvitation(roomUuid, user)
    }
  }

  override fun cancelSeatRequest(callback: NECallback<Unit>) {
    RoomLog.api(TAG, "cancelSeatRequest")
    val event = ApiEvent("cancelSeatRequest")
    launch(ApiEventCallback(roomApiReporter, event, callback)) { repository.cancelSeatRequest(roomUuid) }
  }

  override fun changeSeatIndex(seatIndex: Int, callback: NECallback<Unit>) {
    RoomLog.api(TAG, "changeSeatIndex: seatIndex=$seatIndex")
    val event = ApiEvent("changeSeatIndex")
    event.addParam("seatIndex", seatIndex)
    launch(ApiEventCallback(roomApiReporter, event, callback)) {
      repository.changeSeatIndex(roomUuid, seatIndex)
    }
  }

  override fun closeSeats(seatIndices: List<Int>, callback: NECallback<Unit>) {
    RoomLog.api(TAG, "closeSeat: seatIndices=$seatIndices")
    val event = ApiEvent("closeSeats")
    // The whole index list is recorded as one reporter parameter and sent in one repository call.
    event.addParam("seatIndices", seatIndices)
    launch(ApiEventCallback(roomApiReporter, event, callback)) {
      repository.closeSeat(roomUuid, seatIndices)
    }
  }

  /**
   * Only clears listeners. The event collection started in init belongs to lifecycleScope and is
   * not stopped here; later events reach an empty registry.
   */
  override fun destroy() {
    RoomLog.api(TAG, "destroy")
    listeners.clear()
  }

  override fun getSeatInfo(callback: NECallback<NESeatInfo>) {
    RoomLog.api(TAG, "getSeatInfo")
    val event = ApiEvent("getSeatInfo")
    launch(ApiEventCallback(roomApiReporter, event, callback)) {
      // The repository result is converted to the public NESeatInfo through SeatInfoConverter
      // before it reaches the callback. The two list getters below do the same with their own
      // converters.
      repository.getSeatInfo(roomUuid).map(SeatInfoConverter)
    }
  }

  override fun getSeatInvitationList(callback: NECallback<List<NESeatInvitationItem>>) {
    RoomLog.api(TAG, "getSeatInvitationList")
    val event = ApiEvent("getSeatInvitationList")
    launch(ApiEventCallback(roomApiReporter, event, callback)) {
      repository.getSeatInvitationList(roomUuid).map(SeatInvitationItemConverter)
    }
  }

  override fun getSeatRequestList(callback: NECallback<List<NESeatRequestItem>>) {
    RoomLog.api(TAG, "getSeatRequestList")
    val event = ApiEvent("getSeatRequestList")
    launch(ApiEventCallback(roomApiReporter, event, callback)) {
      repository.getSeatRequestList(roomUuid).map(SeatRequestItemConverter)
    }
  }

  /**
   * Forwards items that are already converted. Unlike the SeatItemChangeEvent path it does not
   * check roomUuid and does not update seatListChangeTimestamp, so a later stale event is still
   * judged against the older mark.
   */
  fun handleSeatListItemChanged(seatItems: List<NESeatItem>) {
    listeners.notifyListeners { it.onSeatListChanged(seatItems) }
  }

  override fun kickSeat(user: String, callback: NECallback<Unit>) {
    RoomLog.api(TAG, "kickSeat: user=$user")
    val event = ApiEvent("kickSeat")
    launch(ApiEventCallback(roomApiReporter, event, callback)) {
      // The second argument is passed as null; only the user identifies the seat to vacate.
      repository.kickSeat(roomUuid, null, user)
    }
  }

  override fun leaveSeat(callback: NECallback<Unit>) {
    RoomLog.api(TAG, "leaveSeat")
    val event = ApiEvent("leaveSeat")
    launch(ApiEventCallback(roomApiReporter, event, callback)) { repository.leaveSeat(roomUuid) }
  }

  override fun openSeats(seatIndices: List<Int>, callback: NECallback<Unit>) {
    RoomLog.api(TAG, "openSeat: seatIndices=$seatIndices")
    val event = ApiEvent("openSeats")
    event.addParam("seatIndices", seatIndices)
    launch(ApiEventCallback(roomApiReporter, event, callback)) {
      repository.openSeat(roomUuid, seatIndices)
    }
  }

  override fun rejectSeatInvitation(callback: NECallback<Unit>) {
    RoomLog.api(TAG, "rejectSeatInvitation")
    val event = ApiEvent("rejectSeatInvitation")
    launch(ApiEventCallback(roomApiReporter, event, callback)) { repository.rejectSeatInvitation(roomUuid) }
  }

  override fun rejectSeatRequest(user: String, callback: NECallback<Unit>) {
    RoomLog.api(TAG, "rejectSeatRequest: user=$user")
    val event = ApiEvent("rejectSeatRequest")
    event.addParam("user", user)
    launch(ApiEventCallback(roomApiReporter, event, callback)) {
      repository.rejectSeatRequest(roomUuid, user)
    }
  }

  override fun removeManager(user: String, callback: NECallback<Unit>) {
    RoomLog.api(TAG, "removeManager: user=$user")
    val event = ApiEvent("removeManager")
    event.addParam("user", user)
    launch(ApiEventCallback(roomApiReporter, event, callback)) { repository.removeManager(roomUuid, user) }
  }

  override fun removeSeatListener(listener: NESeatEventListener) {
    listeners.removeListener(listener)
  }

  override fun sendSeatInvitation(user: String, callback: NECallback<Unit>) {
    RoomLog.api(TAG, "sendSeatInvitation: user=$user")
    val event = ApiEvent("sendSeatInvitation")
    event.addParam("user", user)
    launch(ApiEventCallback(roomApiReporter, event, callback)) {
      // This overload sends no seat index and no exclusive flag (both null). The overloads below
      // fill them in.
      repository.sendSeatInvitation(roomUuid, null, user, null)
    }
  }

  override fun submitSeatRequest(callback: NECallback<Unit>) {
    RoomLog.api(TAG, "submitSeatRequest")
    val event = ApiEvent("submitSeatRequest")
    launch(ApiEventCallback(roomApiReporter, event, callback)) {
      // The shortest overload sends a null seat index, exclusive false and no ext. Each longer
      // overload replaces those defaults with what it is given.
      repository.submitSeatRequest(roomUuid, null, false, null)
    }
  }

  override fun submitSeatRequest(ext: String, callback: NECallback<Unit>) {
    RoomLog.api(TAG, "submitSeatRequest")
    val event = ApiEvent("submitSeatRequest")
    event.addParam("ext", ext)
    launch(ApiEventCallback(roomApiReporter, event, callback)) {
      repository.submitSeatRequest(roomUuid, null, false, ext)
    }
  }

  override fun sendSeatInvitation(seatIndex: Int, user: String, callback: NECallback<Unit>) {
    RoomLog.api(TAG, "sendSeatInvitation: seatIndex=$seatIndex, user=$user")
    val event = ApiEvent("sendSeatInvitation")
    event.addParam("seatIndex", seatIndex)
    event.addParam("user", user)
    launch(ApiEventCallback(roomApiReporter, event, callback)) {
      repository.sendSeatInvitation(roomUuid, seatIndex, user, null)
    }
  }

  override fun submitSeatRequest(seatIndex: Int, callback: NECallback<Unit>) {
    RoomLog.api(TAG, "submitSeatRequest: seatIndex=$seatIndex")
    val event = ApiEvent("submitSeatRequest")
    event.addParam("seatIndex", seatIndex)
    launch(ApiEventCallback(roomApiReporter, event, callback)) {
      // This call has no ext argument, so it reaches the repository's shorter submitSeatRequest
      // form, unlike the ext overloads.
      repository.submitSeatRequest(roomUuid, seatIndex, false)
    }
  }

  override fun sendSeatInvitation(
    seatIndex: Int,
    exclusive: Boolean,
    user: String,
    callback: NECallback<Unit>
  ) {
    RoomLog.api(TAG, "sendSeatInvitation: seatIndex=$seatIndex  exclusive=$exclusive user=$user")
    val event = ApiEvent("sendSeatInvitation")
    event.addParam("seatIndex", seatIndex)
    event.addParam("exclusive", exclusive)
    event.addParam("user", user)
    launch(ApiEventCallback(roomApiReporter, event, callback)) {
      repository.sendSeatInvitation(roomUuid, seatIndex, user, exclusive)
    }
  }

  override fun submitSeatRequest(seatIndex: Int, ext: String, callback: NECallback<Unit>) {
    RoomLog.api(TAG, "submitSeatRequest: seatIndex=$seatIndex")
    val event = ApiEvent("submitSeatRequest")
    event.addParam("seatIndex", seatIndex)
    event.addParam("ext", ext)
    launch(ApiEventCallback(roomApiReporter, event, callback)) {
      repository.submitSeatRequest(roomUuid, seatIndex, false, ext)
    }
  }

  override fun submitSeatRequest(seatIndex: Int, exclusive: Boolean, callback: NECallback<Unit>) {
    RoomLog.api(TAG, "submitSeatRequest: seatIndex=$seatIndex, exclusive=$exclusive")
    val event = ApiEvent("submitSeatRequest")
    event.addParam("seatIndex", seatIndex)
    event.addParam("exclusive", exclusive)
    launch(ApiEventCallback(roomApiReporter, event, callback)) {
      repository.submitSeatRequest(roomUuid, seatIndex, exclusive)
    }
  }

  override fun submitSeatRequest(
    seatIndex: Int,
    exclusive: Boolean,
    ext: String,
    callback: NECallback<Unit>
  ) {
    RoomLog.api(TAG, "submitSeatRequest: seatIndex=$seatIndex, exclusive=$exclusive")
    val event = ApiEvent("submitSeatRequest")
    event.addParam("seatIndex", seatIndex)
    event.addParam("exclusive", exclusive)
    event.addParam("ext", ext)
    launch(ApiEventCallback(roomApiReporter, event, callback)) {
      repository.submitSeatRequest(roomUuid, seatIndex, exclusive, ext)
    }
  }

  /**
   * Maps a command code to a name for the log line in handleSeatActionEvent only. Any code without
   * an entry logs as "UNKNOWN". Keep it in step with the codes dispatched there.
   */
  private fun eventCmd2EventName(cmd: Int): String {
    return when (cmd) {
      110 -> "SEAT_REQUEST_APPROVED"
      122 -> "SEAT_INVITATION_RECEIVED"
      112 -> "SEAT_INVITATION_CANCELLED"
      113 -> "SEAT_REQUEST_REJECTED"
      114 -> "SEAT_KICKED"
      115 -> "SEAT_REQUEST_SUBMITTED"
      116 -> "SEAT_REQUEST_CANCELLED"
      117 -> "SEAT_INVITATION_REJECTED"
      118 -> "SEAT_INVITATION_ACCEPTED"
      119 -> "SEAT_LEAVE"
      else -> "UNKNOWN"
    }
  }

  /**
   * Read through RoomData on every access and never cached, so each getter below reflects the
   * current seat state. When that state is null, the seat count and both modes fall back to 0.
   */
  private val roomSeatProperty: RoomSeatProperty?
    get() = roomData.seatState

  private val seatCount
    get() = roomSeatProperty?.seatCount ?: 0

  private val seatInvitationConfirmMode
    get() = roomSeatProperty?.inviteMode ?: 0

  private val seatRequestApprovalMode
    get() = roomSeatProperty?.applyMode ?: 0

  /**
   * Overrides CoroutineRunner's pre-launch hook and delegates to ensureSupportedOrThrow, so the
   * API methods' launches are tied to the seat support check.
   */
  override fun beforeLaunchAction() {
    ensureSupportedOrThrow()
  }

  /**
   * True only when seat state exists and its init flag is true. A null state counts as
   * unsupported.
   */
  override fun isSupported() = roomSeatProperty?.init == true
}
