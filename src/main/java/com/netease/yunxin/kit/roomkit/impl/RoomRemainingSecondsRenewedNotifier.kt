/*
 * Run for each room listener to deliver the renewed remaining time carried by one
 * RoomRemainingSecondsRenew, read from the event when the listener is called.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomRemainingSecondsRenew

/** 房间剩余时长续期通知 */
internal class RoomRemainingSecondsRenewedNotifier(
  private val evt: RoomRemainingSecondsRenew
) : Function1<NERoomListener, Unit> {
  override fun invoke(listener: NERoomListener) {
    // Fires on every renew event with no old/new comparison, unlike the name or member-limit
    // notices.
    listener.onRoomRemainingSecondsRenewed(evt.newValue)
  }
}
