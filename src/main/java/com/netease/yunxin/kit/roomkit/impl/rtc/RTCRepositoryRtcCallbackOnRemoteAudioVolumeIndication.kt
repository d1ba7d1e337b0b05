/*
 * Holds a remote volume array and a total volume, and passes both to onRemoteAudioVolumeIndication
 * at each invocation.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo

private class RTCRepositoryRtcCallbackOnRemoteAudioVolumeIndication(
  volumeArray: Array<NERtcAudioVolumeInfo>,
  totalVolume: Int
) : Function1<NERtcCallbackEx, Unit> by {
  /**
   * Every callback receives the same array reference, so a callback that writes into it changes
   * what later callbacks see.
   */
  it.onRemoteAudioVolumeIndication(volumeArray, totalVolume)
}
