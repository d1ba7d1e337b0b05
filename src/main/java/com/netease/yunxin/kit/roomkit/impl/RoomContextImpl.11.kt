/*
 * Holds the state and sub-controllers of one room, identified by roomUuid. Status getters read
 * straight from the shared roomData object. Controllers are built lazily, each receiving this
 * context. After startListeningRoomEvents runs, IM room events for this room are filtered by uuid
 * and replayed one at a time on a MainScope coroutine. isRoomConnected is true only when both the
 * IM and RTC flags are true, and it is recomputed only when updateRoomConnectState runs.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.text.TextUtils
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NERoomAnnotationController
import com.netease.yunxin.kit.roomkit.api.NERoomAppInviteController
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.NERoomSIPController
import com.netease.yunxin.kit.roomkit.api.NERoomWhiteboardController
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.live.LiveControllerImpl
import com.netease.yunxin.kit.roomkit.impl.model.LocalRoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.NERoomTemplate
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomExtUpdateEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomMaxMembersChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomNameUpdateEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomStatesHolder
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.RetrofitRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.rtc.RtcControllerImpl
import com.netease.yunxin.kit.roomkit.impl.seat.SeatControllerImpl
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.ObservableState
import com.netease.yunxin.kit.roomkit.impl.waitingroom.WaitingRoomControllerImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * remainingSeconds is fixed at construction, while roomName seeds a property that only this class
 * can change later.
 */
