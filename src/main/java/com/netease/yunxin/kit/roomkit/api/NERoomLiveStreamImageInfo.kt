/*
 * A mutable bean: url plus position and size, all zero until set.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * An image placed in a push task's layout.
 */
class NERoomLiveStreamImageInfo {
    var url: String? = null
    var x: Int = 0
    var y: Int = 0
    var width: Int = 0
    var height: Int = 0
}
