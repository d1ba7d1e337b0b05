/*
 * Replays an engine error code onto the NERtcCallbackEx passed to invoke.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

private class RTCRepositoryRtcCallbackOnError(code: Int) : Function1<NERtcCallbackEx, Unit> by {
  it.onError(code)
}