@Suppress("TooManyFunctions", "LargeClass")
internal class RoomContextImpl(
    override val roomUuid: String,
    @JvmField internal val authorizationProvider: AuthorizationProvider,
    internal val isAgentMode: Boolean,
    override val remainingSeconds: Long,
    roomName: String,
    override val localMember: LocalRoomMemberImpl
) : NERoomContext, CoroutineRunner() {

    /**
     * Starts as null and can be set from outside, so readers must handle a missing value.
     */
    override var roomExt: String? = null

    /**
     * These status checks read roomData on every call without caching, so they always reflect its
     * latest values.
     */
    override fun isRoomLocked(): Boolean = roomData.isLocked

    override fun isRoomBlackListEnabled(): Boolean = roomData.isRoomBlacklistEnabled

    /**
     * TextUtils.isEmpty treats null as empty, so both a null and an empty cloudRecordId count as
     * not recording.
     */
    override fun isCloudRecording(): Boolean = !TextUtils.isEmpty(roomData.cloudRecordId)

    override fun isInWaitingRoom(): Boolean = localMember.isInWaitingRoom

    /**
     * A null roomVideoMute and a false mute flag both yield false, because `?.mute == true` only
     * matches an explicit true.
     */
    override fun isRoomVideoBanned(): Boolean = roomData.roomVideoMute?.mute == true

    /**
     * Stays 0 until something assigns it.
     */
    override var maxMembers: Int = 0

    override val password: String?
        get() = roomData.password

    /**
     * The private setter means outside code can read roomName but cannot change it.
     */
    override var roomName: String = roomName
        private set

    override fun isRoomAudioBanned(): Boolean = roomData.roomAudioMute?.mute == true

    override fun isRoomChatBanned(): Boolean = roomData.roomChatMute?.mute == true

    override val sipCid: String?
        get() = roomData.sip?.sipCid

    override var rtcStartTime: Long = 0

    override fun isAnnotationEnabled(): Boolean = roomData.isAnnotationEnabled

    /**
     * Each controller is created on first access and receives this context, so the order of
     * creation follows the order of first use.
     */
    override val whiteboardController: NERoomWhiteboardController by lazy {
        NERoomWhiteboardControllerImpl(this)
    }

    override val rtcController: RtcControllerImpl by lazy {
        RtcControllerImpl(this)
    }

    override val liveController: LiveControllerImpl by lazy {
        LiveControllerImpl(this)
    }

    override val chatController: NERoomChatControllerImpl by lazy {
        NERoomChatControllerImpl(this)
    }

    override val sipController: NERoomSIPController by lazy {
        NERoomSIPControllerImpl(this)
    }

    override val annotationController: NERoomAnnotationController by lazy {
        NERoomAnnotationControllerImpl(this)
    }

    override val appInviteController: NERoomAppInviteController by lazy {
        NERoomAppInviteControllerImpl(this)
    }

    /**
     * Read from localMember on each access, so a role change shows up at once.
     */
    private val localUserRole: String
        get() = localMember.role.name

    override val seatController: SeatControllerImpl by lazy {
        SeatControllerImpl(this)
    }

    override val waitingRoomController: WaitingRoomControllerImpl by lazy {
        WaitingRoomControllerImpl(this)
    }

    /**
     * Mutable room state shared by the getters above and the controllers that hold this context.
     */
    val roomData = RoomData()

    private val roomListenerRegistry = ListenerRegistry<NERoomListener>()

    private var isRoomConnected: Boolean by ObservableState(false)

    internal var isIMConnected: Boolean by ObservableState(false)

    internal var isRtcConnected: Boolean by ObservableState(false)

    /**
     * Fetched from RepositoryCenter the first time it is used.
     */
    private val imRepository: IMRepository by lazy {
        RepositoryCenter.imRepository
    }

    /**
     * Built through ofRepo, which passes this room's authorizationProvider.
     */
    internal val roomRepository by lazy {
        ofRepo<RoomRepository>()
    }

    /**
     * MainScope dispatches on the main thread and uses a SupervisorJob, so one failed child
     * coroutine does not cancel the others.
     */
    private val lifeCycleScope: CoroutineScope by lazy {
        MainScope()
    }

    /**
     * Only events whose roomUuid equals this room's uuid pass the filter; events for other rooms
     * are dropped.
     */
    private val roomEventsFlow: Flow<RoomEvent> by lazy {
        imRepository.roomEventsFlow.filter { it.roomUuid == roomUuid }
    }
    private val template by lazy {
        NERoomTemplate(roomUuid)
    }

    private val roomInfoPropertyChangeListener by lazy {
        RoomInfoPropertyChangeListenerImpl(this)
    }

    private val memberPropertyChangeListener by lazy {
        MemberPropertyChangeListenerImpl(this)
    }

    private val authEventListener by lazy {
        AuthEventListenerImpl(this)
    }

    private val imEventListener by lazy {
        IMEventListener(this)
    }

    /**
     * Building the factory forces creation of imRepository and both property-change listeners.
     */
    private val eventsDispatcherFactory by lazy {
        EventsDispatcherFactory(
            imRepository,
            memberPropertyChangeListener,
            roomInfoPropertyChangeListener
        )
    }

    @JvmField
    internal var screenShareUserUuid: String? = null

    val screenSharingUserUuid: String?
        get() {
            return screenShareUserUuid
        }

    /**
     * Accessing rtcController here creates it if it does not exist yet.
     */
    internal fun handleLocalMemberPermissions(member: NERoomMember) {
        rtcController.onMemberRoleChanged(member)
    }

    /**
     * Each of these handlers forwards only the detail payload of its event to the holder.
     */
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
     * Uses Kotlin ==, so if whiteboardSharingUuid and userUuid are both null, the result is true.
     */
    internal fun isMemberWhiteboardSharing(userUuid: String?): Boolean {
        return roomData.whiteboardSharingUuid == userUuid
    }

    /**
     * Compares the role name with a fixed string; TextUtils.equals also accepts null.
     */
    private fun isSelfObserver(): Boolean {
        return TextUtils.equals(localUserRole, "2E57BC78A5854B26AD3C")
    }

    /**
     * Passes false as the first argument and null as the last; only the mute flag varies.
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
     * The reified T makes T::class.java available at runtime for the RepositoryCenter lookup.
     */
    private inline fun <reified T : RetrofitRepository<*>> ofRepo(): T {
        return RepositoryCenter.ofRepo(T::class.java, authorizationProvider)
    }

    /**
     * Each call starts a separate collector in lifeCycleScope, so each event is handled once per
     * call made.
     */
    internal fun startListeningRoomEvents() {
        lifeCycleScope.launch {
            // Each event is wrapped in a one-element list so it can go through the same replay
            // path as batches.
            roomEventsFlow.onEach { event ->
                replayRoomEvents(listOf(event))
            }.collect()
        }
    }

    /**
     * updateRoomData runs inside launch, so startup returns before roomData has been updated.
     */
    private fun startup(result: RoomSnapshotResult) {
        launch {
            updateRoomData(result)
        }
    }

    /**
     * Example: with isIMConnected true and isRtcConnected false, this sets isRoomConnected to
     * false.
     */
    private fun updateRoomConnectState() {
        isRoomConnected = isIMConnected && isRtcConnected
    }

    companion object
}
