/*
 * Captures the four join-channel values and forwards them in constructor order to onJoinChannel on
 * the invoked callback.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

private class RTCRepositoryRtcCallbackOnJoinChannel(
  result: Int,
  channelId: Long,
  elapsed: Long,
  uid: Long
) : Function1<NERtcCallbackEx, Unit> by {
  it.onJoinChannel(result, channelId, elapsed, uid)
}
