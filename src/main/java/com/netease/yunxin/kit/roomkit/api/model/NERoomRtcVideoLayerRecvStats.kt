/*
 * Per-layer receive statistics for one video layer of a remote member, gathered into a list by
 * NERoomRtcVideoRecvStats; decoderName may be null.
 */
package com.netease.yunxin.kit.roomkit.api.model

data class NERoomRtcVideoLayerRecvStats(
    val layerType: Int,
    val width: Int,
    val height: Int,
    val receivedBitrate: Int,
    val fps: Int,
    val packetLossRate: Int,
    val decoderOutputFrameRate: Int,
    val rendererOutputFrameRate: Int,
    val totalFrozenTime: Long,
    val frozenRate: Int,
    val decoderName: String?
)
