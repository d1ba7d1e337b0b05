/*
 * Captures an effect value and timeStampMS, then forwards both unchanged to
 * onAudioEffectTimestampUpdate on the callback it is invoked with.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

private class RTCRepositoryRtcCallbackOnAudioEffectTimestampUpdate(
  effect: Long,
  timeStampMS: Long
) : Function1<NERtcCallbackEx, Unit> by {
  it.onAudioEffectTimestampUpdate(effect, timeStampMS)
}
