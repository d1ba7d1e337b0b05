// Stand-ins for the RTC SDK's video types (com.netease.lava.nertc.sdk.video): encoder and screen
// configs, frames and their callback (NERtcVideoCallback, a Java interface beside this file),
// stream types, beauty effects and the virtual background source.
package com.netease.lava.nertc.sdk.video

open class NERtcEncodeConfig {
    var width: Int = 0
    var height: Int = 0
    var frameRate: NERtcVideoFrameRate = NERtcVideoFrameRate.FRAME_RATE_FPS_15
    var degradationPrefer: NERtcDegradationPreference = NERtcDegradationPreference.DEGRADATION_DEFAULT

    enum class NERtcVideoFrameRate(val value: Int) {
        FRAME_RATE_FPS_7(7),
        FRAME_RATE_FPS_10(10),
        FRAME_RATE_FPS_15(15),
        FRAME_RATE_FPS_24(24),
        FRAME_RATE_FPS_30(30),
        FRAME_RATE_FPS_60(60),
    }

    enum class NERtcDegradationPreference {
        DEGRADATION_DEFAULT,
        DEGRADATION_MAINTAIN_FRAMERATE,
        DEGRADATION_MAINTAIN_QUALITY,
    }
}

class NERtcVideoConfig : NERtcEncodeConfig() {
    var videoCropMode: Int = 0
}

class NERtcScreenConfig : NERtcEncodeConfig() {
    var videoProfile: Int = 0
    var contentPrefer: NERtcSubStreamContentPrefer = NERtcSubStreamContentPrefer.CONTENT_PREFER_DETAILS

    enum class NERtcSubStreamContentPrefer { CONTENT_PREFER_MOTION, CONTENT_PREFER_DETAILS }
}

class NERtcVideoFrame {
    var data: ByteArray? = null
    var width: Int = 0
    var height: Int = 0
    var rotation: Int = 0
    var format: Format? = null
    var timeStamp: Long = 0
    var textureId: Int = 0
    var transformMatrix: FloatArray? = null

    enum class Format { I420, NV21, RGBA, TEXTURE_OES, TEXTURE_RGB }
}

enum class NERtcRemoteVideoStreamType { kNERtcRemoteVideoStreamTypeHigh, kNERtcRemoteVideoStreamTypeLow }

/**
 * Having no constants here, this type can only be passed as null; the SDK's NERtcVideoStreamType
 * has main and sub stream values.
 */
enum class NERtcVideoStreamType

enum class NERtcBeautyEffectType {
    kNERtcBeautyWhiten,
    kNERtcBeautySmooth,
    kNERtcBeautyThinFace,
    kNERtcBeautyBigEye,
}

class NERtcVirtualBackgroundSource(
    val backgroundSourceType: Int,
    val color: Int,
    val source: String?,
    val blurDegree: Int,
)
