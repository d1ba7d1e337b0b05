/*
 * A mutable bean: both push flags default to off, the rectangle and zOrder to zero, and adaption
 * stays null until set.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * A member's place in a live layout.
 */
class NERoomLiveStreamUserTranscoding {
    var uuid: String = ""
    var videoPush: Boolean = false
    var audioPush: Boolean = false
    var adaption: NERoomLiveStreamVideoScaleMode? = null
    var x: Int = 0
    var y: Int = 0
    var width: Int = 0
    var height: Int = 0
    var zOrder: Int = 0
}
