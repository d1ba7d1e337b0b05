/*
 * Collects room state changes as a draft copy of a RoomData and writes them back only on commit.
 * Every field starts as the origin's value at construction. The RoomStatesHolder update methods
 * only change these local copies, so the origin stays untouched until commit pushes everything
 * back in one pass. Any edit made to the origin after construction is overwritten by commit.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveInfo

internal class RoomDataEditor(private val origin: RoomData) : RoomStatesHolder {
  override var liveState: RoomLiveInfo? = origin.liveState
  override var waitingRoomState: WaitingRoomProperty = origin.waitingRoomState
  /**
   * A separate holder built from copied values, with an empty listener so edits here notify no
   * one. Commit hands its contents to the origin's holder.
   */
  override val propertyHolder: PropertyHolder =
    PropertyHolder(
      origin.propertyHolder.value.mapValues {
        NERoomPropertyValue(it.value.value, it.value.time)
      }
    ) { _, _, _ ->
    }

  private var roomName: String = origin.roomName
  private var roomMaxMembers: Int = origin.roomMaxMembers
  private var roomExt: String? = origin.roomExt
  private var whiteboardSharingUuid: String? = origin.whiteboardSharingUuid // 共享白板可能为null
  private var whiteboardStateOperator: String? = origin.whiteboardStateOperator

  // 白板标注(annotation)是否开启及其操作者
  private var isAnnotationEnabled: Boolean = origin.isAnnotationEnabled
  private var annotationStateOperator: String? = origin.annotationStateOperator
  private var roomChatMute: RoomMuteInfo? = origin.roomChatMute
  private var roomAudioMute: RoomMuteInfo? = origin.roomAudioMute
  private var roomVideoMute: RoomMuteInfo? = origin.roomVideoMute

  private var cloudRecordId: String? = origin.cloudRecordId
  private var cloudRecordStateOperator: String? = origin.cloudRecordStateOperator

  /**
   * A null detail still yields a RoomMuteInfo, with mute, operator and time null but notifyExt
   * kept.
   */
  private fun covertMuteDetailToRoomMuteInfo(
    mute: MuteDetail?,
    notifyExt: String?
  ): RoomMuteInfo {
    return RoomMuteInfo(mute?.mute, mute?.operatorUserUuid, mute?.modifyTime, notifyExt)
  }

  /**
   * Writes every draft field back, changed or not. The whiteboard member update runs on the origin
   * right after the new sharing info is set. The properties go last through updateFrom, which
   * replaces the origin's whole map.
   */
  fun commit() {
    origin.updateRoomName(roomName)
    origin.updateRoomMaxMembers(roomMaxMembers)
    origin.updateRoomExt(roomExt)
    origin.updateWhiteboardSharingInfo(whiteboardSharingUuid, whiteboardStateOperator)
    origin.updateWhiteboardSharingMember()
    origin.updateAnnotationInfo(isAnnotationEnabled, annotationStateOperator)
    origin.updateRecordId(cloudRecordId, cloudRecordStateOperator)
    origin.roomChatMute = roomChatMute
    origin.roomAudioMute = roomAudioMute
    origin.roomVideoMute = roomVideoMute
    origin.liveState = liveState
    origin.waitingRoomState = waitingRoomState
    origin.propertyHolder.updateFrom(propertyHolder)
  }

  /**
   * Empty in the draft; commit invokes the origin's own version instead.
   */
  override fun updateWhiteboardSharingMember() {
  }

  override fun updateAnnotationInfo(
    isAnnotationEnabled: Boolean,
    annotationStateOperator: String?
  ) {
    this.annotationStateOperator = annotationStateOperator
    this.isAnnotationEnabled = isAnnotationEnabled
  }

  override fun updateRecordId(cloudRecordId: String?, cloudRecordStateOperator: String?) {
    this.cloudRecordId = cloudRecordId
    this.cloudRecordStateOperator = cloudRecordStateOperator
  }

  /**
   * With ban true, only categories flagged modified are replaced: if chat is modified and audio is
   * not, only roomChatMute changes. With ban false, all three are rebuilt, so a null property
   * leaves each with null mute fields.
   */
  override fun updateRoomBanState(property: MuteProperty?, ban: Boolean) {
    if (ban) {
      if (property?.chat?.modified == true) {
        roomChatMute =
          covertMuteDetailToRoomMuteInfo(property?.chat, property?.notifyExt)
      }
      if (property?.audio?.modified == true) {
        roomAudioMute =
          covertMuteDetailToRoomMuteInfo(property?.audio, property?.notifyExt)
      }
      if (property?.video?.modified == true) {
        roomVideoMute =
          covertMuteDetailToRoomMuteInfo(property?.video, property?.notifyExt)
      }
    } else {
      roomChatMute = covertMuteDetailToRoomMuteInfo(property?.chat, property?.notifyExt)
      roomAudioMute = covertMuteDetailToRoomMuteInfo(property?.audio, property?.notifyExt)
      roomVideoMute = covertMuteDetailToRoomMuteInfo(property?.video, property?.notifyExt)
    }
  }

  override fun updateRoomName(roomName: String) {
    this.roomName = roomName
  }

  override fun updateWhiteboardSharingInfo(whiteboardSharingUuid: String?, whiteboardStateOperator: String?) {
    this.whiteboardSharingUuid = whiteboardSharingUuid
    this.whiteboardStateOperator = whiteboardStateOperator
  }

  override fun updateRoomExt(roomExt: String?) {
    this.roomExt = roomExt
  }

  override fun updateRoomMaxMembers(roomMaxMembers: Int) {
    this.roomMaxMembers = roomMaxMembers
  }
}
