/*
 * Wraps the per-channel call that turns audio volume reports on or off as a function that runs it
 * on a given NERtcChannel and returns its code.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.channel.NERtcChannel

class EnableAudioVolumeIndicationResult(
  private val enable: Boolean,
  private val interval: Int,
  private val enableVad: Boolean) : (NERtcChannel) -> Int {

  override fun invoke(channel: NERtcChannel): Int {
    return channel.enableAudioVolumeIndication(enable, interval, enableVad)
  }
}
