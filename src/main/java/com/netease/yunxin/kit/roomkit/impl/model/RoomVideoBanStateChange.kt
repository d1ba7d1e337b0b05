package com.netease.yunxin.kit.roomkit.impl.model

/** Video-ban change holding the room-wide video ban before and after. */
internal class RoomVideoBanStateChange(
  override val source: RoomData,
  override val oldValue: RoomMuteInfo?,
  override val newValue: RoomMuteInfo?,
) : RoomInfoChangeEvent(null)
