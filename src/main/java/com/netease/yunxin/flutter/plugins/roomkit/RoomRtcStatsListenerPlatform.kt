/*
 * Forwards RTC statistics from the room kit listener to Dart through the Pigeon RoomStatsSink,
 * tagging each event with the room uuid given at construction. Each network quality array becomes
 * a list of RoomNetworkQuality entries, one per element. The overall stats become a single
 * RoomStatsEvent. When eventSink is null, both callbacks do nothing.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.RoomNetworkQuality
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.RoomStatsEvent
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.RoomStatsSink
import com.netease.yunxin.kit.roomkit.api.NERoomRtcStatsListenerAdapter
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcNetworkQualityInfo
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcStats

class RoomRtcStatsListenerPlatform(
  private val roomUuid: String,
  private val eventSink: RoomStatsSink?
) : NERoomRtcStatsListenerAdapter() {
  /**
   * A single no-op reply is shared by every send, so any answer from the Dart side is ignored.
   */
  private val reply = RoomStatsSink.Reply<Void> { }
  override fun onNetworkQuality(statsArray: Array<NERoomRtcNetworkQualityInfo>) {
    // Maps each quality entry in array order, so two users give a two-element list, with each
    // user's up and down status widened through toLong.
    eventSink?.onNetworkQuality(roomUuid, statsArray.map {
      RoomNetworkQuality.Builder().setUserId(it.userUuid).setUpStatus(it.upStatus.toLong())
        .setDownStatus(it.downStatus.toLong())
        .build()
    }.toList(), reply)
  }

  override fun onRtcStats(stats: NERoomRtcStats) {
    // Fields passed through directly are sent as they are, and the rest go through toLong to suit
    // the builder setters. If any of those fields is floating point, its fraction is dropped, so
    // 12.7 becomes 12.
    eventSink?.onRtcStats(
      roomUuid, RoomStatsEvent.Builder().setCpuAppUsage(stats.cpuAppUsage.toLong())
        .setCpuTotalUsage(stats.cpuTotalUsage.toLong()).setDownRtt(stats.downRtt)
        .setUpRtt(stats.upRtt).setRxBytes(stats.rxBytes)
        .setTxBytes(stats.txBytes).setRxAudioBytes(stats.rxAudioBytes)
        .setTxAudioBytes(stats.txAudioBytes)
        .setRxAudioJitter(stats.rxAudioJitter.toLong())
        .setTxAudioJitter(stats.txAudioJitter.toLong())
        .setRxAudioKBitRate(stats.rxAudioKBitRate.toLong())
        .setTxAudioKBitRate(stats.txAudioKBitRate.toLong())
        .setRxVideoBytes(stats.rxVideoBytes)
        .setTxVideoBytes(stats.txVideoBytes)
        .setRxVideoJitter(stats.rxVideoJitter.toLong())
        .setTxVideoJitter(stats.txVideoJitter.toLong())
        .setRxVideoKBitRate(stats.rxVideoKBitRate.toLong())
        .setTxVideoKBitRate(stats.txVideoKBitRate.toLong())
        .setMemoryAppUsageInKBytes(stats.memoryAppUsageInKBytes)
        .setMemoryAppUsageRatio(stats.memoryAppUsageRatio.toLong())
        .setMemoryTotalUsageRatio(stats.memoryTotalUsageRatio.toLong())
        .setTotalDuration(stats.totalDuration)
        .setRxAudioPacketLossRate(stats.rxAudioPacketLossRate.toLong())
        .setTxAudioPacketLossRate(stats.txAudioPacketLossRate.toLong())
        .setRxAudioPacketLossSum(stats.rxAudioPacketLossSum)
        .setTxAudioPacketLossSum(stats.txAudioPacketLossSum.toLong())
        .setRxVideoPacketLossRate(stats.rxVideoPacketLossRate.toLong())
        .setTxVideoPacketLossRate(stats.txVideoPacketLossRate.toLong())
        .setRxVideoPacketLossSum(stats.rxVideoPacketLossSum.toLong())
        .setTxVideoPacketLossSum(stats.txVideoPacketLossSum.toLong())
        .build(), reply
    )
  }

}
