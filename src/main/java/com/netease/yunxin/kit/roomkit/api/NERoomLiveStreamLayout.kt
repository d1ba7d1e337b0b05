/*
 * A mutable bean whose fields default to zero or null, so an unset layout has no size, image or
 * members.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * Canvas of a push task: size, background and the members placed on it.
 */
class NERoomLiveStreamLayout {
    var width: Int = 0
    var height: Int = 0
    var backgroundColor: Int = 0
    var backgroundImg: NERoomLiveStreamImageInfo? = null
    var userTranscodingList: List<NERoomLiveStreamUserTranscoding>? = null
}
