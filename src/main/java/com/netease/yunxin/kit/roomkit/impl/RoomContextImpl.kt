package com.netease.yunxin.kit.roomkit.impl

import android.os.SystemClock
import android.text.TextUtils
import android.util.SparseArray
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.corekit.report.ApiEvent
import com.netease.yunxin.kit.corekit.report.IntervalEvent
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NECallback2
import com.netease.yunxin.kit.roomkit.api.NEClientType
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.model.NEServerConfig
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NESeatInfo
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.MemberMuteInfo
import com.netease.yunxin.kit.roomkit.impl.model.MuteInfo
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomMember
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomTemplateResult
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.utils.RoomUtils
import com.netease.yunxin.kit.roomkit.impl.utils.RtcStatsHelper
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job

internal class RoomContextImpl(
  private val agentUser: String?,
  internal val authorizationProvider: AuthorizationProvider,
  internal val params: NEJoinRoomParams,
  private val options: NEJoinRoomOptions,
  private val serverConfig: NEServerConfig?,
  private var templateResult: RoomTemplateResult,
  snapshot: RoomSnapshotResult? = null,
  private var joinResult: JoinRoomResult,
  private val onCloseCallback: (NERoomContext) -> Unit
) : CoroutineRunner(), NERoomContext {

  private var checkPendingEventsJob: Job? = null
  private var closed = false
  private var discontinueEventCounts = 0
  private var isChangingObserver = false
  private var lastFetchSnapshotTime = 0L
  private var maxPendingEventsSize = 0
  private var maxReplayEventsSize = 0
  private var roomEndEvent: IntervalEvent? = null
  private var rtcStatsHelper: RtcStatsHelper? = null
  internal var screenShareUserUuid: String? = null
  private var successfulPendingCounts = 0
  private var successfulReplayCounts = 0
  private var totalEventCounts = 0
  private val isFetchingSnapshot = AtomicBoolean(false)
  private val fetchSnapshotCounts = HashMap<String, Int>()
  private var rtcStartTime = 0L
  private val destroyables = ArrayList<IDestroyable>()
  internal var curSequence = 0
  internal var latestSequence = 0
  private val roomListenerRegistry = ListenerRegistry<NERoomListener>()
  private val pendingEvents = SparseArray<RoomEvent>()
  private var networkEventIndex = 0

  private fun addMembers(members: List<RoomMemberImpl>, notify: Boolean) {
    if (members.isEmpty()) return
    RoomLog.i(TAG, "add members: " + members.joinToString { it.userUuid })
    val addedMembers = ArrayList<RoomMemberImpl>()
    // 本端成员已存在时不重复添加
    val usefulMembers =
      members.filter {
        // The local member is added only once; a repeat entry for the local user is dropped
        // instead of being merged, while any other known member is merged into the existing
        // record.
        !(it.userUuid == localUserUuid && roomData.uid2members.containsKey(localUserUuid))
      }
    for (member in usefulMembers) {
      val oldMember = roomData.uid2members[member.userUuid]
      if (oldMember == null) {
        member.addPropertyChangeListener(memberPropertyChangeListener)
        roomData.uid2members[member.userUuid] = member
        member.rtcUid?.let { roomData.rtcId2members[it] = member }
        member.isInRtcChannelOnClientSide =
          roomData.pendingJoinedRtcIds.remove(member.rtcUid.toString())
        addedMembers.add(member)
      } else {
        updateMemberInfo(oldMember, member)
        // The existing instance is updated in place and reported, so listeners keep the same
        // object they already hold.
        addedMembers.add(oldMember)
      }
    }
    // Whiteboard sharing is recomputed even when notify is false, so the shared state matches the
    // member map.
    roomData.updateWhiteboardSharingMember()
    if (notify) {
      // Members still being invited over SIP or in-app are stored, but listeners hear of them only
      // once they really join.
      val notifyMembers = addedMembers.filter { !it.isInSIPInviting && !it.isInAppInviting }
      if (notifyMembers.isNotEmpty()) {
        notifyListenersDelay { it.onMemberJoinRoom(notifyMembers) }
      }
    }
  }

  private fun changeMyObserverRole(role: String, callback: NECallback<Unit>) {
    RoomLog.api(TAG, "changeMyRole role = $role")
    val reporter = ApiEvent("changeMyObserverRole")
    launch(ApiEventCallback(roomApiReporter, reporter, callback)) {
      // This copy only swaps the role; the stored join params stay unchanged.
      val params = params.copy(role = role)
      // Every role except this one rejoins through joinRoom; this one goes through
      // joinRoomAsObserver.
      if (!TextUtils.equals(role, "2E57BC78A5854B26AD3C")) {
        val result = roomRepository.joinRoom(params, options)
        RoomLog.i(TAG, "changeMyRole joinRoom code = ${result.code} msg = ${result.msg}")
        if (result.code == 0) {
          // joinResult and the local role change only on success; a failed call leaves both as
          // they were.
          joinResult = result.data!!
          val localMember = roomData.localMember
          localMember.setRole(findRoleByName(role))
          chatController.updateChatroomTags(
            RoomUtils.getChatroomTags(role),
            RoomUtils.getChatroomNotifyTags(),
            null
          )
        }
        return@launch NEResult(result.code, result.requestId, result.msg)
      } else {
        // The flag is true only while the observer request is in flight.
        isChangingObserver = true
        val result = roomRepository.joinRoomAsObserver(params, options)
        RoomLog.i(TAG, "changeMyRole joinRoomAsObserver code = ${result.code} msg = ${result.msg}")
        isChangingObserver = false
        if (result.code == 0) {
          roomData.localMember.setRole(findRoleByName(role))
          chatController.updateChatroomTags(
            RoomUtils.getChatroomTags(role),
            RoomUtils.getChatroomNotifyTags(),
            null
          )

          // After switching to this role the local member leaves the RTC channel, and listeners
          // are told it left.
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
   * A null mute info still yields a MemberMuteInfo, with every field null.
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
      inSIPInviting = member.isInSIPInviting,
      inAppInviting = member.isInAppInviting,
      inviteState = member.inviteState
    )
  }

  /**
   * Created once and reused; roomDuration is taken at the first call, not when the event is sent.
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
    seatController.getSeatInfo(object : NECallback2<NESeatInfo>() {
      override fun onSuccess(seatInfo: NESeatInfo?) {
        super.onSuccess(seatInfo)
        // A null seat info is ignored, so the seat list is left as it was.
        seatInfo?.let { seatController.handleSeatListItemChanged(it.seatItems) }
      }
    })
  }

  companion object {
    private const val TAG = "RoomContext"
    private const val TRIGGER_BY_NETWORK_ERROR = -1
    private const val TRIGGER_BY_IM_LOGIN = -2
    private const val SEQUENCE_DISCONTINUE = "sequence_discontinue"
    private const val NETWORK_ERROR = "network_error"
    private const val LOGIN = "login"
    private const val INITIAL = "initial"
  }
}
