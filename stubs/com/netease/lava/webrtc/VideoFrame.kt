// Stand-in for the RTC SDK's video frame (com.netease.lava.webrtc.VideoFrame): an I420 picture with
// its rotation, handed to a render's onFrame.
package com.netease.lava.webrtc

import java.nio.ByteBuffer

class VideoFrame(
    val buffer: I420Buffer,
    val rotation: Int,
) {
    val rotatedWidth: Int get() = if (rotation % 180 == 0) buffer.width else buffer.height
    val rotatedHeight: Int get() = if (rotation % 180 == 0) buffer.height else buffer.width

    class I420Buffer(
        val width: Int,
        val height: Int,
        val dataY: ByteBuffer,
        val dataU: ByteBuffer,
        val dataV: ByteBuffer,
    ) {
        /**
         * Strides here are always the packed row widths (a width of 5 gives chroma strides of 3);
         * a real buffer may pad its rows.
         */
        val strideY: Int get() = width
        val strideU: Int get() = (width + 1) / 2
        val strideV: Int get() = (width + 1) / 2
    }
}
