// Stand-ins for the RTC SDK's statistics types (com.netease.lava.nertc.sdk.stats): volume info, the
// stats observer and the per-call, per-stream and network-quality figures it reports.
package com.netease.lava.nertc.sdk.stats

import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType

class NERtcAudioVolumeInfo(
    @JvmField var uid: Long = 0,
    @JvmField var volume: Int = 0,
)

abstract class NERtcStatsObserver {
    open fun onRtcStats(stats: NERtcStats?) {}
    open fun onLocalAudioStats(audioSendStats: NERtcAudioSendStats?) {}
    open fun onRemoteAudioStats(statss: Array<out NERtcAudioRecvStats>?) {}
    open fun onLocalVideoStats(videoSendStats: NERtcVideoSendStats?) {}
    open fun onRemoteVideoStats(statss: Array<out NERtcVideoRecvStats>?) {}
    open fun onNetworkQuality(infos: Array<out NERtcNetworkQualityInfo>?) {}
}

class NERtcStats {
    var txBytes: Long = 0
    var rxBytes: Long = 0
    var cpuAppUsage: Int = 0
    var cpuTotalUsage: Int = 0
    var memoryAppUsageRatio: Int = 0
    var memoryTotalUsageRatio: Int = 0
    var memoryAppUsageInKBytes: Long = 0
    var totalDuration: Long = 0
    var txAudioBytes: Long = 0
    var txVideoBytes: Long = 0
    var rxAudioBytes: Long = 0
    var rxVideoBytes: Long = 0
    var rxAudioKBitRate: Int = 0
    var rxVideoKBitRate: Int = 0
    var txAudioKBitRate: Int = 0
    var txVideoKBitRate: Int = 0
    var upRtt: Long = 0
    var downRtt: Long = 0
    var txAudioPacketLossRate: Int = 0
    var txVideoPacketLossRate: Int = 0
    var txAudioPacketLossSum: Int = 0
    var txVideoPacketLossSum: Int = 0
    var txAudioJitter: Int = 0
    var txVideoJitter: Int = 0
    var rxAudioPacketLossRate: Int = 0
    var rxVideoPacketLossRate: Int = 0
    var rxAudioPacketLossSum: Long = 0
    var rxVideoPacketLossSum: Int = 0
    var rxAudioJitter: Int = 0
    var rxVideoJitter: Int = 0
}

class NERtcAudioLayerSendStats {
    var streamType: NERtcAudioStreamType = NERtcAudioStreamType.kNERtcAudioStreamTypeMain
    var kbps: Int = 0
    var lossRate: Int = 0
    var rtt: Long = 0
    var volume: Int = 0
    var numChannels: Int = 0
    var sentSampleRate: Int = 0
    var capVolume: Int = 0
}

class NERtcAudioSendStats {
    var audioLayers: ArrayList<NERtcAudioLayerSendStats> = ArrayList()
}

class NERtcAudioLayerRecvStats {
    var streamType: NERtcAudioStreamType = NERtcAudioStreamType.kNERtcAudioStreamTypeMain
    var kbps: Int = 0
    var lossRate: Int = 0
    var volume: Int = 0
    var totalFrozenTime: Long = 0
    var frozenRate: Int = 0
}

class NERtcAudioRecvStats {
    var uid: Long = 0
    var layers: ArrayList<NERtcAudioLayerRecvStats> = ArrayList()
}

class NERtcVideoLayerSendStats {
    var layerType: Int = 0
    var capWidth: Int = 0
    var capHeight: Int = 0
    var width: Int = 0
    var height: Int = 0
    var sendBitrate: Int = 0
    var encoderOutputFrameRate: Int = 0
    var captureFrameRate: Int = 0
    var targetBitrate: Int = 0
    var encoderBitrate: Int = 0
    var sentFrameRate: Int = 0
    var renderFrameRate: Int = 0
    var encoderName: String? = null
}

class NERtcVideoSendStats {
    var videoLayers: ArrayList<NERtcVideoLayerSendStats> = ArrayList()
}

class NERtcVideoLayerRecvStats {
    var layerType: Int = 0
    var width: Int = 0
    var height: Int = 0
    var receivedBitrate: Int = 0
    var fps: Int = 0
    var packetLossRate: Int = 0
    var decoderOutputFrameRate: Int = 0
    var rendererOutputFrameRate: Int = 0
    var totalFrozenTime: Long = 0
    var frozenRate: Int = 0
    var decoderName: String? = null
}

class NERtcVideoRecvStats {
    var uid: Long = 0
    var layers: ArrayList<NERtcVideoLayerRecvStats> = ArrayList()
}

class NERtcNetworkQualityInfo {
    var userId: Long = 0
    var upStatus: Int = 0
    var downStatus: Int = 0
}
