/*
 * Per-layer local send statistics, gathered into NERoomRtcVideoSendStats; capture size is kept
 * apart from sent size, and encoderName may be null.
 */
package com.netease.yunxin.kit.roomkit.api.model

data class NERoomRtcVideoLayerSendStats(
    val layerType: Int,
    val capWidth: Int,
    val capHeight: Int,
    val width: Int,
    val height: Int,
    val sendBitrate: Int,
    val encoderOutputFrameRate: Int,
    val captureFrameRate: Int,
    val targetBitrate: Int,
    val encoderBitrate: Int,
    val sentFrameRate: Int,
    val renderFrameRate: Int,
    val encoderName: String?
)
