package com.netease.yunxin.kit.roomkit.impl

import android.os.SystemClock
import android.util.SparseArray
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.common.utils.NetworkUtils
import com.netease.yunxin.kit.roomkit.api.NEClientType
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.model.NEServerConfig
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.live.LiveControllerImpl
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.LocalRoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.NERoomTemplate
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomTemplateResult
import com.netease.yunxin.kit.roomkit.impl.repository.InviteRepository
import com.netease.yunxin.kit.roomkit.impl.repository.LiveRepository
import com.netease.yunxin.kit.roomkit.impl.repository.NimRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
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
import com.netease.yunxin.kit.roomkit.impl.waitingroom.WaitingRoomControllerImpl
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/**
 * Holds the live state of one joined room. The init block builds RoomData and the local member
 * from joinResult, then calls startup(firstSnapshotResult). Each feature controller is built
 * lazily through a delegate and adds itself to destroyables when it is first built.
 */
internal class RoomContextImpl(
  private val agentUser: String?,
  private val authorizationProvider: AuthorizationProvider,
  private val params: NEJoinRoomParams,
  private val options: NEJoinRoomOptions,
  private val serverConfig: NEServerConfig?,
  private var templateResult: RoomTemplateResult,
  firstSnapshotResult: RoomSnapshotResult?,
  private var joinResult: JoinRoomResult,
  private val onCloseCallback: (NERoomContext) -> Unit
) : CoroutineRunner(), NERoomContext {

  /**
   * Keyed by the room uuid and archive id from the join result. It is passed to every controller
   * delegate below except the live controller.
   */
  private var roomApiReporter: InRoomReporter =
    InRoomReporter(joinResult.room.roomUuid, joinResult.room.roomArchiveId)

  /**
   * elapsedRealtime is a monotonic clock, so durations measured from this value are not affected
   * by wall-clock changes. It is captured once, at construction.
   */
  private val roomStartTime = SystemClock.elapsedRealtime()

  /**
   * Starts as true. Every assignment runs notifyRoomConnectState; the old and new values passed to
   * the callback are ignored.
   */
  var isRoomConnected by ObservableState(true) { _, _ -> notifyRoomConnectState() }

  /**
   * Assigned through updateImConnectState, which imEventListener calls for IM-channel events. Each
   * write runs updateRoomConnectState.
   */
  var isIMConnected by ObservableState(true) { _, _ -> updateRoomConnectState() }
  /**
   * Written by RtcControllerImpl through the lambda passed to it in rtcControllerDelegate. Each
   * write runs updateRoomConnectState, like the IM flag.
   */
  var isRtcConnected by ObservableState(true) { _, _ -> updateRoomConnectState() }

  /**
   * True whenever an agent user was supplied. The same agentUser is also handed to
   * RtcControllerImpl.
   */
  val isAgentMode: Boolean = agentUser != null

  /**
   * Because of the SupervisorJob, a failing child coroutine does not cancel its siblings. Work
   * runs on the main thread. The scope is created only when the chat, seat or waiting-room
   * controller first needs it.
   */
  private val lifeCycleScope: CoroutineScope by lazy {
    CoroutineScope(SupervisorJob() + Dispatchers.Main)
  }

  val roomRepository: RoomRepository by lazy { ofRepo<RoomRepository>() }

  /**
   * Events from the shared RoomEventsRepository pass through only when checkEventContinuity
   * returns true for them. The same filtered flow is given to both the seat and waiting-room
   * controllers.
   */
  private val roomEventsFlow: Flow<RoomEvent> by lazy {

    RepositoryCenter.ofRepo(RoomEventsRepository::class.java)

      .getRoomEvents()

      .filter { checkEventContinuity(it) }

  }

  val imRepository: IMRepository by lazy {

    RepositoryCenter.ofRepo(IMRepository::class.java)

  }

  /**
   * Built from the roles in templateResult on first access.
   */
  val template: NERoomTemplate by lazy { NERoomTemplate(templateResult.roles) }

  /**
   * An AtomicBoolean can be tested and set in a single step from any thread.
   */
  private val isFetchingSnapshot = AtomicBoolean(false)
  private val fetchSnapshotCounts = HashMap<String, Int>()

  /**
   * Assigned exactly once, in init. Several lazy delegates capture it, so none of them may be
   * built before init runs.
   */
  val roomData: RoomData

  /**
   * Reacts only to the LIVE room property, and runs per event sequence. The isInitialized check
   * means a live-state change never builds the live controller just to notify it.
   */
  private val roomInfoPropertyChangeListener by lazy {
    object : AbsPropertyChangeListener<NERoomRtcController>() {
      override fun onReceive(
        controller: NERoomRtcController,
        propertyData: PropertyData
      ) {
        when {
          RoomConstant.RoomProperties.LIVE == propertyData.key -> {
            runOnEverySequence(propertyData.sequence) {
              if (liveControllerDelegate.isInitialized()) {
                liveControllerDelegate.value.onLiveStateChange()
              }
            }
          }
        }
      }
    }
  }

  /**
   * Listens for member changes: role transitions and changes to the region-level property.
   */
  private val memberPropertyChangeListener by lazy {
    object : AbsRoomListener() {
      override fun onRemoteMemberRoleChanged(
        fromMember: NERoomMember,
        toMember: NERoomMember,
        operateBy: NERoomMember?
      ) {
        RoomLog.i(
          "RoomContext",
          "remoteMemberRoleChanged ${fromMember.role} to ${toMember.role}"
        )
        // Events where the role did not actually change are logged and otherwise ignored. A real
        // change updates the stored member, requests a throttled snapshot and notifies every
        // registered room listener.
        if (fromMember.role != toMember.role) {
          updateMemberRole(toMember as RoomMemberImpl)

          RoomLog.i("RoomContext", "role change and fetchSnapshotThrottled")

          fetchSnapshotThrottled(FetchSnapshotType.ROLE_CHANGE)

          // When operateBy is null, the member is looked up with an empty uuid.
          val operator = getMember(operateBy?.uuid ?: "")

          roomListenerRegistry.forEach {
            it.onMemberRoleChanged(fromMember, toMember, operator)
          }
          // Applies only when the local member moves from a role that can transfer ownership to
          // one that cannot. In that case live streaming is stopped. Calling .value here builds
          // the live controller if it does not exist yet. The result is only logged.
          if (toMember.isMe
            && fromMember.role.template.canTransferOwner
            && toMember.role.template.canTransferOwner.not()
          ) {
            liveControllerDelegate.value.stop(object : NERoomCallback<Unit> {
              override fun onSuccess(info: Unit?) {
                RoomLog.i("RoomContext", "stopLive in remoteMemberRoleChangedToMe")
              }

              override fun onFailure(code: Int, msg: String?) {
                RoomLog.e(
                  "RoomContext",
                  "stopLive in remoteMemberRoleChangedToMe failed : $code $msg"
                )
              }
            })
          }
        }
      }

      override fun onMemberPropertiesChanged(
        member: NERoomMember,
        properties: Map<String, String>,
        operateBy: NERoomMember?,
      ) {
        // A whiteboard token is fetched again only when the region level is set to the
        // high-quality value. Any other property change is ignored.
        if (properties.containsKey(RoomConstant.KEY_MEMBER_REGION_LEVEL)
          && properties[RoomConstant.KEY_MEMBER_REGION_LEVEL] == RoomConstant.HIGH_QUALITY_REGION
        ) {
          fetchWhiteboardToken()
        }
      }
    }
  }

  val authEventListener by lazy {
    object : AuthEventListener {
      /**
       * Only AUTH_TYPE_ROOM_INFO triggers a room-info refetch. Every other event type does
       * nothing, although it still goes through runOnSequence.
       */
      override fun onEvent(eventType: Int) {
        runOnSequence({
          if (eventType == AuthConstant.AUTH_TYPE_ROOM_INFO) {
            fetchRoomInfo()
          }
        })
      }
    }
  }

  val imEventListener by lazy {
    object : AbsImLifecycleListener() {
      /**
       * In either bridge mode, RTC-channel events go to the RTC controller and IM-channel events
       * go to updateImConnectState. Any other channel value is dropped.
       */
      override fun onConnected(
        connectState: Boolean,
        channel: Int
      ) {
        runOnSequence({
          if (isIMBridgeEnable()) {
            if (channel == ConnectChannel.RTC) {
              getRtcController().updateConnectState(connectState)
            } else if (channel == ConnectChannel.IM) {
              updateImConnectState(connectState)
            }
          } else {
            if (channel == ConnectChannel.IM) {
              updateImConnectState(connectState)
            } else if (channel == ConnectChannel.RTC) {
              getRtcController().updateConnectState(connectState)
            }
          }
        })
      }
    }
  }

  /**
   * The two lambdas defer touching the waiting-room controller until the factory invokes them, so
   * building the factory does not build that controller.
   */
  private val eventsDispatcherFactory by lazy {
    EventsDispatcherFactory(
      roomData,
      { getWaitingRoomController().getMyWaitingRoomState() },
      { getWaitingRoomController().addStateListener(it) }
    )
  }

  /**
   * Set in init from roomData, as are the four members below.
   */
  override var roomName: String
  var roomExt: String?
  var maxMembers: Int
  override val remainingSeconds: Long
  override val roomUuid: String

  /**
   * Comes from the RTC start time in the room properties, or 0 when that value is absent.
   */
  private var rtcStartTime: Long = 0L

  /**
   * Filled only by the controller delegates, each adding itself when first built. Controllers that
   * were never used are therefore never in this list.
   */
  private val destroyables = ArrayList<IDestroyable>()

  /**
   * Both sequence counters start at -1, before any sequence has been recorded.
   */
  var curSequence = -1
  var latestSequence = -1

  /**
   * One registry shared by the chat, whiteboard, annotation and RTC controllers and by the member
   * listener above.
   */
  private val roomListenerRegistry = ListenerRegistry<NERoomListener>()

  val localMember: LocalRoomMemberImpl
  val localUserUuid: String

  /**
   * The feature flag is true only when supportedFeatures.sipInvite is exactly true. A null config
   * or null feature set yields false. The app-invite and waiting-room delegates apply the same
   * rule.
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
   * Passes a setter lambda for isRtcConnected, so RTC connection updates flow into
   * updateRoomConnectState. The snapshot callback always passes -1 as the second argument.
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
      { isRtcConnected = it },
      roomRepository,
      ofRepo<RtcRepository>(),
      { reason -> fetchSnapshotThrottled(reason, -1) },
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
   * Reads roomUuid when it is first built, so it must not be built before init assigns roomUuid.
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
      { reason -> fetchSnapshotThrottled(reason, -1) }
    ).also { destroyables.add(it) }
  }

  init {
    // Copies the live password into the live properties before RoomData takes them. This is
    // skipped when there are no live properties.
    joinResult.room.properties.live?.password = joinResult.room.livePassword

    // A missing maxMembers or remainingSeconds becomes -1. A missing eventBuffMillis becomes 0.
    roomData = RoomData(
      archiveId = joinResult.room.roomArchiveId,
      roomUuid = joinResult.room.roomUuid,
      roomName = joinResult.room.roomName,
      maxMembers = joinResult.room.maxMembers ?: -1,
      roomPassword = joinResult.room.password,
      roomTag = joinResult.room.rtcCid,
      remainingSeconds = joinResult.room.remainingSeconds ?: -1,
      eventBuffTimeMillis = joinResult.room.eventBuffMillis ?: 0,
      roomProperties = joinResult.room.properties,
      extraData = joinResult.room.ext
    )

    // Registering the listener here also creates it, because the delegate is lazy.
    roomData.addPropertyChangeListener(roomInfoPropertyChangeListener)

    roomName = roomData.roomName
    roomExt = roomData.roomExt
    maxMembers = roomData.roomMaxMembers
    remainingSeconds = roomData.remainingSeconds
    roomUuid = roomData.roomUuid
    rtcStartTime = joinResult.room.properties.rtc?.startTime ?: 0


    // A missing states object makes isInRtcChannel and inChatRoom false. The client type is
    // uppercased with the default locale before lookup, so "android" is looked up as "ANDROID".
    localMember = LocalRoomMemberImpl(
      uuid = joinResult.member.userUuid,
      name = joinResult.member.userName,
      icon = joinResult.member.userIcon,
      role = findRoleByName(joinResult.member.role),
      audioOn = joinResult.member.streams.isAudioOn,
      videoOn = joinResult.member.streams.isVideoOn,
      subVideoOn = joinResult.member.streams.isSubVideoOn,
      subAudioOn = joinResult.member.streams.isSubAudioOn,
      isInRtcChannel = joinResult.member.properties.states?.isInRtcChannel ?: false,
      inChatRoom = joinResult.member.properties.states?.isInChatroom ?: false,
      isSharingWhiteboard = isMemberWhiteboardSharing(joinResult.member.userUuid),
      rtcUid = joinResult.member.rtcUid,
      rtcToken = joinResult.member.rtcToken,
      rtcKey = joinResult.member.rtcKey,
      wbAuth = joinResult.member.wbAuth,
      annotationAuth = joinResult.member.annotationAuth,
      chatMuted = covertMuteInfoToMemberMuteInfo(joinResult.member.properties.mute?.chat),
      audioMuted = covertMuteInfoToMemberMuteInfo(joinResult.member.properties.mute?.audio),
      videoMuted = covertMuteInfoToMemberMuteInfo(joinResult.member.properties.mute?.video),
      memberExtraProperties = joinResult.member.properties.extraProperties,
      clientType = NEClientType.fromValue(
        joinResult.member.clientType.uppercase(Locale.getDefault())
      ),
      ext = joinResult.member.ext,
      inWaitingRoom = joinResult.member.inWaitingRoom
    )

    // RoomData gets the local member before it is added to the member list. localUserUuid is
    // copied afterwards.
    roomData.setLocalMember(localMember)

    addMembers(listOf(localMember), false)
    localUserUuid = localMember.uuid

    // startup runs last, after roomData, the room fields and the local member are all assigned.
    startup(firstSnapshotResult)

  }

  /**
   * SparseArray maps int keys to values without boxing the keys.
   */
  private val pendingEvents = SparseArray<RoomEvent>()

  /**
   * Starts at 1 and increases on every network callback, connected or disconnected.
   */
  private var networkEventIndex = 1

  private val networkStateListener = object : NetworkUtils.NetworkStateListener {

    override fun onConnected(type: NetworkUtils.NetworkType?) {
      RoomLog.i(TAG, "on network available")
      // Trace: the first onConnected sees 1, so nothing is fetched and the index becomes 2. A
      // later onDisconnected makes it 3. The next onConnected sees 3, which is greater than 1, so
      // the refetch runs. If onDisconnected arrives first, the first onConnected already sees 2
      // and refetches.
      if (networkEventIndex++ > 1) { // the first connected callback is skipped
        fetchSnapshotThrottled("network_error", -1)
        // Seat info is refetched only when the seat controller reports that it is supported. The
        // waiting-room state is requested on every reconnect regardless.
        if (getSeatController().isSupported) {
          fetchSeatInfo()
        }
        getWaitingRoomController().getMyWaitingRoomState()
      }
    }

    override fun onDisconnected() {
      RoomLog.i(TAG, "on network unavailable")
      networkEventIndex++
    }
  }

}

/**
 * File-private log tag, with the same text as the literal tag used in the listeners above.
 */
private const val TAG = "RoomContext"
