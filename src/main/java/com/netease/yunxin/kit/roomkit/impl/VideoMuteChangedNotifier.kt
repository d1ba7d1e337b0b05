/*
 * Reports a member's video mute change to a room listener, first syncing local state when the
 * change concerns the local user.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.VideoStateChange

internal class VideoMuteChangedNotifier(val evt: VideoStateChange, private val roomContext: RoomContextImpl) : (NERoomListener) -> Unit {
  override fun invoke(listener: NERoomListener) {
    if (evt.source.userUuid == roomContext.localUserUuid) {
      // video状态切换原因不是上层的 mute/unmute 的调用
      if (evt.operator != roomContext.localUserUuid) {
        roomContext.rtcController.syncLocalVideoMuteState()
      }
      // Every change to the local user's video is reported here, whether the local user or someone
      // else made it.
      roomContext.reportAVStateChanged("video", evt.isMute)
    }
    // An operator missing from uid2members is passed as null.
    listener.onMemberVideoMuteChanged(
      evt.source,
      evt.isMute,
      roomContext.roomData.uid2members[evt.operator]
    )
  }
}
