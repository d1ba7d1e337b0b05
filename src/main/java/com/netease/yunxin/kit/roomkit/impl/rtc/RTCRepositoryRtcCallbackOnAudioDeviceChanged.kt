/*
 * Replays an audio-device change, with its selected value, onto any NERtcCallbackEx it is invoked
 * with.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

private class RTCRepositoryRtcCallbackOnAudioDeviceChanged(selected: Int) :
  Function1<NERtcCallbackEx, Unit> by { it.onAudioDeviceChanged(selected) }
