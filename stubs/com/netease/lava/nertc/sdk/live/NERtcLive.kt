// Stand-ins for the RTC SDK's live-streaming (CDN push) task types (com.netease.lava.nertc.sdk.live):
// the task, its layout, users, background image and audio config, and the result callbacks.
package com.netease.lava.nertc.sdk.live

class NERtcLiveStreamTaskInfo {
    var taskId: String? = null
    var url: String? = null
    var serverRecordEnabled: Boolean = false
    var liveMode: NERtcLiveStreamMode = NERtcLiveStreamMode.kNERtcLsModeVideo
    var layout: NERtcLiveStreamLayout? = null
    var config: NERtcLiveConfig? = null
    var extraInfo: String? = null

    enum class NERtcLiveStreamMode { kNERtcLsModeVideo, kNERtcLsModeAudio }
}

class NERtcLiveStreamLayout {
    var width: Int = 0
    var height: Int = 0
    var backgroundColor: Int = 0
    var backgroundImg: NERtcLiveStreamImageInfo? = null
    var userTranscodingList: ArrayList<NERtcLiveStreamUserTranscoding> = ArrayList()
}

class NERtcLiveStreamImageInfo {
    var url: String? = null
    var x: Int = 0
    var y: Int = 0
    var width: Int = 0
    var height: Int = 0
}

class NERtcLiveStreamUserTranscoding {
    var uid: Long = 0
    var videoPush: Boolean = true
    var audioPush: Boolean = true
    var adaption: NERtcLiveStreamVideoScaleMode = NERtcLiveStreamVideoScaleMode.kNERtcLsModeVideoScaleFit
    var x: Int = 0
    var y: Int = 0
    var width: Int = 0
    var height: Int = 0
    var zOrder: Int = 0

    enum class NERtcLiveStreamVideoScaleMode { kNERtcLsModeVideoScaleFit, kNERtcLsModeVideoScaleCropFill }
}

class NERtcLiveConfig {
    var singleVideoPassThrough: Boolean = false
    var audioBitrate: Int = 0
    var channels: Int = 0
    var sampleRate: NERtcLiveStreamAudioSampleRate = NERtcLiveStreamAudioSampleRate.NERtcLiveStreamAudioSampleRate48000
    var audioCodecProfile: NERtcLiveStreamAudioCodecProfile =
        NERtcLiveStreamAudioCodecProfile.NERtcLiveStreamAudioCodecProfileLCAAC

    enum class NERtcLiveStreamAudioSampleRate {
        NERtcLiveStreamAudioSampleRate32000,
        NERtcLiveStreamAudioSampleRate44100,
        NERtcLiveStreamAudioSampleRate48000,
    }

    enum class NERtcLiveStreamAudioCodecProfile {
        NERtcLiveStreamAudioCodecProfileLCAAC,
        NERtcLiveStreamAudioCodecProfileHEAAC,
    }
}

fun interface AddLiveTaskCallback {
    fun onAddLiveStreamTask(taskId: String?, errCode: Int)
}

fun interface UpdateLiveTaskCallback {
    fun onUpdateLiveStreamTask(taskId: String?, errCode: Int)
}

fun interface DeleteLiveTaskCallback {
    fun onDeleteLiveStreamTask(taskId: String?, errCode: Int)
}
