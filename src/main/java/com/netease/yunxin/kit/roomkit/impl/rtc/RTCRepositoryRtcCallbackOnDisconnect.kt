/*
 * Replays a disconnect, with its reason, onto whichever NERtcCallbackEx it is invoked with.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

private class RTCRepositoryRtcCallbackOnDisconnect(reason: Int) :
  Function1<NERtcCallbackEx, Unit> by { it.onDisconnect(reason) }
