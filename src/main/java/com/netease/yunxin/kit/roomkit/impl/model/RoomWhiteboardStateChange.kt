package com.netease.yunxin.kit.roomkit.impl.model

/** The member sharing the whiteboard before and after a change; null when nobody shares. */
internal class RoomWhiteboardStateChange(
  override val source: RoomData,
  override val oldValue: RoomMemberImpl?,
  override val newValue: RoomMemberImpl?,
) : RoomInfoChangeEvent(null)
