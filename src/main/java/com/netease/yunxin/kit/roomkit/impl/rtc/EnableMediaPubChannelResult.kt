/*
 * Applies enableMediaPub with the captured media type and flag to the NERtcChannel it is given and
 * returns that call's result code.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.channel.NERtcChannel

class EnableMediaPubChannelResult(private val mediaType: Int, private val enable: Boolean) :
  (NERtcChannel) -> Int {

  override fun invoke(channel: NERtcChannel): Int {
    return channel.enableMediaPub(mediaType, enable)
  }
}
