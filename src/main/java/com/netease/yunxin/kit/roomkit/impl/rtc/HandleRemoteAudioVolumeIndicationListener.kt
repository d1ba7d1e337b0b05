/*
 * Holds one remote audio volume report (the channel, per-member volumes and the total). It hands
 * that report to onRtcRemoteAudioVolumeIndication on each NERoomListener it is invoked with.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.model.NEMemberVolumeInfo

class HandleRemoteAudioVolumeIndicationListener(
  private val channel: String,
  private val memberVolumeInfoList: List<NEMemberVolumeInfo>,
  private val totalVolume: Int) : (NERoomListener) -> Unit {

  override fun invoke(listener: NERoomListener) {
    listener.onRtcRemoteAudioVolumeIndication(channel, memberVolumeInfoList, totalVolume)
  }
}
