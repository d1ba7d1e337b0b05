package com.netease.yunxin.kit.roomkit.impl.model

/** Waiting-room property of the room before and after a change. */
internal class RoomWaitingRoomStateChange(
  override val source: RoomData,
  override val oldValue: WaitingRoomProperty,
  override val newValue: WaitingRoomProperty,
) : RoomInfoChangeEvent(null)
