package com.netease.yunxin.kit.roomkit.api.model

/**
 * Virtual background: a colour, an image ([source] is its path) or a blur.
 */
data class NERoomVirtualBackgroundSource(
    val backgroundSourceType: Int,
    val color: Int,
    val source: String?,
    val blurDegree: Int
)
