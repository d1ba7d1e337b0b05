/*
 * Opens NERoomMember's states to writing and adds the fields only the implementation keeps:
 * client-side and server-side RTC presence, ban details, invite state, the property holder and
 * per-state operator records.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NERoomMember

/**
 * A member's states as RoomMemberImpl holds them and RoomMemberStatesEditor stages them.
 */
internal interface RoomMemberStatesHolder : NERoomMember {
  override var name: String
  override var avatar: String?
  override var role: RoomRole
  override var isAudioOn: Boolean
  override var isAudioConnected: Boolean
  override var isVideoOn: Boolean
  /**
   * The client's and the server's reports of RTC presence are stored apart from isInRtcChannel,
   * which is set on its own.
   */
  var isInRtcChannelOnClientSide: Boolean
  var isInRtcChannelOnServerSide: Boolean
  override var isInRtcChannel: Boolean
  override var isInChatroom: Boolean
  override var isSharingScreen: Boolean
  override var isSharingSystemAudio: Boolean
  override var isSharingWhiteboard: Boolean
  override var ext: String?
  var nameOperator: String?
  var chatMute: MemberMuteInfo?
  var audioMute: MemberMuteInfo?
  var videoMute: MemberMuteInfo?
  var stateInfo: MemberStateInfo?
  override var isInSIPInviting: Boolean
  override var isInAppInviting: Boolean
  var inviteState: NERoomMemberInviteState
  /**
   * Read-only references, unlike the var states above.
   */
  val propertyHolder: PropertyHolder
  val audioStateOperatorRecord: OperatorRecord
  val videoStateOperatorRecord: OperatorRecord
  val screenShareStateOperatorRecord: OperatorRecord
  val whiteboardShareStateOperatorRecord: OperatorRecord
}
