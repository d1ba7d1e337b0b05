/*
 * Replays an audio-effect-finished event for effectId onto the NERtcCallbackEx passed to invoke.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

private class RTCRepositoryRtcCallbackOnAudioEffectFinished(effectId: Int) :
  Function1<NERtcCallbackEx, Unit> by { it.onAudioEffectFinished(effectId) }
