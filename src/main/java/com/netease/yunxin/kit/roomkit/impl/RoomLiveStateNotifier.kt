/*
 * Run once for each room listener, it maps a RoomLiveStateChange onto the live-state callback.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomLiveState
import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomLiveStateChange

/** 房间直播状态变更通知 */
internal class RoomLiveStateNotifier(
  private val evt: RoomLiveStateChange
) : Function1<NERoomListener, Unit> {
  /**
   * Example: a change whose newValue is null delivers NERoomLiveState.INIT.
   */
  override fun invoke(listener: NERoomListener) {
    // A missing live state is reported as INIT, so listeners never get null. No old/new comparison
    // is made.
    listener.onRoomLiveStateChanged(evt.newValue?.state ?: NERoomLiveState.INIT)
  }
}
