/*
 * Replays a leave-channel result onto the NERtcCallbackEx passed to invoke.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

private class RTCRepositoryRtcCallbackOnLeaveChannel(result: Int) :
  Function1<NERtcCallbackEx, Unit> by { it.onLeaveChannel(result) }
