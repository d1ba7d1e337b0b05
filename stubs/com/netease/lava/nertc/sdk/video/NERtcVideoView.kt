// Stand-in for the RTC SDK's video view (com.netease.lava.nertc.sdk.video.NERtcVideoView): a
// SurfaceView render that keeps its scaling, mirror and buffer settings and the last frame size
// handed to it; it draws nothing.
package com.netease.lava.nertc.sdk.video

import android.content.Context
import android.view.SurfaceView
import com.netease.lava.api.IVideoRender
import com.netease.lava.webrtc.VideoFrame
import com.netease.yunxin.lite.video.VideoViewActionListener

open class NERtcVideoView(context: Context) : SurfaceView(context), IVideoRender {
    private var mirror = false
    private var external = false
    private var bufferType = IVideoRender.VideoBufferType.VIDEO_BUFFER_TYPE_TEXTURE

    var scalingType: IVideoRender.ScalingType = IVideoRender.ScalingType.SCALE_ASPECT_BALANCED
        private set
    var frameWidth = 0; private set
    var frameHeight = 0; private set

    override fun onFrame(frame: VideoFrame) {
        frameWidth = frame.rotatedWidth
        frameHeight = frame.rotatedHeight
    }

    override fun clearImage() {
        frameWidth = 0
        frameHeight = 0
    }

    override fun isMirror(): Boolean = mirror

    override fun setMirror(mirror: Boolean) {
        this.mirror = mirror
    }

    override fun setScalingType(scalingType: IVideoRender.ScalingType) {
        this.scalingType = scalingType
    }

    override fun getVideoBufferType(): IVideoRender.VideoBufferType = bufferType

    override fun setVideoBufferType(videoBufferType: IVideoRender.VideoBufferType) {
        bufferType = videoBufferType
    }

    override fun isExternalRender(): Boolean = external

    override fun setExternalRender(externalRender: Boolean) {
        external = externalRender
    }

    override fun setViewActionListener(listener: VideoViewActionListener?, type: Int) {
    }
}
