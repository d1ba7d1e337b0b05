/*
 * Holds a connection state and a reason, and forwards both in that order to
 * onConnectionStateChanged on each invocation.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

private class RTCRepositoryRtcCallbackOnConnectionStateChanged(
  state: Int,
  reason: Int
) : Function1<NERtcCallbackEx, Unit> by { it.onConnectionStateChanged(state, reason) }
