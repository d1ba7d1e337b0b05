/*
 * Replays a last-mile quality status onto the NERtcCallbackEx passed to invoke.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

private class RTCRepositoryRtcCallbackOnLastmileQuality(status: Int) :
  Function1<NERtcCallbackEx, Unit> by { it.onLastmileQuality(status) }
