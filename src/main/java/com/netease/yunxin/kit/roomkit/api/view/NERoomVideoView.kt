/*
 * Wraps an NERtcVideoView in a FrameLayout so callers only deal with room-level types. The inner
 * view is created at field initialization and added full-size by either constructor. Every setter
 * forwards straight to it, with setScalingType first mapping the room enum onto
 * IVideoRender.ScalingType.
 */
package com.netease.yunxin.kit.roomkit.api.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.netease.lava.api.IVideoRender
import com.netease.lava.nertc.sdk.video.NERtcVideoView

open class NERoomVideoView : FrameLayout {
    /**
     * Initialized before either constructor body runs, so initView always has a view to add;
     * assigning a new view here later does not add it to the layout.
     */
    var rtcVideoView: NERtcVideoView = NERtcVideoView(context)

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        // -1 is MATCH_PARENT for both width and height, so the video fills this layout.
        addView(rtcVideoView, ViewGroup.LayoutParams(-1, -1))
    }

    /**
     * 绘制窗口缩放模式
     * @param type 窗口缩放模式
     */
    fun setScalingType(type: VideoScalingType) {
        // The when covers all three enum values, so a new VideoScalingType value needs its own
        // branch here before this compiles.
        val ty = when (type) {
            VideoScalingType.SCALE_ASPECT_FIT -> IVideoRender.ScalingType.SCALE_ASPECT_FIT
            VideoScalingType.SCALE_ASPECT_BALANCED -> IVideoRender.ScalingType.SCALE_ASPECT_BALANCED
            VideoScalingType.SCALE_ASPECT_FILL -> IVideoRender.ScalingType.SCALE_ASPECT_FILL
        }
        rtcVideoView.setScalingType(ty)
    }

    /**
     * 设置镜像模式
     * @param mirror true表示镜像, false表示非镜像
     */
    fun setMirror(mirror: Boolean) {
        rtcVideoView.setMirror(mirror)
    }

    fun setZOrderMediaOverlay(overlay: Boolean) {
        rtcVideoView.setZOrderMediaOverlay(overlay)
    }

    /**
     * 视频绘制窗口缩放模式
     */
    enum class VideoScalingType {
        /**
         * 在宽高比不一致的情况下，确保视频内容完全填充视图边界，可能会出现黑边
         */
        SCALE_ASPECT_FIT,

        /**
         * 在宽高比不一致的情况下，确保视图的边界完全填充视频内容，可能会丢失一部分视频内容
         */
        SCALE_ASPECT_FILL,

        /**
         * 在宽高比不一致的情况下，确保视图边界不出现黑边，同时尽量适配视图大小，视图大小不变的情况下视频显示内容也可能发生变化
         */
        SCALE_ASPECT_BALANCED
    }
}
