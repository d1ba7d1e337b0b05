/*
 * Replays an audio-mixing state change, with its reason code, onto the NERtcCallbackEx passed to
 * invoke.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

private class RTCRepositoryRtcCallbackOnAudioMixingStateChanged(reason: Int) :
  Function1<NERtcCallbackEx, Unit> by { it.onAudioMixingStateChanged(reason) }
