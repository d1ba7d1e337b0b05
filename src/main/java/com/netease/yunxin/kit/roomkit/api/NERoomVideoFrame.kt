/*
 * A mutable holder with every field defaulted, filled in field by field; format is null until set,
 * and Format covers both byte layouts and GL texture kinds.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * A raw video frame, pushed from an external source or handed to a frame callback.
 */
class NERoomVideoFrame {
    var width: Int = 0
    var height: Int = 0
    var rotation: Int = 0
    var format: Format? = null
    var timeStamp: Long = 0
    var data: ByteArray? = null
    var textureId: Int = 0
    var transformMatrix: FloatArray? = null

    enum class Format {
        I420,
        NV21,
        RGBA,
        TEXTURE_OES,
        TEXTURE_RGB
    }
}
