package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.VideoStateChange

internal class VideoMuteChangedNotifier(val evt: MemberPropertyChangeEvent, private val roomContext: RoomContextImpl) : (NERoomListener) -> Unit {
  override fun invoke(listener: NERoomListener) {
    // Runs on every invoke, so with several listeners the local sync and report repeat.
    if (evt.source.userUuid == roomContext.localUserUuid) {
      // video状态切换原因不是上层的 mute/unmute 的调用
      if ((evt as VideoStateChange).operator != roomContext.localUserUuid) {
        roomContext.rtcController.syncLocalVideoMuteState()
      }
      roomContext.reportAVStateChanged("video", (evt as VideoStateChange).isMute)
    }
    // evt must be a VideoStateChange; an operator missing from uid2members is passed as null.
    listener.onMemberVideoMuteChanged(
      evt.source,
      (evt as VideoStateChange).isMute,
      roomContext.roomData.uid2members[(evt as VideoStateChange).operator] as NERoomMember?
    )
  }
}
