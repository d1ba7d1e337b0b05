/*
 * Holds the live state of one room member and reports each change as a typed event to listeners
 * through the inherited PropertyChangeRegistry. Most properties are ObservableState delegates
 * whose callbacks build an event from the old and new values. Operator records and nameOperator
 * are read inside those callbacks, so callers should fill them before assigning the matching
 * state. RTC presence is derived from separate server-side and client-side flags. Ban timing and
 * audio connection are derived from mute info and member properties.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.common.utils.removeWhen
import com.netease.yunxin.kit.roomkit.api.NEClientType
import com.netease.yunxin.kit.roomkit.impl.utils.MemberUtil
import com.netease.yunxin.kit.roomkit.impl.utils.ObservableState
import com.netease.yunxin.kit.roomkit.impl.utils.PropertyChangeRegistry
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal open class RoomMemberImpl(
  val userUuid: String,
  var rtcUid: String?,
  userName: String,
  avatar: String? = null,
  role: RoomRole,
  isAudioOn: Boolean = false,
  isVideoOn: Boolean = false,
  isInRtcChannelOnServerSide: Boolean = false,
  isInChatroom: Boolean = false,
  isSharingScreen: Boolean = false,
  isSharingSystemAudio: Boolean = false,
  isSharingWhiteboard: Boolean = false,
  chatMute: MemberMuteInfo = MemberMuteInfo(),
  audioMute: MemberMuteInfo = MemberMuteInfo(),
  videoMute: MemberMuteInfo = MemberMuteInfo(),
  open val isInWaitingRoom: Boolean = false,
  properties: Map<String, NERoomPropertyValue>? = null,
  override val clientType: NEClientType = NEClientType.UNKNOWN,
  ext: String?,
  override var nameOperator: String? = null,
  override var isInSIPInviting: Boolean = false,
  override var isInAppInviting: Boolean = false,
  override var inviteState: NERoomMemberInviteState = NERoomMemberInviteState.UNKNOWN
) : PropertyChangeRegistry<MemberPropertyChangeEvent>(), RoomMemberStatesHolder {
  companion object {
    private const val TAG = "RoomMember"
  }

  override var avatar: String? = avatar
  override val uuid: String
    get() = userUuid

  /**
   * The rename event carries the current nameOperator, so set nameOperator before assigning name.
   */
  override var name: String by ObservableState(userName) { old, new ->
    notifyPropertyChanged(UserNameChange(this, old, new, nameOperator))
  }

  override var role: RoomRole by ObservableState(role) { old, new ->
    notifyPropertyChanged(RoleChange(this, old, new))
  }

  /**
   * The operator attached to the event is looked up in audioStateOperatorRecord by the new value,
   * so record the operator before flipping the flag.
   */
  override var isAudioOn: Boolean by ObservableState(isAudioOn) { old, new ->
    notifyPropertyChanged(
      AudioStateChange(this, old, new, audioStateOperatorRecord.get(new))
    )
  }

  override val audioStateOperatorRecord = OperatorRecord()

  override var isVideoOn: Boolean by ObservableState(isVideoOn) { old, new ->
    notifyPropertyChanged(
      VideoStateChange(this, old, new, videoStateOperatorRecord.get(new))
    )
  }

  override var ext: String? by ObservableState(ext) { old, new ->
    notifyPropertyChanged(MemberExtChange(this, old, new))
  }

  override val videoStateOperatorRecord = OperatorRecord()

  /**
   * Server and client flags both feed isInRtcChannel. For example, with server true and client
   * false the result is false, and setting client to true then makes it true and fires
   * RtcInOutStateChange.
   */
  override var isInRtcChannelOnServerSide: Boolean by ObservableState(
    isInRtcChannelOnServerSide
  ) { old, new ->
    RoomLog.i(toShortString(), "member rtc channel state changed on server side: $old -> $new")
    updateIsInRtcChannelState()
  }

  override var isInRtcChannelOnClientSide: Boolean by ObservableState(false) { old, new ->
    RoomLog.i(toShortString(), "member rtc channel state changed on client side: $old -> $new")
    updateIsInRtcChannelState()
  }

  /**
   * This is derived state, written only by updateIsInRtcChannelState. Assigning it directly is
   * overwritten on the next server or client change.
   */
  override var isInRtcChannel: Boolean by ObservableState(false) { old, new ->
    notifyPropertyChanged(RtcInOutStateChange(this, old, new))
  }

  /**
   * A null MemberMuteInfo yields null mute, duration, ext and operator in the event, so listeners
   * must handle nulls on either side.
   */
  final override var chatMute: MemberMuteInfo? by
  ObservableState(chatMute) { oldMuteInfo, newMuteInfo ->
    RoomLog.i(TAG, "chatMute: this:$this,$oldMuteInfo -> $newMuteInfo")
    notifyPropertyChanged(
      ChatBanStateChange(
        this,
        oldMuteInfo?.mute,
        newMuteInfo?.mute,
        newMuteInfo?.duration,
        newMuteInfo?.notifyExt,
        newMuteInfo?.operatorUserUuid
      )
    )
  }
  final override var audioMute: MemberMuteInfo? by
  ObservableState(audioMute) { oldMuteInfo, newMuteInfo ->
    RoomLog.i(TAG, "audioMute: this:$this,$oldMuteInfo -> $newMuteInfo")
    notifyPropertyChanged(
      AudioBanStateChange(
        this,
        oldMuteInfo?.mute,
        newMuteInfo?.mute,
        newMuteInfo?.duration,
        newMuteInfo?.notifyExt,
        newMuteInfo?.operatorUserUuid
      )
    )
  }
  final override var videoMute: MemberMuteInfo? by
  ObservableState(videoMute) { oldMuteInfo, newMuteInfo ->
    RoomLog.i(TAG, "videoMute: this:$this,$oldMuteInfo -> $newMuteInfo")
    notifyPropertyChanged(
      VideoBanStateChange(
        this,
        oldMuteInfo?.mute,
        newMuteInfo?.mute,
        newMuteInfo?.duration,
        newMuteInfo?.notifyExt,
        newMuteInfo?.operatorUserUuid
      )
    )
  }

  /**
   * This and the other ban getters below recompute from the current mute info on every read, so
   * nothing is cached.
   */
  override val audioBanExpireTime: Long
    get() = MemberUtil.getBannedExpireTime(audioMute)

  override val chatBanExpireTime: Long
    get() = MemberUtil.getBannedExpireTime(chatMute)

  override val tempAudioBannedDuration: Long
    get() = MemberUtil.getBannedDuration(audioMute)

  override val tempChatBannedDuration: Long
    get() = MemberUtil.getBannedDuration(chatMute)

  override val tempVideoBannedDuration: Long
    get() = MemberUtil.getBannedDuration(videoMute)

  override val videoBanExpireTime: Long
    get() = MemberUtil.getBannedExpireTime(videoMute)

  /**
   * This block must stay below the RTC delegates above, because Kotlin runs initializers in
   * declaration order and the delegates must exist before isInRtcChannel is assigned.
   */
  init {
    updateIsInRtcChannelState()
  }

  override var isInChatroom: Boolean by ObservableState(isInChatroom) { oldValue, newValue ->
    notifyPropertyChanged(ChatroomInOutStateChange(this, oldValue, newValue))
  }

  override var isSharingScreen: Boolean by ObservableState(isSharingScreen) { old, new ->
    notifyPropertyChanged(
      ScreenShareStateChange(
        this,
        old,
        new,
        screenShareStateOperatorRecord.get(new)
      )
    )
  }

  /**
   * The system-audio event takes its operator from screenShareStateOperatorRecord, the same record
   * used for screen sharing.
   */
  override var isSharingSystemAudio: Boolean by ObservableState(isSharingSystemAudio) { old, new ->
    notifyPropertyChanged(
      SystemAudioShareStateChange(
        this,
        old,
        new,
        screenShareStateOperatorRecord.get(new)
      )
    )
  }

  override val screenShareStateOperatorRecord = OperatorRecord()

  override var isSharingWhiteboard: Boolean by ObservableState(isSharingWhiteboard) { old, new ->
    notifyPropertyChanged(
      WhiteboardShareStateChange(
        this,
        old,
        new,
        whiteboardShareStateOperatorRecord.get(new)
      )
    )
  }

  override val whiteboardShareStateOperatorRecord = OperatorRecord()

  /**
   * On each property update the audio connection state is recomputed first. Internal-use keys are
   * then removed from the added, removed and updated sets in place. If only internal keys changed,
   * no MemberPropertyChange is sent, although isAudioConnected may still change.
   */
  override val propertyHolder = PropertyHolder(properties) { old, new, detail ->
    updateAudioStates()
    // internal-use keys are not reported to listeners
    fun predicate(entry: Map.Entry<String, NERoomPropertyHolder>) = entry.key in PropertyKeys.internalUseMemberPropertyKeys
    detail.added.removeWhen(::predicate)
    detail.removed.removeWhen(::predicate)
    detail.updated.removeWhen(::predicate)

    if (detail.hasChange) {
      notifyPropertyChanged(MemberPropertyChange(this, old, new, detail))
    }
  }

  /**
   * The initial value reads propertyHolder, so this declaration must stay after propertyHolder.
   */
  override var isAudioConnected: Boolean by ObservableState(computeAudioConnected()) { oldValue, newValue ->
    notifyPropertyChanged(AudioConnectedChange(this, oldValue, newValue))
  }

  /**
   * Unwraps each holder to its plain string value. A new map is built on every read.
   */
  override val properties: Map<String, String>
    get() = propertyHolder.value.mapValues { it.value.value }

  /**
   * Connected unless the "audioDisconnected" property holds exactly "1". A missing key counts as
   * connected.
   */
  private fun computeAudioConnected(): Boolean = propertyHolder.value["audioDisconnected"]?.value != "1"

  private fun updateAudioStates() {
    isAudioConnected = computeAudioConnected()
  }

  private fun updateIsInRtcChannelState() {
    isInRtcChannel = isInRtcChannelOnServerSide && isInRtcChannelOnClientSide
  }

  /**
   * The old flags come from the previous stateInfo, not from the isInSIPInviting, isInAppInviting
   * and inviteState fields, so writing those fields directly does not affect the comparison.
   */
  override var stateInfo: MemberStateInfo? by ObservableState(null) { oldValue, newValue ->
    val oldInfo = oldValue?.isInSIPInviting ?: false
    val oldInAppInvite: Boolean = oldValue?.isInAppInviting ?: false
    val oldInviteState = oldValue?.inviteState ?: NERoomMemberInviteState.UNKNOWN
    // Assigning null sends no event and leaves the three copied fields unchanged.
    if (newValue != null) {
      isInSIPInviting = newValue.isInSIPInviting
      isInAppInviting = newValue.isInAppInviting
      inviteState = newValue.inviteState
      // A change in inviteState alone fires both the app and the SIP events, because both checks
      // include it.
      if (oldInAppInvite != newValue.isInAppInviting || oldInviteState != newValue.inviteState) {
        notifyPropertyChanged(
          MemberAppInviteStateChange(
            this,
            Pair(oldInAppInvite, oldInviteState),
            Pair(newValue.isInAppInviting, newValue.inviteState),
            newValue.operator
          )
        )
      }
      if (oldInfo != newValue.isInSIPInviting || oldInviteState != newValue.inviteState) {
        notifyPropertyChanged(
          MemberSIPInviteStateChange(
            this,
            Pair(oldInfo, oldInviteState),
            Pair(newValue.isInSIPInviting, newValue.inviteState),
            newValue.operator
          )
        )
      }
    }
  }
  /**
   * Each call creates a new editor bound to this member.
   */
  fun editor() = RoomMemberStatesEditor(this)

  /**
   * Derived from the mute info on every read through MemberUtil.
   */
  override val isAudioBanned: Boolean
    get() = MemberUtil.getBannedState(audioMute)
  override val isChatBanned: Boolean
    get() = MemberUtil.getBannedState(chatMute)

  override val isVideoBanned: Boolean
    get() = MemberUtil.getBannedState(videoMute)

  /**
   * Used as the log tag for RTC channel state messages.
   */
  fun toShortString(): String {
    return "RoomMember($uuid, $name)"
  }
}
