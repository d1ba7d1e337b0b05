/*
 * Keeps the local state of one joined room in step with the server and exposes it through
 * NERoomContext. The constructor builds RoomData and the local member from the join result, then
 * launches startup with any first snapshot. Sequenced room events enter handleRoomEvents: the
 * event right after curSequence is applied through an EventsDispatcher, while a gap is either
 * buffered in pendingEvents for eventBuffMillis or sent straight to fetchSnapshot, which retries
 * with backoff and then replaces state through updateRoomData or replays returned events. Feature
 * controllers are built lazily on first use and collected in destroyables, which shutdown destroys
 * once before cancelling lifeCycleScope and reporting onRoomEnded. Most API methods forward to
 * roomRepository inside launch, many wrapped in an ApiEvent report.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.annotation.SuppressLint
import android.os.SystemClock
import android.text.TextUtils
import android.util.Base64
import android.util.SparseArray
import com.google.gson.Gson
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.common.utils.NetworkUtils
import com.netease.yunxin.kit.common.utils.gzipDecompress
import com.netease.yunxin.kit.common.utils.removeWhen
import com.netease.yunxin.kit.corekit.report.ApiEvent
import com.netease.yunxin.kit.corekit.report.IntervalEvent
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NECallback2
import com.netease.yunxin.kit.roomkit.api.NEClientType
import com.netease.yunxin.kit.roomkit.api.NEErrorCode
import com.netease.yunxin.kit.roomkit.api.NERoomAnnotationController
import com.netease.yunxin.kit.roomkit.api.NERoomAppInviteController
import com.netease.yunxin.kit.roomkit.api.NERoomBuiltinRole
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.NERoomRtcStatsListener
import com.netease.yunxin.kit.roomkit.api.NERoomSIPController
import com.netease.yunxin.kit.roomkit.api.NERoomWhiteboardController
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomType
import com.netease.yunxin.kit.roomkit.api.model.NERoomBlacklistMember
import com.netease.yunxin.kit.roomkit.api.model.NERoomConnectType
import com.netease.yunxin.kit.roomkit.api.model.NEServerConfig
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NESeatInfo
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.live.LiveControllerImpl
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.LocalMember
import com.netease.yunxin.kit.roomkit.impl.model.LocalRoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.MemberAddToBlacklistEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberAppInviteStateChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberExtChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberInfo
import com.netease.yunxin.kit.roomkit.impl.model.MemberJoinChatroomEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberJoinRoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberJoinRtcChannelEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberLeaveChatroomEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberLeaveInfo
import com.netease.yunxin.kit.roomkit.impl.model.MemberLeaveRoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberLeaveRtcChannelEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberMuteInfo
import com.netease.yunxin.kit.roomkit.impl.model.MemberNameChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyDeleteEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyUpdateEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberRemoveFromBlacklistEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberRoleChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberSIPInviteStateChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberStateInfo
import com.netease.yunxin.kit.roomkit.impl.model.MemberStreamDeleteEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberStreamResetEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberStreamUpdateEvent
import com.netease.yunxin.kit.roomkit.impl.model.MuteInfo
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.NERoomMemberInviteType
import com.netease.yunxin.kit.roomkit.impl.model.NERoomTemplate
import com.netease.yunxin.kit.roomkit.impl.model.RoomClosedEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomDetail
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventsOrSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomExtUpdateEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomLiveChangeMessageEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomMaxMembersChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomMember
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberState
import com.netease.yunxin.kit.roomkit.impl.model.RoomNameUpdateEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomPropertyDeleteEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomPropertyUpdateEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomRemainingSecondsRenewEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomRole
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomStatesHolder
import com.netease.yunxin.kit.roomkit.impl.model.RoomTemplateResult
import com.netease.yunxin.kit.roomkit.impl.model.SequenceRoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.Snapshot
import com.netease.yunxin.kit.roomkit.impl.model.castUnit
import com.netease.yunxin.kit.roomkit.impl.model.getSimpleName
import com.netease.yunxin.kit.roomkit.impl.repository.DeviceId
import com.netease.yunxin.kit.roomkit.impl.repository.InviteRepository
import com.netease.yunxin.kit.roomkit.impl.repository.LiveRepository
import com.netease.yunxin.kit.roomkit.impl.repository.NimRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.RetrofitRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RoomEventsRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RtcRepository
import com.netease.yunxin.kit.roomkit.impl.repository.SeatRepository
import com.netease.yunxin.kit.roomkit.impl.repository.WaitingRoomRepository
import com.netease.yunxin.kit.roomkit.impl.rtc.RtcControllerImpl
import com.netease.yunxin.kit.roomkit.impl.seat.SeatControllerImpl
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.InRoomReporter
import com.netease.yunxin.kit.roomkit.impl.utils.ObservableState
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.utils.RoomReporter
import com.netease.yunxin.kit.roomkit.impl.utils.RoomUtils
import com.netease.yunxin.kit.roomkit.impl.utils.RtcStatsHelper
import com.netease.yunxin.kit.roomkit.impl.waitingroom.WaitingRoomControllerImpl
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max
import kotlin.math.pow
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * joinResult is a var because changeMyObserverRole and rejoinAfterAdmittedToRoom replace it with a
 * newer join result; firstSnapshotResult is used only once, by the startup call launched from
 * init, and onCloseCallback is invoked from shutdown before any teardown.
 */
