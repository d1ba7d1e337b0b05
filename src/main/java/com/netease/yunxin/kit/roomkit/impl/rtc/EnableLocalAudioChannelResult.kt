/*
 * Applies enableLocalAudio with the captured flag to the NERtcChannel it is given and returns that
 * call's result code.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.channel.NERtcChannel

class EnableLocalAudioChannelResult(private val enable: Boolean) : (NERtcChannel) -> Int {

  override fun invoke(channel: NERtcChannel): Int {
    return channel.enableLocalAudio(enable)
  }
}
