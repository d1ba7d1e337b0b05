/*
 * Run once for each room listener to report an audio-ban change; the flag comes from the typed new
 * value, while the notify extension is read from the event's raw source.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.impl.model.RoomAudioBanStateChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent

/** 房间音频禁用状态变更通知 */
internal class RoomAudioBanStateNotifier(
  private val evt: RoomAudioBanStateChange,
  private val roomAudioBanStateOperator: NERoomMember?
) : Function1<NERoomListener, Unit> {
  /**
   * Every listener receives the same operator object.
   */
  override fun invoke(listener: NERoomListener) {
    // A null ban state is reported as unbanned. The operator is resolved by the caller and passed
    // in, not looked up here.
    listener.onRoomAudioBanStateChanged(
      evt.newValue?.mute == true,
      evt.source.roomAudioMute?.notifyExt,
      roomAudioBanStateOperator
    )
  }
}
