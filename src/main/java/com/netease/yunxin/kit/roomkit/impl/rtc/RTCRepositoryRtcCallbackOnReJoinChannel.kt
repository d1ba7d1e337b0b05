/*
 * Replays a rejoin result and its channel id onto onReJoinChannel of the callback given to invoke.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

private class RTCRepositoryRtcCallbackOnReJoinChannel(result: Int, channelId: Long) :
  Function1<NERtcCallbackEx, Unit> by { it.onReJoinChannel(result, channelId) }
