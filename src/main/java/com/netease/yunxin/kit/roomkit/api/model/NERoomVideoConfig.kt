package com.netease.yunxin.kit.roomkit.api.model

/**
 * Local video capture size and frame rate.
 */
data class NERoomVideoConfig(val width: Int, val height: Int, val fps: Int)
