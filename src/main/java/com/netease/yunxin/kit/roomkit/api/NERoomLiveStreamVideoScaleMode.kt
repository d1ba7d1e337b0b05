/*
 * ScaleFit carries code 0 and ScaleCropFill code 1, matching their ordinals.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * How a member's video fills its place in a live layout; [value] is the server's code.
 */
enum class NERoomLiveStreamVideoScaleMode(val value: Int) {
    ScaleFit(0),
    ScaleCropFill(1)
}
