/*
 * A mutable bean tying task id and stream url to mode, layout and audio config, all null until
 * set; server recording defaults to off.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * A CDN push (transcoding) task.
 */
class NERoomLiveStreamTaskInfo {
    var taskId: String? = null
    var streamUrl: String? = null
    var serverRecordEnabled: Boolean = false
    var mode: NERoomLiveStreamMode? = null
    var layout: NERoomLiveStreamLayout? = null
    var config: NERoomLiveConfig? = null
    var extraInfo: String? = null
}
