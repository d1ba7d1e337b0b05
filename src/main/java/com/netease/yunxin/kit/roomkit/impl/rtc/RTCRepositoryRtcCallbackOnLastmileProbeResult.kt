/*
 * Holds one LastmileProbeResult and hands that same object to onLastmileProbeResult at every
 * invocation, so all callbacks see one instance.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.LastmileProbeResult
import com.netease.lava.nertc.sdk.NERtcCallbackEx

private class RTCRepositoryRtcCallbackOnLastmileProbeResult(result: LastmileProbeResult) :
  Function1<NERtcCallbackEx, Unit> by { it.onLastmileProbeResult(result) }