internal class RoomContextImpl(
  private val agentUser: String?,
  internal val authorizationProvider: AuthorizationProvider,
  internal val params: NEJoinRoomParams,
  private val options: NEJoinRoomOptions,
  private val serverConfig: NEServerConfig?,
  private var templateResult: RoomTemplateResult,
  firstSnapshotResult: RoomSnapshotResult? = null,
  private var joinResult: JoinRoomResult,
  private val onCloseCallback: (NERoomContext) -> Unit
) : CoroutineRunner(), NERoomContext {

  /**
   * Timer job started by scheduleCheckPendingEventsJob. No second timer starts while this one is
   * still running or while a snapshot fetch is in progress; unscheduleCheckPendingEventsJob
   * cancels it and sets it back to null.
   */
  private var checkPendingEventsJob: Job? = null
  /**
   * Set once by shutdown and never cleared. After it is set, handleSingleRoomEvent drops every
   * event and the fetchSnapshot retry loop exits at its next check.
   */
  private var closed = false
  /**
   * This field and the other counters and max sizes below only feed the log lines that
   * outputStatistics writes at shutdown; no logic reads them.
   */
  private var discontinueEventCounts = 0
  /**
   * True only while joinRoomAsObserver is in flight. While it is set, a self-leave event and a
   * ROOM_MEMBER_NOT_EXISTS snapshot error do not shut the room down.
   */
  private var isChangingObserver = false
  /**
   * elapsedRealtime of the last fetch that fetchSnapshotThrottled allowed. It starts at 0, so the
   * first throttled call always passes the one-second check.
   */
  private var lastFetchSnapshotTime = 0L
  private var maxPendingEventsSize = 0
  private var maxReplayEventsSize = 0
  /**
   * Created on demand by ensureRoomEndEvent and taken by reportRoomEnd, which sets it back to
   * null. One created event therefore produces at most one room-end report.
   */
  private var roomEndEvent: IntervalEvent? = null
  /**
   * Created by the first addRtcStatsListener call; shutdown stops it and drops it.
   */
  private var rtcStatsHelper: RtcStatsHelper? = null
  internal var screenShareUserUuid: String? = null
  private var successfulPendingCounts = 0
  private var successfulReplayCounts = 0
  private var totalEventCounts = 0
  /**
   * Guards fetchSnapshot so that only one fetch loop runs at a time. It is claimed with
   * compareAndSet on entry and released after a successful fetch or in the ROOM_MEMBER_NOT_EXISTS
   * branch; while it is set, scheduleCheckPendingEventsJob starts no timer.
   */
  private val isFetchingSnapshot = AtomicBoolean(false)
  /**
   * Fetch attempts keyed by reason string, counting every retry; it is only logged.
   */
  private val fetchSnapshotCounts = HashMap<String, Int>()
  /**
   * Each lazy controller adds itself here when first built, so shutdown destroys only the
   * controllers that were actually used.
   */
  private val destroyables = ArrayList<IDestroyable>()
  /**
   * Sequence of the last applied room event. SEQ_NULL (-1) means none yet: the event with sequence
   * 0 is then in order, and handleDiscontinueRoomEvent ignores every gap.
   */
  internal var curSequence = SEQ_NULL
  /**
   * Highest sequence seen so far, including events only buffered in pendingEvents; updateRoomData
   * ignores any snapshot older than this.
   */
  internal var latestSequence = SEQ_NULL
  internal val roomListenerRegistry = ListenerRegistry<NERoomListener>()
  /**
   * Out-of-order events keyed by sequence. SparseArray keeps its keys sorted in ascending order,
   * so keyAt(0) is always the lowest buffered sequence, which tryHandlePendingEvents depends on.
   */
  private val pendingEvents = SparseArray<RoomEvent>()
  /**
   * Read and incremented by both network callbacks. The first onConnected sees 1 and skips the
   * refetch; any later connect sees 2 or more. A disconnect also increments it, so a connect that
   * follows a disconnect always refetches.
   */
  private var networkEventIndex = 1

  /**
   * One reporter for this room's API events, shared with every controller built below.
   */
  private var roomApiReporter: InRoomReporter =
    InRoomReporter(joinResult.room.roomUuid, joinResult.room.roomArchiveId)

  /**
   * Reference point for the roomDuration parameter that ensureRoomEndEvent computes.
   */
  private val roomStartTime = SystemClock.elapsedRealtime()

  /**
   * Derived value written only by updateRoomConnectState; its change callback tells listeners
   * Reconnect or Disconnect.
   */
  var isRoomConnected by ObservableState(true) { _, _ -> notifyRoomConnectState() }

  /**
   * The room counts as connected only when both IM and RTC are connected: IM true with RTC false
   * gives isRoomConnected false.
   */
  var isIMConnected by ObservableState(true) { _, _ -> updateRoomConnectState() }
  var isRtcConnected by ObservableState(true) { _, _ -> updateRoomConnectState() }

  val isAgentMode: Boolean = agentUser != null

  /**
   * Runs the snapshot fetch loop, the pending-events timer, the room event collector and
   * controller work; shutdown cancels it.
   */
  internal val lifeCycleScope: CoroutineScope by lazy(LifeCycleScopeFactory)

  val roomRepository: RoomRepository by lazy { ofRepo<RoomRepository>() }

  /**
   * Built once and handed to both the seat and waiting-room controllers. Only this room's events
   * pass.
   */
  private val roomEventsFlow: Flow<RoomEvent> by lazy {
    // RoomEventsRepository is looked up without the authorization provider, unlike the
    // repositories resolved through ofRepo.
    RoomEventsFilterFlow(RepositoryCenter.ofRepo(RoomEventsRepository::class.java).roomEvents, this)
  }

  val imRepository: IMRepository by lazy(IMRepositoryFactory)

  /**
   * Roles come from the template result; findRoleByName searches them.
   */
  val template: NERoomTemplate by lazy { NERoomTemplate(templateResult.roles) }

  /**
   * Assigned once in init, before any member or controller is created, since all of them take it
   * as a constructor argument.
   */
  val roomData: RoomData

  /**
   * These listeners are lazy and hold this context. The room-info listener is attached to roomData
   * in init; the member listener is attached to each new member in addMembers.
   */
  private val roomInfoPropertyChangeListener by lazy { RoomInfoPropertyChangeListener(this) }

  private val memberPropertyChangeListener by lazy { RoomContextMemberPropertyChangeListener(this) }

  /**
   * Registered and unregistered by handleAuthEvents; shutdown removes it.
   */
  private val authEventListener by lazy { AuthEventListener(this) }

  /**
   * Registered with imRepository by handleImEvents; shutdown removes it.
   */
  private val imEventListener by lazy { IMEventListener(this) }

  /**
   * Hands out the EventsDispatcher used by beginSequential and beginReplay, built with handlers
   * for added and removed members that hold this context.
   */
  private val eventsDispatcherFactory by lazy {
    EventsDispatcherFactory(roomData, MembersAddedHandler(this), MembersRemovedHandler(this))
  }

  /**
   * roomName, roomExt, maxMembers, remainingSeconds and roomUuid are copied from roomData once, in
   * init.
   */
  override var roomName: String
  override var roomExt: String?
  override var maxMembers: Int
  override val remainingSeconds: Long
  override val roomUuid: String

  /**
   * Start time of the RTC session from the join result's properties, or 0 when the server sent
   * none.
   */
  override var rtcStartTime: Long = 0L

  /**
   * Also stored as roomData.localMember and as the entry under localUserUuid in uid2members;
   * updates go to this same object.
   */
  override val localMember: LocalRoomMemberImpl
  val localUserUuid: String

  override val password: String?
    get() = roomData.password

  override val sipCid: String?
    get() = roomData.sip?.sipCid

  /**
   * Role name of the local member; isSelfObserver and the observer checks in changeMemberRole
   * compare it with the built-in observer role.
   */
  private val localUserRole: String
    get() = localMember.role.name

  val screenSharingUserUuid: String?
    get() {
      return screenShareUserUuid
    }

  /**
   * Registered and unregistered through handleNetworkStatusEvents; shutdown unregisters it.
   */
  private val networkStateListener = object : NetworkUtils.NetworkStateListener {

    // On a reconnect this refetches the room snapshot (throttled, trigger -1, the network-error
    // trigger), the seat list when seats are supported, and the local waiting room state.
    override fun onConnected(type: NetworkUtils.NetworkType?) {
      RoomLog.i(TAG, "on network available")
      if (networkEventIndex++ > 1) { // the first connected callback is skipped
        fetchSnapshotThrottled("network_error", -1)
        if (seatController.isSupported()) {
          fetchSeatInfo()
        }
        waitingRoomController.getMyWaitingRoomState()
      }
    }

    override fun onDisconnected() {
      RoomLog.i(TAG, "on network unavailable")
      // Incremented so that the next onConnected counts as a reconnect.
      networkEventIndex++
    }
  }

  /**
   * Each controller delegate is a Kotlin Lazy: its property getter builds the controller on first
   * access and adds it to destroyables at that moment. The supportedFeatures flags come from the
   * join result's config and are false when the config or the flag is absent.
   */
  private val sipControllerDelegate = lazy {
    NERoomSIPControllerImpl(
      roomData,
      ofRepo<InviteRepository>(),
      joinResult.room.config?.supportedFeatures?.sipInvite == true,
      roomApiReporter
    ).also { destroyables.add(it) }
  }

  private val appInviteControllerDelegate = lazy {
    NERoomAppInviteControllerImpl(
      roomData,
      ofRepo<InviteRepository>(),
      joinResult.room.config?.supportedFeatures?.appInvite == true,
      roomApiReporter
    ).also { destroyables.add(it) }
  }

  /**
   * The chat controller gets the listener registry and lifeCycleScope, so its work is cancelled
   * with the room.
   */
  private val chatControllerDelegate = lazy {
    NERoomChatControllerImpl(
      roomData,
      roomListenerRegistry,
      imRepository,
      ofRepo<NimRepository>(),
      lifeCycleScope,
      roomApiReporter,
      roomRepository
    ).also { destroyables.add(it) }
  }

  /**
   * Whiteboard and annotation controllers take the same arguments, including the app key and the
   * optional whiteboard server config.
   */
  private val whiteboardControllerDelegate = lazy {
    NERoomWhiteboardControllerImpl(
      authorizationProvider.appKey,
      serverConfig?.whiteboardServerConfig,
      roomData,
      roomListenerRegistry,
      roomRepository,
      roomApiReporter
    ).also { destroyables.add(it) }
  }

  private val annotationControllerDelegate = lazy {
    NERoomAnnotationControllerImpl(
      authorizationProvider.appKey,
      serverConfig?.whiteboardServerConfig,
      roomData,
      roomListenerRegistry,
      roomRepository,
      roomApiReporter
    ).also { destroyables.add(it) }
  }

  /**
   * RtcConnectedCallback and RtcErrorCallback hold this context so the RTC controller can report
   * back to the room.
   */
  private val rtcControllerDelegate = lazy {
    RtcControllerImpl(
      agentUser,
      options,
      serverConfig?.rtcServerConfig,
      templateResult,
      joinResult,
      roomData,
      roomListenerRegistry,
      RtcConnectedCallback(this),
      roomRepository,
      ofRepo<RtcRepository>(),
      RtcErrorCallback(this),
      roomApiReporter
    ).also { destroyables.add(it) }
  }

  private val liveControllerDelegate = lazy {
    LiveControllerImpl(
      roomData,
      ofRepo<LiveRepository>()
    ).also { destroyables.add(it) }
  }

  /**
   * Seat and waiting room controllers share one filtered roomEventsFlow, so both see the same
   * room-only stream.
   */
  private val seatControllerDelegate = lazy {
    SeatControllerImpl(
      roomUuid,
      roomData,
      lifeCycleScope,
      ofRepo<SeatRepository>(),
      roomEventsFlow,
      roomApiReporter
    ).also { destroyables.add(it) }
  }

  private val waitingRoomControllerDelegate = lazy {
    WaitingRoomControllerImpl(
      roomData,
      joinResult.room.config?.supportedFeatures?.waitingRoom == true,
      lifeCycleScope,
      ofRepo<WaitingRoomRepository>(),
      roomEventsFlow,
      roomApiReporter,
      WaitingRoomEndCallback(this)
    ).also { destroyables.add(it) }
  }

  /**
   * Reading any of these controller properties builds the controller if it is not yet built.
   */
  override val rtcController: RtcControllerImpl
    get() = rtcControllerDelegate.value

  override val chatController: NERoomChatControllerImpl
    get() = chatControllerDelegate.value

  override val liveController: LiveControllerImpl
    get() = liveControllerDelegate.value

  override val whiteboardController: NERoomWhiteboardControllerImpl
    get() = whiteboardControllerDelegate.value

  override val annotationController: NERoomAnnotationControllerImpl
    get() = annotationControllerDelegate.value

  override val appInviteController: NERoomAppInviteControllerImpl
    get() = appInviteControllerDelegate.value

  override val sipController: NERoomSIPControllerImpl
    get() = sipControllerDelegate.value

  override val seatController: SeatControllerImpl
    get() = seatControllerDelegate.value

  override val waitingRoomController: WaitingRoomControllerImpl
    get() = waitingRoomControllerDelegate.value

  init {
    // Copies the live password onto the live property before RoomData takes the properties object.
    joinResult.room.properties.live?.password = joinResult.room.livePassword

    // A missing maxMembers or remainingSeconds becomes -1; a missing eventBuffMillis becomes 0,
    // which turns off event buffering so gaps go straight to a snapshot fetch.
    roomData = RoomData(
      roomArchiveId = joinResult.room.roomArchiveId,
      roomUuid = joinResult.room.roomUuid,
      roomName = joinResult.room.roomName,
      roomMaxMembers = joinResult.room.maxMembers ?: -1,
      password = joinResult.room.password,
      rtcCid = joinResult.room.rtcCid,
      remainingSeconds = joinResult.room.remainingSeconds ?: -1,
      eventBuffMillis = joinResult.room.eventBuffMillis ?: 0,
      roomProperties = joinResult.room.properties,
      roomExt = joinResult.room.ext
    )

    // From here on, room-info changes made on roomData reach this context through the listener.
    roomData.addPropertyChangeListener(roomInfoPropertyChangeListener)

    roomName = roomData.roomName
    roomExt = roomData.roomExt
    maxMembers = roomData.roomMaxMembers
    remainingSeconds = roomData.remainingSeconds
    roomUuid = roomData.roomUuid
    rtcStartTime = joinResult.room.properties.rtc?.startTime ?: 0


    // Stream, channel, chatroom and mute flags come from the join result; absent state flags
    // default to false, and the client type is upper-cased before NEClientType.fromValue.
    localMember = LocalRoomMemberImpl(
      userUuid = joinResult.member.userUuid,
      userName = joinResult.member.userName,
      avatar = joinResult.member.userIcon,
      role = findRoleByName(joinResult.member.role),
      isAudioOn = joinResult.member.streams.isAudioOn,
      isVideoOn = joinResult.member.streams.isVideoOn,
      isSharingScreen = joinResult.member.streams.isSubVideoOn,
      isSharingSystemAudio = joinResult.member.streams.isSubAudioOn,
      isInRtcChannelOnServerSide = joinResult.member.properties.states?.isInRtcChannel ?: false,
      isInChatroom = joinResult.member.properties.states?.isInChatroom ?: false,
      isSharingWhiteboard = isMemberWhiteboardSharing(joinResult.member.userUuid),
      rtcUid = joinResult.member.rtcUid,
      rtcToken = joinResult.member.rtcToken,
      rtcKey = joinResult.member.rtcKey,
      wbAuth = joinResult.member.wbAuth,
      annotationAuth = joinResult.member.annotationAuth,
      chatMute = covertMuteInfoToMemberMuteInfo(joinResult.member.properties.mute?.chat),
      audioMute = covertMuteInfoToMemberMuteInfo(joinResult.member.properties.mute?.audio),
      videoMute = covertMuteInfoToMemberMuteInfo(joinResult.member.properties.mute?.video),
      properties = joinResult.member.properties.extraProperties,
      clientType = NEClientType.fromValue(
        joinResult.member.clientType.uppercase(Locale.getDefault())
      ),
      ext = joinResult.member.ext,
      isInWaitingRoomInitial = joinResult.member.inWaitingRoom
    )

    // Shares the local member with roomData before it enters the member maps.
    roomData.localMember = localMember

    // Puts the local member into the maps without a join notification to listeners.
    addMembers(listOf(localMember), false)
    localUserUuid = localMember.uuid

    // Started in a coroutine so the constructor returns without waiting for startup.
    launch { startup(firstSnapshotResult) }

  }

  /**
   * Merges members into roomData's maps. A new uid gets the member listener and entries in both
   * uid2members and rtcId2members; an existing uid keeps its object, which updateMemberInfo
   * refreshes, so references held elsewhere stay valid. The whiteboard sharer is recomputed
   * afterwards and, when notify is true, listeners are told later through notifyListenersDelay.
   */
  internal fun addMembers(members: List<RoomMemberImpl>, notify: Boolean = true) {
    if (members.isEmpty()) return
    RoomLog.i(TAG, "add members: " + members.joinToString { it.userUuid })
    val addedMembers = ArrayList<RoomMemberImpl>()
    // 本端成员已存在时不重复添加
    val usefulMembers =
      members.filter {
        !(it.userUuid == localUserUuid && roomData.uid2members.containsKey(localUserUuid))
      }
    for (member in usefulMembers) {
      // Lookup is by userUuid only; the rtcUid may differ from the stored one and is handled in
      // updateMemberInfo.
      val oldMember = roomData.uid2members[member.userUuid]
      if (oldMember == null) {
        member.addPropertyChangeListener(memberPropertyChangeListener)
        roomData.uid2members[member.userUuid] = member
        member.rtcUid?.let { roomData.rtcId2members[it] = member }
        // remove returns true when an RTC join for this rtcUid was seen before the member was
        // known. For example, if rtcUid 123 joined RTC first, "123" is in pendingJoinedRtcIds, is
        // removed here, and the member starts as in-channel on the client side.
        member.isInRtcChannelOnClientSide =
          roomData.pendingJoinedRtcIds.remove(member.rtcUid.toString())
        addedMembers.add(member)
      } else {
        updateMemberInfo(oldMember, member)
        // The existing object, not the incoming copy, is what gets reported.
        addedMembers.add(oldMember)
      }
    }
    roomData.updateWhiteboardSharingMember()
    if (notify) {
      // Members still being invited through SIP or the app are left out of onMemberJoinRoom.
      val notifyMembers = addedMembers.filter { !it.isInSIPInviting && !it.isInAppInviting }
      if (notifyMembers.isNotEmpty()) {
        notifyListenersDelay { it.onMemberJoinRoom(notifyMembers) }
      }
    }
  }

  /**
   * Switches the local user into or out of the observer role by rejoining. For a non-observer role
   * it runs a full joinRoom and keeps the new join result; for the observer role it runs
   * joinRoomAsObserver and leaves the RTC channel if the local member is in it. In both cases, on
   * success, the local role and chatroom tags are updated, and the result code, requestId and
   * message go back as an NEResult.
   */
  private fun changeMyObserverRole(role: String, callback: NECallback<Unit>) {
    RoomLog.api(TAG, "changeMyRole role = $role")
    val reporter = ApiEvent("changeMyObserverRole")
    launch(ApiEventCallback(roomApiReporter, reporter, callback)) {
      // Shadows the params field with a copy that carries the requested role; the stored params
      // are unchanged.
      val params = params.copy(role = role)
      if (!TextUtils.equals(role, NERoomBuiltinRole.OBSERVER)) {
        val result = roomRepository.joinRoom(params, options)
        RoomLog.i(TAG, "changeMyRole joinRoom code = ${result.code} msg = ${result.msg}")
        if (result.code == 0) {
          // A zero code is taken to mean data is present.
          joinResult = result.data!!
          val localMember = roomData.localMember
          localMember.role = findRoleByName(role)
          chatController.updateChatroomTags(
            RoomUtils.getChatroomTags(role),
            RoomUtils.getChatroomNotifyTags(),
            null
          )
        }
        return@launch NEResult(result.code, result.requestId, result.msg)
      } else {
        // Set and cleared around the call so that events and snapshot errors about the local
        // member during the switch are not treated as being kicked out.
        isChangingObserver = true
        val result = roomRepository.joinRoomAsObserver(params, options)
        RoomLog.i(TAG, "changeMyRole joinRoomAsObserver code = ${result.code} msg = ${result.msg}")
        isChangingObserver = false
        if (result.code == 0) {
          roomData.localMember.role = findRoleByName(role)
          chatController.updateChatroomTags(
            RoomUtils.getChatroomTags(role),
            RoomUtils.getChatroomNotifyTags(),
            null
          )

          if (localMember.isInRtcChannel) {
            rtcController.leaveLocalRtcChannel()
            notifyListenersDelay { it.onMemberLeaveRtcChannel(listOf(localMember)) }
          }
        }
        return@launch NEResult(result.code, result.requestId, result.msg)
      }
    }
  }

  /**
   * A null MuteInfo produces a MemberMuteInfo with every field null, not a null object.
   */
  private fun covertMuteInfoToMemberMuteInfo(muteInfo: MuteInfo?): MemberMuteInfo {
    return MemberMuteInfo(
      muteInfo?.mute,
      muteInfo?.expireTime,
      muteInfo?.duration,
      muteInfo?.operatorUserUuid,
      muteInfo?.modifyTime,
      muteInfo?.notifyExt
    )
  }

  /**
   * Builds a fresh member object from server data. An unknown role becomes RoomRole.UNDEFINE
   * through findRoleByName, absent channel and chatroom states become false, and whiteboard
   * sharing is read from roomData's current sharer.
   */
  private fun createMember(member: RoomMember): RoomMemberImpl {
    return RoomMemberImpl(
      member.userUuid,
      member.rtcUid,
      member.userName,
      member.userIcon,
      findRoleByName(member.role),
      member.streams.isAudioOn,
      member.streams.isVideoOn,
      member.properties.states?.isInRtcChannel == true,
      member.properties.states?.isInChatroom == true,
      member.streams.isSubVideoOn,
      member.streams.isSubAudioOn,
      isMemberWhiteboardSharing(member.userUuid),
      covertMuteInfoToMemberMuteInfo(member.properties.mute?.chat),
      covertMuteInfoToMemberMuteInfo(member.properties.mute?.audio),
      covertMuteInfoToMemberMuteInfo(member.properties.mute?.video),
      member.inWaitingRoom,
      member.properties.extraProperties,
      NEClientType.fromValue(member.clientType.uppercase(Locale.getDefault())),
      member.ext,
      isInSIPInviting = member.isInSIPInviting,
      isInAppInviting = member.isInAppInviting,
      inviteState = member.inviteState
    )
  }

  /**
   * roomDuration is measured when the event is created, not when it is reported: created 90 s
   * after roomStartTime, it carries 90000 whatever happens afterwards.
   */
  private fun ensureRoomEndEvent(): IntervalEvent {
    if (roomEndEvent == null) {
      roomEndEvent = IntervalEvent("RoomKit_room_end").apply {
        addCommonParams(joinResult)
        addParam("roomDuration", SystemClock.elapsedRealtime() - roomStartTime)
      }
    }
    return roomEndEvent!!
  }

  /**
   * 获取房间的座位信息
   */
  private fun fetchSeatInfo() {
    RoomLog.i(TAG, "fetch seat info")
    // Only a successful, non-null result updates the seat list; the base onSuccess runs first.
    seatController.getSeatInfo(object : NECallback2<NESeatInfo>() {
      override fun onSuccess(seatInfo: NESeatInfo?) {
        super.onSuccess(seatInfo)
        seatInfo?.let { seatController.handleSeatListItemChanged(it.seatItems) }
      }
    })
  }

    /**
     * Fetches the server's view of the room, retrying until success, closure or a terminal error.
     * A ROOM_NOT_EXISTS error ends the room; ROOM_MEMBER_NOT_EXISTS ends it as KICK_OUT unless the
     * local user is an observer or is changing role. On success a full snapshot replaces local
     * state, or else replay events are applied, and then buffered events that now follow
     * curSequence are drained. trigger is passed through to snapshotOrEvents.
     */
    internal fun fetchSnapshot(reason: String, trigger: Int? = null) {
        RoomLog.i("RoomContext", "fetch room snapshot: $reason")
        lifeCycleScope.launch {
            // Waits for pending RTC audio and video sync jobs before claiming the fetch flag.
            rtcController.waitUntilAudioAndVideoSyncJobsFinished()
            // A second call while a fetch is running returns here and relies on the running fetch.
            if (!isFetchingSnapshot.compareAndSet(false, true)) {
                return@launch
            }

            // The fetch supersedes the pending-events timer, which would otherwise start another
            // fetch.
            unscheduleCheckPendingEventsJob()
            val t1 = SystemClock.elapsedRealtime()
            var retryCount = 1
            var snapshotResult: NEResult<RoomEventsOrSnapshotResult>
            while (true) {
                // Checked before each attempt so a shutdown during the backoff delay stops the
                // loop.
                if (!isActive || closed) {
                    return@launch
                }
                incrementFetchCount(reason)
                snapshotResult = executeCatching { snapshotOrEvents(trigger) }
                RoomLog.e(
                    "RoomContext",
                    "Fetch room snapshot result: index=$retryCount code=${snapshotResult.code} msg=${snapshotResult.msg}" +
                        ", elapsed=${SystemClock.elapsedRealtime() - t1}ms, requestId=${snapshotResult.requestId}"
                )

                // Any other failing code falls through to the backoff delay and retries.
                if (snapshotResult.isSuccess) {
                    break
                }

                when (snapshotResult.code) {
                    NEErrorCode.ROOM_NOT_EXISTS -> {
                        shutdown(NERoomEndReason.CLOSE_BY_MEMBER)
                        return@launch
                    }
                    NEErrorCode.ROOM_MEMBER_NOT_EXISTS -> {
                        val isSelfObserver = isSelfObserver()
                        // The loop stops here either way. A local observer, or one whose observer
                        // state is being changed, is not shut down, and may fetch again later.
                        if (!isSelfObserver && !isChangingObserver) {
                            shutdown(NERoomEndReason.KICK_OUT)
                        }
                        isFetchingSnapshot.set(false)
                        return@launch
                    }
                }

                // exponential backoff with up to 1s of jitter, capped at 16s
                val duration = (2.0.pow(retryCount - 1).toLong() * 1000 + Random.nextLong(1000L))
                    .coerceAtMost(16000L)
                // For example, retryCount 1 waits 1000 to 1999 ms, retryCount 3 waits 4000 to 4999
                // ms, and from retryCount 5 on every wait is exactly 16000 ms, since 16000 plus
                // jitter is capped.
                delay(duration)
                if (!isActive || closed) {
                    return@launch
                }
                retryCount += 1
            }

            val result = snapshotResult.data!!
            // The flag is released before the data is applied, so later gaps may schedule a timer
            // again.
            isFetchingSnapshot.compareAndSet(true, false)
            // When both are present the snapshot wins and the replay events are not used.
            if (result.hasSnapshot) {
                updateRoomData(result.snapshot!!)
            } else if (result.hasReplayEvents) {
                replayRoomEvents(result.replayEvents!!, snapshotResult.ts)
            }
            // After the new curSequence is set, buffered events that now follow it can be applied.
            tryHandlePendingEvents()
        }
    }

    /**
     * Drops, rather than defers, any call made less than one second after the last allowed fetch:
     * with the last fetch at 4500 ms, a call at 5000 ms is dropped and a call at 5600 ms runs.
     */
    internal fun fetchSnapshotThrottled(reason: String, trigger: Int? = null) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastFetchSnapshotTime >= 1000) {
            lastFetchSnapshotTime = now
            fetchSnapshot(reason, trigger)
        }
    }

    /**
     * The observer role is built directly because it is not looked up in the template; any other
     * name not in the template becomes RoomRole.UNDEFINE.
     */
    private fun findRoleByName(role: String): RoomRole {
        return if (!TextUtils.equals(role, NERoomBuiltinRole.OBSERVER)) {
            template.roles.find {
                it.name == role
            } ?: RoomRole.UNDEFINE
        } else {
            RoomRole(NERoomBuiltinRole.OBSERVER)
        }
    }

    /**
     * Adds or removes the auth listener on the global NEAuthService instance.
     */
    internal fun handleAuthEvents(add: Boolean) {
        val authService = NERoomKit.instance.getService(NEAuthService::class.java)
        if (add) {
            authService.addAuthListener(authEventListener)
        } else {
            authService.removeAuthListener(authEventListener)
        }
    }

    /**
     * Maps the server's close reason to NERoomEndReason; any string not listed becomes UNKNOWN.
     */
    private fun handleCloseEvent(rawEvent: RoomClosedEvent) {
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
     * Handles an event that arrived ahead of curSequence + 1. With buffering on, the event is
     * stored and a timer gives missing events eventBuffMillis to arrive. With buffering off, a
     * fetch starts only for a sequence above latestSequence: with cur 10 and latest 10, event 13
     * raises latest to 13 and fetches, and a later event 12 starts no second fetch.
     */
    private fun handleDiscontinueRoomEvent(rawEvent: SequenceRoomEvent) {
        RoomLog.w(
            "RoomContext",
            "Handle discontinue event: cur=$curSequence, latest=$latestSequence, event=${rawEvent.sequence}"
        )
        // Before any sequence is known there is no gap to measure, so the event is dropped.
        if (curSequence == -1) {
            return
        }

        discontinueEventCounts += 1

        if (roomData.eventBuffMillis > 0) {
            latestSequence = max(rawEvent.sequence, latestSequence)
            // A second event with the same sequence replaces the first.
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

    /**
     * Adds or removes the IM listener on imRepository; shutdown removes it.
     */
    internal fun handleImEvents(add: Boolean) {
        if (add) {
            imRepository.addAuthListener(imEventListener)
        } else {
            imRepository.removeAuthListener(imEventListener)
        }
    }

    /**
     * Reacts only to bans being applied. When the ban targets everyone (operatorMember null) or
     * the local user, and the local member is in the RTC channel with that stream on, the local
     * audio or video goes through the RTC controller's inner mute call; the boolean passed differs
     * between the two cases. The member stream flags are then turned off by
     * updateMemberStreamState.
     */
    internal fun handleMediaBanStateChangedEvent(
        isAudio: Boolean,
        mute: Boolean,
        operatorMember: NERoomMember?,
        oldHostMember: NERoomMember?,
    ) {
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

    /**
     * Events without a user uuid are ignored; otherwise the notifier is posted to listeners after
     * the current work.
     */
    private fun handleMemberAddToBlacklistEvent(event: MemberAddToBlacklistEvent) {
        if (TextUtils.isEmpty(event.detail.userUuid)) {
            return
        }

        notifyListenersDelay {
            MemberAddToBlacklistNotifier(event, this)(it)
        }
    }

    private fun handleMemberAppInviteStateChangeEvent(holder: EventsDispatcher, event: MemberAppInviteStateChangeEvent) {
        RoomLog.i("RoomContext", "MemberAppInviteStateChangeEvent: member=${event.detail.member}")
        return handleMemberInviteStateChangeEvent(holder, event.detail.member, event.detail.operatorMember)
    }

    /**
     * Shared by SIP and app invite changes. A member not yet in the room is added as a
     * placeholder, without notification and with invite flags set, so it exists for the editor; a
     * known member gets its name and rtcUid refreshed. The invite state then goes through the
     * dispatcher editor: state INVITING with inviteType SIP gives isInSIPInviting true and
     * isInAppInviting false.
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
                clientType = NEClientType.fromValue(member.clientType?.uppercase(Locale.getDefault())),
                ext = null,
                isInSIPInviting = member.state == RoomMemberState.INVITING && member.inviteType == NERoomMemberInviteType.SIP,
                isInAppInviting = member.state == RoomMemberState.INVITING && member.inviteType == NERoomMemberInviteType.APP,
                inviteState = member.inviteState,
            )
            // notify is false, and addMembers would also leave members being invited out of
            // onMemberJoinRoom.
            addMembers(listOf(copy), false)
        } else {
            (roomData.uid2members[member.userUuid] as RoomMemberImpl?)?.name = member.userName
            (roomData.uid2members[member.userUuid] as RoomMemberImpl?)?.rtcUid = member.rtcUid
        }

        // A null editor means the dispatcher has no such member, and the state is not written.
        holder.getMemberStatesEditor(member.userUuid, member.rtcUid)?.stateInfo = (
            MemberStateInfo(
                member.state == RoomMemberState.INVITING && member.inviteType == NERoomMemberInviteType.SIP,
                member.state == RoomMemberState.INVITING && member.inviteType == NERoomMemberInviteType.APP,
                member.inviteState,
                operatorMember?.userUuid
            )
        )
    }

    /**
     * Removes one property key of a member through the dispatcher's editor; an unknown member is
     * ignored.
     */
    private fun handleMemberPropertyDeleteEvent(holder: EventsDispatcher, event: MemberPropertyDeleteEvent) {
        val editor =
            holder.getMemberStatesEditor(event.detail.operated.userUuid, event.detail.operated.rtcUid)
                ?: return
        editor.propertyHolder.remove(event.detail.key)
    }

    /**
     * Extra properties are merged with putAll, so keys absent from the event keep their old
     * values. Each mute entry is applied only when its modified flag is true, and the shared
     * notifyExt is copied onto each applied entry before conversion.
     */
    private fun handleMemberPropertyUpdateEvent(holder: EventsDispatcher, event: MemberPropertyUpdateEvent) {
        val editor =
            holder.getMemberStatesEditor(event.detail.operated.userUuid, event.detail.operated.rtcUid)
                ?: return
        event.detail.properties.extraProperties?.let {
            editor.propertyHolder.putAll(it)
        }

        val notifyExt = event.detail.properties.mute?.notifyExt

        if (event.detail.properties.mute?.chat?.modified == true) {
            val muteInfo = event.detail.properties.mute?.chat!!
            muteInfo.notifyExt = notifyExt
            editor.chatMute = muteInfo.covertMuteInfoToMemberMuteInfo()
        }

        if (event.detail.properties.mute?.audio?.modified == true) {
            val muteInfo = event.detail.properties.mute?.audio!!
            muteInfo.notifyExt = notifyExt
            editor.audioMute = muteInfo.covertMuteInfoToMemberMuteInfo()
        }

        if (event.detail.properties.mute?.video?.modified == true) {
            val muteInfo = event.detail.properties.mute?.video!!
            muteInfo.notifyExt = notifyExt
            editor.videoMute = muteInfo.covertMuteInfoToMemberMuteInfo()
        }
    }

    private fun handleMemberRemoveFromBlacklistEvent(event: MemberRemoveFromBlacklistEvent) {
        if (TextUtils.isEmpty(event.detail.userUuid)) {
            return
        }

        notifyListenersDelay {
            MemberRemoveFromBlacklistNotifier(event, this)(it)
        }
    }

    @SuppressLint("MissingPermission")
    internal fun handleNetworkStatusEvents(enable: Boolean) {
        if (enable) {
            NetworkUtils.registerNetworkStatusChangedListener(networkStateListener)
        } else {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkStateListener)
        }
    }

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
            val snapString = data.gzipDecompress()
            val snapshot = Gson().fromJson(
                snapString,
                RoomSnapshotResult::class.java
            )
            updateRoomData(snapshot)
        } else if (!isSelfObserver() && sequential && ((event as SequenceRoomEvent).sequence == curSequence + 1 || event.sequence == -1)) {
            if (event.sequence != -1) {
                // The sequence is advanced before the event is applied.
                updateSequence(event.sequence)
            }
            eventsDispatcherFactory.beginSequential {
                handleSingleRoomEvent(it, event)
            }
            // Each in-order event may close a gap, so buffered successors are checked right away.
            tryHandlePendingEvents()
        } else if (!isSelfObserver() && sequential && (event as SequenceRoomEvent).sequence > curSequence + 1) {
            handleDiscontinueRoomEvent(event)
        }
    }

    /**
     * Turns off one stream type for a member and records who turned it off; unknown stream types
     * and unknown members are ignored.
     */
    private fun handleMemberStreamDeleteEvent(dispatcher: EventsDispatcher, event: MemberStreamDeleteEvent) {
        val memberIdentityRemoteRef = event.detail.member
        val stateItem = dispatcher.getMemberStatesEditor(memberIdentityRemoteRef.userUuid, memberIdentityRemoteRef.rtcUid) ?: return
        val operatorId = event.detail.operator.userUuid
        when (event.detail.streamType) {
            "audio" -> {
                stateItem.audioStateOperatorRecord.set(false, operatorId)
                stateItem.isAudioOn = false
            }
            "video" -> {
                stateItem.videoStateOperatorRecord.set(false, operatorId)
                stateItem.isVideoOn = false
            }
            "subVideo" -> {
                stateItem.screenShareStateOperatorRecord.set(false, operatorId)
                stateItem.isSharingScreen = false
            }
            "subAudio" -> {
                stateItem.screenShareStateOperatorRecord.set(false, operatorId)
                stateItem.isSharingSystemAudio = false
            }
        }
    }

    /**
     * Clears every operator record and turns off all four stream flags, whatever state they were
     * in.
     */
    private fun handleMemberStreamResetEvent(dispatcher: EventsDispatcher, event: MemberStreamResetEvent) {
        val memberIdentityRemoteRef = event.detail.member
        val stateItem = dispatcher.getMemberStatesEditor(memberIdentityRemoteRef.userUuid, memberIdentityRemoteRef.rtcUid) ?: return

        stateItem.audioStateOperatorRecord.clear()
        stateItem.isAudioOn = false
        stateItem.videoStateOperatorRecord.clear()
        stateItem.isVideoOn = false
        stateItem.screenShareStateOperatorRecord.clear()
        stateItem.isSharingScreen = false
        stateItem.isSharingSystemAudio = false
    }

    /**
     * Only streams present in the event are touched: an update carrying only audio leaves video
     * and screen sharing as they were.
     */
    private fun handleMemberStreamUpdateEvent(dispatcher: EventsDispatcher, event: MemberStreamUpdateEvent) {
        val memberIdentityRemoteRef = event.detail.member
        val stateItem = dispatcher.getMemberStatesEditor(memberIdentityRemoteRef.userUuid, memberIdentityRemoteRef.rtcUid) ?: return
        val operatorId = event.detail.operator.userUuid
        val streams = event.detail.streams
        if (streams.audio != null) {
            stateItem.audioStateOperatorRecord.set(streams.isAudioOn, operatorId)
            stateItem.isAudioOn = streams.isAudioOn
        }
        if (streams.video != null) {
            stateItem.videoStateOperatorRecord.set(streams.isVideoOn, operatorId)
            stateItem.isVideoOn = streams.isVideoOn
        }
        if (streams.subVideo != null) {
            stateItem.screenShareStateOperatorRecord.set(streams.isSubVideoOn, operatorId)
            stateItem.isSharingScreen = streams.isSubVideoOn
        }
        if (streams.subAudio != null) {
            stateItem.screenShareStateOperatorRecord.set(streams.isSubAudioOn, operatorId)
            stateItem.isSharingSystemAudio = streams.isSubAudioOn
        }
    }

    /**
     * Applies only the properties present in the event. Extra properties are merged rather than
     * replaced; whiteboard, live, mute, record and waiting room each update their own state, and
     * the whiteboard sharer is recomputed after a sharing change.
     */
    private fun handleRoomPropertyUpdateEvent(holder: RoomStatesHolder, event: RoomPropertyUpdateEvent) {
        val properties = event.detail.properties
        properties.extraProperties?.let { holder.propertyHolder.putAll(it) }
        properties.wbSharingUuid?.let {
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

    /**
     * Known keys also reset their typed state; the key is then removed from propertyHolder in
     * every case, including keys with no typed state.
     */
    private fun handleRoomPropertyDeleteEvent(holder: RoomStatesHolder, event: RoomPropertyDeleteEvent) {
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

    /**
     * Subtracts the seconds between the event's timestamp and the dispatcher's timestamp. For
     * example, 3600 s renewed with event ts 1,000,000 and dispatcher ts 1,030,500 gives 30500 /
     * 1000 = 30 and stores 3570; integer division drops the remainder. A missing value stores -1.
     */
    private fun handleRoomRemainingSecondsRenewEvent(dispatcher: EventsDispatcher, event: RoomRemainingSecondsRenewEvent) {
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
        handleMemberInviteStateChangeEvent(dispatcher, event.detail.member, event.detail.operatorMember)
    }

    /**
     * Handles the local user leaving in a fixed order of checks. Nothing happens during an
     * observer switch, or when the reason names a device id other than this device's
     * DeviceId.value. A move to the waiting room keeps the room open; any other leave shuts down
     * as KICK_BY_SELF for SELF_KICK, KICK_OUT when someone else did it, or LEAVE_BY_SELF.
     */
    private fun handleSelfLeaveEvent(memberLeaveInfo: MemberLeaveInfo, operatorUuid: String) {
        if (memberLeaveInfo.userUuid == localUserUuid) {
            RoomLog.w(
                TAG,
                "self leave reason: ${memberLeaveInfo.reason}, " +
                    "isSelfObserver = ${isSelfObserver()}"
            )
            if (isChangingObserver) {
                return
            }
            if (memberLeaveInfo.reason?.deviceId != null &&
                memberLeaveInfo.reason?.deviceId != DeviceId.value
            ) {
                return
            }
            if (memberLeaveInfo.reason?.type == "MOVE_TO_WAITING_ROOM") {
                // put in waiting room
                handleSelfPuttedInWaitingRoom()
                return
            }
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
        // Pending RTC joins belong to members about to be dropped, so they are discarded with
        // them.
        roomData.pendingJoinedRtcIds.clear()
        roomData.uid2members.removeWhen { uid, _ ->
            uid != localUserUuid
        }
        roomData.rtcId2members.removeWhen { rtcUid, _ ->
            rtcUid != localMember.rtcUid
        }

        chatController.leaveChatroom()
        rtcController.leaveLocalRtcChannel()
    }

    /**
     * Applies one event through the dispatcher's editors. Events for members the dispatcher cannot
     * find are ignored, since each editor lookup may return null, and nothing is applied after
     * shutdown.
     */
    internal fun handleSingleRoomEvent(dispatcher: EventsDispatcher, event: RoomEvent) {
        if (closed) {
            RoomLog.w(TAG, "ignore room event due to closed: $event")
            return
        }

        totalEventCounts++

        when (event) {
            is RoomClosedEvent -> handleCloseEvent(event)

            is SequenceRoomEvent -> when (event) {
                is RoomPropertyUpdateEvent -> handleRoomPropertyUpdateEvent(
                    dispatcher.getRoomStatesEditor(),
                    event
                )

                is RoomPropertyDeleteEvent -> handleRoomPropertyDeleteEvent(
                    dispatcher.getRoomStatesEditor(),
                    event
                )

                is RoomNameUpdateEvent -> handleRoomNameUpdateEvent(dispatcher.getRoomStatesEditor(), event)

                is RoomMaxMembersChangeEvent -> handleRoomMaxMembersChangeEvent(
                    dispatcher.getRoomStatesEditor(),
                    event
                )

                is RoomExtUpdateEvent -> handleRoomExtUpdateEvent(
                    dispatcher.getRoomStatesEditor(),
                    event
                )

                is MemberPropertyUpdateEvent -> handleMemberPropertyUpdateEvent(dispatcher, event)

                is MemberPropertyDeleteEvent -> handleMemberPropertyDeleteEvent(dispatcher, event)

                is MemberJoinRoomEvent -> {
                    // Each server member becomes a fresh object; the dispatcher decides how they
                    // are merged.
                    dispatcher.addMembers(event.detail.members.map { createMember(it) })
                }

                is MemberLeaveRoomEvent -> {
                    // If the local user is among the leavers, only the self-leave path runs and
                    // the other leavers in the same event are not removed here.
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
                    // Chatroom and RTC-channel membership flags only reflect the server side;
                    // client-side RTC presence is tracked separately.
                    dispatcher.getMemberStatesEditor(it.userUuid, it.rtcUid)?.run {
                        isInChatroom = true
                    }
                }

                is MemberLeaveChatroomEvent -> event.detail.members.forEach {
                    dispatcher.getMemberStatesEditor(it.userUuid, it.rtcUid)?.run {
                        isInChatroom = false
                    }
                }

                is MemberJoinRtcChannelEvent -> event.detail.members.forEach {
                    dispatcher.getMemberStatesEditor(it.userUuid, it.rtcUid)?.run {
                        isInRtcChannelOnServerSide = true
                    }
                }

                is MemberLeaveRtcChannelEvent -> event.detail.members.forEach {
                    dispatcher.getMemberStatesEditor(it.userUuid, it.rtcUid)?.run {
                        isInRtcChannelOnServerSide = false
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
                        role = findRoleByName(event.detail.role)
                    }
                }

                is MemberNameChangeEvent -> {
                    // The operator is recorded before the name changes.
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
                    dispatcher.getMemberStatesEditor(
                        event.detail.member.userUuid,
                        event.detail.member.rtcUid
                    )?.ext = event.detail.member.ext
                }

                is RoomLiveChangeMessageEvent -> {
                    // The event data replaces the whole live state.
                    dispatcher.getRoomStatesEditor().liveState = event.data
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
     * For example, counts of {network_error: 2} become {network_error: 3} on the next fetch with
     * that reason.
     */
    private fun incrementFetchCount(tag: String) {
        fetchSnapshotCounts[tag] = (fetchSnapshotCounts[tag] ?: 0) + 1
    }

    private fun notifyRoomConnectState() {
        // isRoomConnected is read inside the per-listener block, so the state and the log line
        // are taken once for each listener, not once per notification.
        roomListenerRegistry.notifyListeners {
            RoomLog.i(TAG, "notifyRoomConnectState,isRoomConnected:${isRoomConnected}")
            if (isRoomConnected) {
                it.onRoomConnectStateChanged(NERoomConnectType.Reconnect)
            } else {
                it.onRoomConnectStateChanged(NERoomConnectType.Disconnect)
            }
        }
    }

    /**
     * Writes the fetch counts per reason and the event counters to the log; shutdown calls it.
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
     * Drops members from both maps and tells listeners after the current work. Screen sharing is
     * turned off on each removed object first; unlike addMembers, members being invited are not
     * filtered out of the notification.
     */
    internal fun removeMembers(members: List<RoomMemberImpl>) {
        if (members.isEmpty()) {
            return
        }

        RoomLog.i(TAG, "remove members: ${members.joinToString { MemberLabel(it) }}")

        members.forEach { member ->
            member.isSharingScreen = false
            roomData.uid2members.remove(member.userUuid)
            member.rtcUid?.let {
                roomData.rtcId2members.remove(it.toString())
            }
        }

        notifyListenersDelay { listener: NERoomListener ->
            listener.onMemberLeaveRoom(members)
        }
    }

    private fun replayRoomEvents(events: List<RoomEvent>, ts: Long? = null) {
        if (events.isNotEmpty()) {
            RoomLog.i(
                TAG,
                "start replay room events: size=${events.size}, " +
                    "events=${
                        events.joinToString(" -> ") {
                            RoomEventSimpleNameFormatter(it)
                        }
                    }",
            )
            val startReplayTime = SystemClock.elapsedRealtime()
            // ReplayRoomEventsAction applies the list with the server timestamp; the sequence is
            // then advanced to the last sequential event, so events 11, 12, a non-sequential event
            // and 13 leave curSequence at 13.
            eventsDispatcherFactory.beginReplay(ReplayRoomEventsAction(ts, events, this))
            // 查找最后的顺序事件，设置顺序
            val maxSequence = events.lastOrNull { it is SequenceRoomEvent } as SequenceRoomEvent?
            maxSequence?.let { updateSequence(it.sequence) }
            RoomLog.i(
                TAG,
                "Finish replay room events: curSeq=$curSequence, latestSeq=$latestSequence, " +
                    "elapsed=${SystemClock.elapsedRealtime() - startReplayTime}ms",
            )
        }
    }

    /**
     * Reports an audio or video state change together with the join result's common parameters.
     */
    internal fun reportAVStateChanged(type: String, mute: Boolean) {
        val event = IntervalEvent("RoomKit_av_state_changed")
        event.addCommonParams(joinResult)
        event.addParam("type", type)
        event.addParam("mute", mute)
        RoomReporter.reportEvent(event)
    }

    /**
     * Takes the pending room-end event and clears it, so a second call reports nothing; with no
     * pending event nothing is reported.
     */
    private fun reportRoomEnd(reason: NERoomEndReason, code: Int = 0) {
        val e = roomEndEvent
        roomEndEvent = null
        if (e != null) {
            e.setResult(code)
            e.addParam("reason", reason.camelCaseName)
            RoomReporter.reportEvent(e)
        }
    }

    /**
     * Lets a new join's sequence pass the latestSequence check in updateRoomData even when it is
     * lower than the old one.
     */
    private fun resetSequence() {
        curSequence = SEQ_NULL
        latestSequence = SEQ_NULL
    }

  /**
   * Starts a timer that gives missing events eventBuffMillis to arrive. When it fires with events
   * still buffered, a snapshot fetch starts; when the buffer was drained in time, nothing happens
   * except the success count. With eventBuffMillis 500 and a gap at event 13, the fetch starts 500
   * ms later unless 11 and 12 arrive first.
   */
  private fun scheduleCheckPendingEventsJob(reason: String) {
    val canSchedule =
        if (isFetchingSnapshot.get()) {
          false
        } else {
          checkPendingEventsJob == null || checkPendingEventsJob!!.isCompleted
        }
    RoomLog.w(LOG_TAG, "Schedule check pending events: reason=$reason, canSchedule=$canSchedule")
    if (canSchedule) {
      checkPendingEventsJob = lifeCycleScope.launch {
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

  /**
   * Runs once; later calls return at once. Order matters: the close callback runs first, then RTC
   * stats, auth, IM and network listeners are detached, controllers are destroyed, lifeCycleScope
   * is cancelled, and last the listeners receive onRoomEnded before the registry is cleared.
   * needReportRoomEnd is false when the caller reports the end itself after a server call.
   */
  internal fun shutdown(reason: NERoomEndReason, needReportRoomEnd: Boolean = true) {
    if (closed) {
      return
    }
    closed = true

    RoomLog.i(LOG_TAG, "close room: reason=$reason")
    ensureRoomEndEvent().beginStep("cleanup")
    outputStatistics()
    onCloseCallback(this)

    rtcStatsHelper?.stopListeningRtcStatsEvent()
    rtcStatsHelper = null
    handleAuthEvents(false)
    handleImEvents(false)
    handleNetworkStatusEvents(false)

    destroyables.forEach { it.destroy() }
    destroyables.clear()

    // This also stops a fetch loop or timer running in the scope.
    lifeCycleScope.cancel()

    ensureRoomEndEvent().currentStep()?.setResult(0)
    if (needReportRoomEnd) {
      reportRoomEnd(reason)
    }
    // Notified before clearing, so listeners get onRoomEnded and are then dropped.
    roomListenerRegistry.notifyListeners { it.onRoomEnded(reason) }
    roomListenerRegistry.clear()
  }

  private fun tryHandlePendingEvents() {
    // 如果pending事件集合不为空
    if (pendingEvents.size() > 0) {
      // Walks the sorted buffer from curSequence + 1 and collects the unbroken run. With cur 10
      // and pending {9, 11, 12, 15}: 9 is stale and dropped, 11 and 12 are taken, and 15 stops the
      // walk because 13 is missing. {15} stays buffered with the timer rescheduled, and [11, 12]
      // is replayed, moving cur to 12.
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
            continue@probeLoop
          } else {
            // 1.5、如果pending事件的seq，大于探测的seq，并未发现同一事件，此时将执行事件的获取
            break
          }
        }

        val remainEventCounts = pendingEvents.size()
        if (remainEventCounts > 0) {
          // Whatever is left still waits for missing events, so the timer is restarted if none is
          // running.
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
        break
      }
    }
  }

  private fun unscheduleCheckPendingEventsJob() {
    checkPendingEventsJob?.cancel()
    checkPendingEventsJob = null
  }

  /**
   * Refreshes the local member from a new join result through createMember and updateMemberInfo,
   * then copies the RTC, whiteboard and annotation credentials, which updateMemberInfo does not
   * copy.
   */
  private fun updateLocalMemberInfo(member: LocalMember) {
    updateMemberInfo(localMember, createMember(member))
    localMember.apply {
      rtcKey = member.rtcKey
      rtcToken = member.rtcToken
      wbAuth = member.wbAuth
      annotationAuth = member.annotationAuth
    }
  }

  /**
   * Copies server data into an existing member object in place. An rtcUid change moves the
   * rtcId2members entry: old 100 and new 200 removes "100" and maps "200" to this object, with the
   * client-side channel flag taken from the pending join set. The invite state's operator is
   * cleared.
   */
  private fun updateMemberInfo(memberData: RoomMemberImpl, newMemberData: RoomMemberImpl) {
    val newRtcUid = newMemberData.rtcUid
    if (memberData.rtcUid != newRtcUid) {
      roomData.rtcId2members.remove("${memberData.rtcUid}")
      if (newRtcUid != null) {
        roomData.rtcId2members["$newRtcUid"] = memberData
      }
      memberData.rtcUid = newRtcUid
      memberData.isInRtcChannelOnClientSide = roomData.pendingJoinedRtcIds.remove("$newRtcUid")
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
    memberData.stateInfo = MemberStateInfo(
        isInSIPInviting = newMemberData.isInSIPInviting,
        isInAppInviting = newMemberData.isInAppInviting,
        inviteState = newMemberData.inviteState,
        operator = null
    )
    // Checked after the copy; only a change from not waiting to waiting for the local member
    // triggers the waiting room handling.
    if (memberData is LocalRoomMemberImpl &&
        !memberData.isInWaitingRoom &&
        newMemberData.isInWaitingRoom) {
      // 本地用户被移入等候室
      handleSelfPuttedInWaitingRoom()
    }
  }

  /**
   * With member null, every member whose stream is on gets it turned off with the operator's uuid,
   * or an empty string when there is no operator; otherwise only the member with that uuid is
   * changed. isMuteAllAudio chooses audio or video.
   */
  private fun updateMemberStreamState(
    isMuteAllAudio: Boolean,
    member: NERoomMember?,
    operator: NERoomMember?
  ) {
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

  /**
   * Replaces local state with a server snapshot. A snapshot older than latestSequence is ignored:
   * with latest 20, a snapshot at 18 changes nothing. Otherwise the sequence, room info and
   * members are brought in line, with new members added (notified when isEventReplay is true) and
   * absent ones removed, and finally the local member's permissions are applied to RTC.
   */
  internal fun updateRoomData(result: RoomSnapshotResult, isEventReplay: Boolean = true) {
    val actualSequence = result.sequence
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
    // Members in the local map but not in the snapshot, never the local user: local {me, a, b} and
    // snapshot {me, a} removes b.
    removed =
        (roomData.uid2members - actualMembers.map { it.userUuid } - listOf(localUserUuid))
            .values
            .toList()

    addMembers(added, isEventReplay)
    removeMembers(removed)

    roomData.updateWhiteboardSharingMember()

    handleLocalMemberPermissions(localMember)
  }

  /**
   * 房间信息更新
   *
   * @param detail 房间信息
   */
  private fun updateRoomInfo(detail: RoomDetail) {
    // Copies room-level fields from a snapshot detail. The current live password is carried onto
    // the incoming live object before it replaces liveState, so it survives the swap. Extra
    // properties are reset rather than merged, a missing maxMembers becomes
    // MAX_MEMBER_COUNT_LIMITLESS, and a missing eventBuffMillis becomes 0. The optional rtc,
    // waiting room, whiteboard, annotation, seat, profile and chatroom sections are applied only
    // when present.
    roomData.apply {
      roomName = detail.roomName
      password = detail.password
      liveState?.apply { password = detail.livePassword }
      updateRoomExt(detail.ext)
      val validityPeriod = detail.remainingSeconds
      remainingSeconds = validityPeriod ?: -1
      detail.properties.live?.apply { password = liveState?.password }
      liveState = detail.properties.live
      rtcCid = detail.rtcCid
      roomMaxMembers = detail.maxMembers ?: MAX_MEMBER_COUNT_LIMITLESS
      eventBuffMillis = detail.eventBuffMillis ?: 0L
      updateWhiteboardSharingInfo(detail.properties.wbSharingUuid?.value, null)
      updateRoomBanState(detail.properties.mute, false)
      propertyHolder.reset(detail.properties.extraProperties)
      updateRecordId(detail.properties.record?.recordId, null)
      detail.properties.rtc?.let { rtcStartTime = it.startTime ?: 0L }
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
    // Only moves forward, and sets latestSequence to the same value: with cur 10 and latest 15,
    // actual 12 leaves both at 12; actual 9 changes nothing.
    if (actualSequence > curSequence) {
      curSequence = actualSequence
      latestSequence = actualSequence
    }
  }

  override fun addRoomListener(listener: NERoomListener) {
    roomListenerRegistry.addListener(listener)
  }

  /**
   * The stats helper is created with the first listener and shared by later ones.
   */
  override fun addRtcStatsListener(listener: NERoomRtcStatsListener) {
    RoomLog.api(LOG_TAG, "addRtcStatsListener,listener:$listener")
    if (rtcStatsHelper == null) {
      rtcStatsHelper = RtcStatsHelper(roomData)
    }
    rtcStatsHelper?.addRtcStatsListener(listener)
  }

    override fun addToBlacklist(userUuid: String, notifyExt: String?, callback: NECallback<Unit>?) {
        RoomLog.api(
            "RoomContext",
            "addToBlacklist userUuid = $userUuid," + "notifyExt = $notifyExt,callback = $callback"
        )

        // The repository result is what the block returns to launch along with the caller's
        // callback; unlike most methods here, no ApiEvent is reported.
        launch(callback) {
            roomRepository.addToBlacklist(roomUuid, userUuid, notifyExt)
        }
    }

    /**
     * Only the audio flag is set; chat and video stay null, so the room ban on those is left
     * unchanged.
     */
    override fun banRoomAudio(notifyExt: String?, callback: NECallback<Unit>?) {
        RoomLog.api(
            "RoomContext",
            "banRoomAudio ,notifyExt = $notifyExt,callback = $callback"
        )

        launch(callback) {
            roomRepository.muteRoom(
                roomUuid,
                chat = null,
                video = null,
                audio = true,
                notifyExt
            )
        }
    }

    override fun banRoomChat(notifyExt: String?, callback: NECallback<Unit>?) {
        RoomLog.api(
            "RoomContext",
            "banRoomChat notifyExt = $notifyExt,callback = $callback"
        )

        launch(callback) {
            roomRepository.muteRoom(
                roomUuid,
                chat = true,
                video = null,
                audio = null,
                notifyExt
            )
        }
    }

    override fun banRoomVideo(notifyExt: String?, callback: NECallback<Unit>?) {
        RoomLog.api(
            "RoomContext",
            "banRoomVideo ,notifyExt = $notifyExt,callback = $callback"
        )

        launch(callback) {
            roomRepository.muteRoom(
                roomUuid,
                chat = null,
                video = true,
                audio = null,
                notifyExt
            )
        }
    }

    override fun changeMemberName(userUuid: String, name: String, callback: NECallback<Unit>) {
        RoomLog.api("RoomContext", "changeMemberName uuid: $userUuid name: $name")
        val event = ApiEvent("changeMemberName")
        event.addParam("userUuid", userUuid)
        event.addParam("name", name)
        // Renames any member by uuid; the new name appears locally through a
        // MemberNameChangeEvent, not by writing it here.
        launch(ApiEventCallback(roomApiReporter, event, callback)) {
            roomRepository.changeMemberInfo(roomUuid, userUuid, name)
        }
    }

    /**
     * When the target is the local user and either the current or the requested role is observer,
     * the change goes through a rejoin in changeMyObserverRole: a host asking to become observer,
     * or an observer asking for any role, takes that path. Every other change is a plain server
     * call.
     */
    override fun changeMemberRole(userUuid: String, role: String, callback: NECallback<Unit>) {
        RoomLog.api("RoomContext", "changeMemberRole: $userUuid $role")
        val event = ApiEvent("changeMemberRole")
        event.addParam("userUuid", userUuid)
        event.addParam("role", role)
        val wrapCallback = ApiEventCallback(roomApiReporter, event, callback)
        if (TextUtils.equals(userUuid, localUserUuid) &&
            (
                TextUtils.equals(localUserRole, NERoomBuiltinRole.OBSERVER) ||
                    TextUtils.equals(role, NERoomBuiltinRole.OBSERVER)
                )
        ) {
            changeMyObserverRole(role, wrapCallback)
            return
        }
        launch(wrapCallback) {
            roomRepository.changeMemberInfo(roomUuid, userUuid, role = role)
        }
    }

    override fun changeMembersRole(userRoleMap: Map<String, String>, callback: NECallback<Unit>) {
        RoomLog.api("RoomContext", "changeMembersRole: $userRoleMap")
        val event = ApiEvent("changeMembersRole")
        // The map is serialized to JSON so it fits in a single report parameter.
        event.addParam("userRoleMap", Gson().toJson(userRoleMap))
        launch(ApiEventCallback(roomApiReporter, event, callback)) {
            roomRepository.changeMembersRole(roomUuid, userRoleMap)
        }
    }

    override fun changeMyExt(ext: String?, callback: NECallback<Unit>) {
        RoomLog.api("RoomContext", "changeMyExt: $ext")
        val event = ApiEvent("changeMyExt")
        event.addParam("ext", ext)
        launch(ApiEventCallback(roomApiReporter, event, callback)) {
            // Clearing the ext is done by passing null.
            roomRepository.changeMemberInfo(roomUuid, localUserUuid, ext = ext)
        }
    }

    override fun changeMyName(name: String, callback: NECallback<Unit>) {
        RoomLog.api(TAG, "changeMyName: $name")
        val event = ApiEvent("changeMyName").apply { addParam("name", name) }
        launch(
            ApiEventCallback(roomApiReporter, event, callback)
        ) {
            roomRepository.changeMemberInfo(roomUuid, localUserUuid, name)
        }
    }

    override fun changeRoomExt(roomExt: String?, callback: NECallback<Unit>) {
        RoomLog.api(TAG, "changeRoomExt roomExt = $roomExt")

        val event = ApiEvent("changeRoomExt")
        launch(
            ApiEventCallback(roomApiReporter, event, callback)
        ) {
            roomRepository.changeRoomExt(roomUuid, roomExt)
        }
    }

    override fun changeRoomName(roomName: String?, callback: NECallback<Unit>) {
        RoomLog.api(TAG, "changeRoomName roomName = $roomName")
        val event = ApiEvent("changeRoomName")
        launch(
            ApiEventCallback(roomApiReporter, event, callback)
        ) {
            roomRepository.changeRoomName(roomUuid, roomName)
        }
    }

    override fun deleteMemberProperty(userUuid: String, key: String, callback: NECallback<Unit>) {
        RoomLog.api(TAG, "deleteMemberProperty: $userUuid $key")
        val event = ApiEvent("deleteMemberProperty").apply {
            addParam("userUuid", userUuid)
            addParam("key", key)
        }
        launch(ApiEventCallback(roomApiReporter, event, callback)) {
            roomRepository.deleteMemberProperty(roomUuid, userUuid, key)
        }
    }

    override fun deleteRoomProperty(key: String, callback: NECallback<Unit>) {
        RoomLog.api(TAG, "deleteRoomProperty: $key")
        val event = ApiEvent("deleteRoomProperty").apply { addParam("key", key) }
        launch(ApiEventCallback(roomApiReporter, event, callback)) {
            roomRepository.deleteRoomProperty(roomUuid, key)
        }
    }

    override fun enableRoomBlacklist(enable: Boolean, callback: NECallback<Unit>?) {
        RoomLog.api(TAG, "enableRoomBlacklist userUuid = $enable,callback = $callback")
        launch(callback) {
            roomRepository.enableRoomBlacklist(roomUuid, enable)
        }
    }

    /**
     * With isForce the room is shut down locally first, without a report, and the server end runs
     * afterwards. The room-end report is sent here when forced, as LEAVE_BY_SELF, or when the
     * server call failed, as CLOSE_BY_MEMBER with the result code; on a non-forced success nothing
     * is reported here.
     */
    override fun endRoom(isForce: Boolean, callback: NECallback<Unit>) {
        RoomLog.api(TAG, "end room")
        val event = ApiEvent("endRoom").apply { addParam("isForce", isForce) }
        launch(ApiEventCallback(roomApiReporter, event, callback)) {
            val step = ensureRoomEndEvent()
            if (isForce) {
                shutdown(NERoomEndReason.LEAVE_BY_SELF, false)
            }
            // The server call is timed as its own step of the room-end event.
            step.beginStep(SERVER_END)
            val result = roomRepository.endRoom(roomUuid)
            step.currentStep()?.setResult(result)
            if (isForce || !result.isSuccess) {
                reportRoomEnd(
                    if (isForce) NERoomEndReason.LEAVE_BY_SELF else NERoomEndReason.CLOSE_BY_MEMBER,
                    result.code
                )
            }
            result
        }
    }

    /**
     * Maps the server's blacklist into NERoomBlacklistMember objects; a missing list gives an
     * empty one. The returned result carries the code and message but no requestId.
     */
    override fun getBlacklist(pageNum: Int, pageSize: Int, callback: NECallback<List<NERoomBlacklistMember>>) {
        RoomLog.api(TAG, "getBlackList ,callback = $callback")
        launch(callback) {
            val list = ArrayList<NERoomBlacklistMember>()
            val result = roomRepository.getBlacklist(roomUuid, pageNum, pageSize)
            result.data?.blacklist?.let { blacklist ->
                blacklist.forEach { blacklistMemberResult ->
                    list.add(
                        NERoomBlacklistMember(
                            blacklistMemberResult.userUuid,
                            blacklistMemberResult.userName
                        )
                    )
                }
            }
            NEResult(result.code, msg = result.msg, data = list)
        }
    }

    /**
     * Both invite lists read uid2members directly, so placeholders added for invites appear here
     * while staying out of remoteMembers.
     */
    override fun getInAppInvitingMembers(): List<NERoomMember> {
        return roomData.uid2members.values.filter { it.isInAppInviting }
    }

    override fun getInSIPInvitingMembers(): List<NERoomMember> {
        return roomData.uid2members.values.filter { it.isInSIPInviting }
    }

    override fun getMember(uuid: String): NERoomMember? {
        return roomData.getMember(uuid)
    }

    /**
     * Everyone except the local member and members still being invited.
     */
    override val remoteMembers: List<NERoomMember>
        get() = roomData.uid2members.values
            .filter { !it.isInSIPInviting && !it.isInAppInviting && it.userUuid != localUserUuid }
            .filter { it.userUuid != localUserUuid }

    /**
     * Each stored property is reduced to its value string.
     */
    override fun getRoomProperties(): Map<String, String> {
        return roomData.propertyHolder.value.mapValues { it.value.value }
    }

    /**
     * Hands the local member's role to another member through the server; the role changes arrive
     * later as events.
     */
    override fun handOverMyRole(userUuid: String, callback: NECallback<Unit>) {
        RoomLog.api("RoomContext", "handOverMyRole: $userUuid ${localUserRole}")
        val event = ApiEvent("handOverMyRole")
        event.addParam("userUuid", userUuid)
        launch(ApiEventCallback(roomApiReporter, event, callback)) {
            roomRepository.handOverMyRole(roomUuid, userUuid)
        }
    }

    /**
     * toBlacklist is passed to the server together with the removal.
     */
    override fun kickMemberOut(userUuid: String, toBlacklist: Boolean, callback: NECallback<Unit>) {
        RoomLog.api("RoomContext", "kickMemberOut: $userUuid toBlacklist: $toBlacklist")
        val event = ApiEvent("kickMemberOut")
        launch(ApiEventCallback(roomApiReporter, event, callback)) {
            roomRepository.deleteMember(roomUuid, userUuid, toBlacklist)
        }
    }

    /**
     * Shuts down locally first, without a report, then asks the server to remove the member, using
     * the agent user when one was given. The room-end report always follows, as LEAVE_BY_SELF with
     * the server's result code, even when the server call fails.
     */
    override fun leaveRoom(callback: NECallback<Unit>) {
        RoomLog.api("RoomContext", "leave room")
        val event = ApiEvent("leaveRoom")
        launch(ApiEventCallback(roomApiReporter, event, callback)) {
            val roomEndEvent = ensureRoomEndEvent()
            shutdown(NERoomEndReason.LEAVE_BY_SELF, false)
            roomEndEvent.beginStep("server_leave")
            // Leave on behalf of the agent user when one is set
            val result = roomRepository.deleteMember(roomUuid, agentUser ?: localUserUuid, false)
            roomEndEvent.currentStep()?.setResult(result)
            reportRoomEnd(NERoomEndReason.LEAVE_BY_SELF, result.code)
            result
        }
    }

    override fun lockRoom(callback: NECallback<Unit>) {
        RoomLog.api("RoomContext", "lock room")
        val event = ApiEvent("lockRoom")
        launch(ApiEventCallback(roomApiReporter, event, callback)) {
            // The lock is stored as room property "lock" with value 1; unlockRoom deletes that
            // property.
            roomRepository.updateRoomProperty(roomUuid, "lock", mapOf("value" to 1))
        }
    }

    /**
     * Rejoins after admission from the waiting room. The sequence is reset first so the new join's
     * sequence is accepted; on success the join result, local member and room data are replaced,
     * with joins notified, and the waiting room chatroom is left. A failed join changes nothing
     * locally.
     */
    override fun rejoinAfterAdmittedToRoom(callback: NECallback<Unit>) {
        RoomLog.api("RoomContext", "rejoinAfterAdmittedToRoom")
        val event = ApiEvent("rejoinAfterAdmittedToRoom")
        launch(ApiEventCallback(roomApiReporter, event, callback)) {
            resetSequence()
            roomRepository.joinRoomV2(params, options).apply {
                val data = this.data
                if (isSuccess && data != null) {
                    joinResult = JoinRoomResult(data.member, data.room)
                    updateLocalMemberInfo(joinResult.member)
                    updateRoomData(RoomSnapshotResult(data.sequence, Snapshot(data.room, data.members)), true)
                    chatController.leaveChatroom(NEChatroomType.WAITING_ROOM, null)
                }
            }.castUnit()
        }
    }

    override fun removeFromBlacklist(userUuid: String, notifyExt: String?, callback: NECallback<Unit>?) {
        RoomLog.api("RoomContext", "removeFromBlacklist userUuid = $userUuid,notifyExt = $notifyExt,callback = $callback")
        launch(callback) {
            roomRepository.removeFromBlacklist(roomUuid, userUuid, notifyExt)
        }
    }

    override fun removeRoomListener(listener: NERoomListener) {
        roomListenerRegistry.removeListener(listener)
    }

    override fun removeRtcStatsListener(listener: NERoomRtcStatsListener) {
        RoomLog.api("RoomContext", "removeRtcStatsListener,listener:$listener")
        rtcStatsHelper?.removeRtcStatsListener(listener)
    }

    /**
     * The recording state is sent as "open" or "close"; isCloudRecording later reads the record id
     * from room state.
     */
    override fun startCloudRecord(callback: NECallback<Unit>) {
        launch(callback) {
            roomRepository.updateCloudRecordState(roomUuid, "open")
        }
    }

    override fun stopCloudRecord(callback: NECallback<Unit>) {
        launch(callback) {
            roomRepository.updateCloudRecordState(roomUuid, "close")
        }
    }

    /**
     * true marks which ban is cancelled; null leaves the others as they are.
     */
    override fun unbanRoomAudio(notifyExt: String?, callback: NECallback<Unit>?) {
        RoomLog.api("RoomContext", "unbanRoomAudio ,notifyExt = $notifyExt,callback = $callback")
        launch(callback) {
            roomRepository.cancelMuteRoom(
                roomUuid,
                chat = null,
                video = null,
                audio = true,
                notifyExt = notifyExt
            )
        }
    }

    override fun unbanRoomChat(notifyExt: String?, callback: NECallback<Unit>?) {
        RoomLog.api("RoomContext", "unbanRoomChat notifyExt = $notifyExt,callback = $callback")
        launch(callback) {
            roomRepository.cancelMuteRoom(
                roomUuid,
                chat = true,
                video = null,
                audio = null,
                notifyExt = notifyExt
            )
        }
    }

    override fun unbanRoomVideo(notifyExt: String?, callback: NECallback<Unit>?) {
        RoomLog.api("RoomContext", "unbanRoomVideo ,notifyExt = $notifyExt,callback = $callback")
        launch(callback) {
            roomRepository.cancelMuteRoom(
                roomUuid,
                chat = null,
                video = true,
                audio = null,
                notifyExt = notifyExt
            )
        }
    }

    override fun unlockRoom(callback: NECallback<Unit>) {
        RoomLog.api("RoomContext", "unlock room")
        val apiEvent = ApiEvent("unlockRoom")
        launch(ApiEventCallback(roomApiReporter, apiEvent, callback)) {
            roomRepository.deleteRoomProperty(
                roomUuid, "lock"
            )
        }
    }

    /**
     * The value is wrapped as {"value": value} before being sent, the same shape
     * updateRoomProperty uses.
     */
    override fun updateMemberProperty(
        userUuid: String,
        key: String,
        value: String,
        callback: NECallback<Unit>
    ) {
        RoomLog.api("RoomContext", "updateMemberProperty: $userUuid $key $value")
        val apiEvent = ApiEvent("updateMemberProperty")
        apiEvent.addParam("userUuid", userUuid)
        apiEvent.addParam("key", key)
        apiEvent.addParam("value", value)
        launch(ApiEventCallback(roomApiReporter, apiEvent, callback)) {
            roomRepository.updateMemberProperty(
                roomUuid,
                userUuid,
                key,
                mapOf("value" to value)
            )
        }
    }

    /**
     * associatedUserUuid is sent with the property and may be null.
     */
    override fun updateRoomProperty(
        key: String,
        value: String,
        associatedUserUuid: String?,
        callback: NECallback<Unit>
    ) {
        RoomLog.api("RoomContext", "updateRoomProperty: $key $value $associatedUserUuid")
        val apiEvent = ApiEvent("updateRoomProperty")
        apiEvent.addParam("key", key)
        apiEvent.addParam("value", value)
        apiEvent.addParam("associatedUserUuid", associatedUserUuid)
        launch(ApiEventCallback(roomApiReporter, apiEvent, callback)) {
            roomRepository.updateRoomProperty(
                roomUuid,
                key,
                mapOf("value" to value),
                associatedUserUuid
            )
        }
    }

    override fun isRoomLocked(): Boolean = roomData.isLocked

    override fun isRoomBlackListEnabled(): Boolean = roomData.isRoomBlacklistEnabled

    /**
     * Recording counts as active whenever a non-empty record id is stored.
     */
    override fun isCloudRecording(): Boolean = !TextUtils.isEmpty(roomData.cloudRecordId)

    override fun isInWaitingRoom(): Boolean = localMember.isInWaitingRoom

    override fun isRoomVideoBanned(): Boolean = roomData.roomVideoMute?.mute == true

    override fun isRoomAudioBanned(): Boolean = roomData.roomAudioMute?.mute == true

    override fun isRoomChatBanned(): Boolean = roomData.roomChatMute?.mute == true

    override fun isAnnotationEnabled(): Boolean = roomData.isAnnotationEnabled

    /**
     * Lets the RTC controller apply what the member's role allows; updateRoomData calls it after
     * every snapshot.
     */
    internal fun handleLocalMemberPermissions(member: NERoomMember) {
        rtcController.onMemberRoleChanged(member)
    }

    private fun handleRoomExtUpdateEvent(holder: RoomStatesHolder, event: RoomExtUpdateEvent) {
        holder.updateRoomExt(event.detail.ext)
    }

    private fun handleRoomMaxMembersChangeEvent(
        holder: RoomStatesHolder,
        event: RoomMaxMembersChangeEvent
    ) {
        holder.updateRoomMaxMembers(event.detail.maxMembers)
    }

    private fun handleRoomNameUpdateEvent(holder: RoomStatesHolder, event: RoomNameUpdateEvent) {
        holder.updateRoomName(event.detail.roomName)
    }

    /**
     * Compares with the stored sharer uuid.
     */
    internal fun isMemberWhiteboardSharing(userUuid: String?): Boolean {
        return roomData.whiteboardSharingUuid == userUuid
    }

    private fun isSelfObserver(): Boolean {
        return TextUtils.equals(localUserRole, NERoomBuiltinRole.OBSERVER)
    }

    /**
     * The first argument to the inner audio call is fixed at false here.
     */
    private fun muteMyAudio(mute: Boolean) {
        rtcController.invokeMuteMyAudioInner(false, mute, null)
    }

    private fun muteMyVideo(mute: Boolean) {
        rtcController.invokeMuteMyVideoInner(mute, null)
    }

    private fun notifyListeners(action: (NERoomListener) -> Unit) {
        roomListenerRegistry.notifyListeners(action)
    }

    // Notifies listeners from a coroutine posted after the current work
    internal fun notifyListenersDelay(action: (NERoomListener) -> Unit) {
        postLaunch {
            notifyListeners(action)
        }
    }

    /**
     * Resolves a repository bound to this room's authorization provider.
     */
    private inline fun <reified T : RetrofitRepository<*>> ofRepo(): T {
        return RepositoryCenter.ofRepo(T::class.java, authorizationProvider)
    }

    internal fun startListeningRoomEvents() {
        // Each call starts another collector in lifeCycleScope, so calling it more than once would
        // handle every event once per call. Each live event goes through the sequence checks of
        // handleRoomEvents.
        lifeCycleScope.launch {
            roomEventsFlow.onEach { event ->
                handleRoomEventSafely(event)
            }.collect()
        }
    }

    private fun updateRoomConnectState() {
        // Writing this runs notifyRoomConnectState through the observable delegate.
        isRoomConnected = isIMConnected && isRtcConnected
    }

  companion object {
    private const val TAG = "RoomContext"
    private const val LOG_TAG = "RoomContext"
    /**
     * -1 is the trigger the network listener passes to fetchSnapshotThrottled.
     */
    private const val TRIGGER_BY_NETWORK_ERROR = -1
    private const val TRIGGER_BY_IM_LOGIN = -2
    private const val SEQUENCE_DISCONTINUE = "sequence_discontinue"
    private const val NETWORK_ERROR = "network_error"
    private const val LOGIN = "login"
    private const val INITIAL = "initial"

    /**
     * Same -1 that handleDiscontinueRoomEvent checks to tell that no event has been applied yet.
     */
    private const val SEQ_NULL = -1
    /**
     * Stored as roomMaxMembers when a snapshot carries no maxMembers.
     */
    internal const val MAX_MEMBER_COUNT_LIMITLESS = -1

    // step keys
    private const val SERVER_END = "server_end"
  }
}
