// Stand-in for the RTC SDK's video view (com.netease.lava.nertc.sdk.video.NERtcVideoView): a
// SurfaceView that keeps the scaling and mirror settings the project gives it.
package com.netease.lava.nertc.sdk.video

import android.content.Context
import android.view.SurfaceView
import com.netease.lava.api.IVideoRender

open class NERtcVideoView(context: Context) : SurfaceView(context), IVideoRender {

    var scalingType: IVideoRender.ScalingType = IVideoRender.ScalingType.SCALE_ASPECT_BALANCED
        private set

    var isMirror: Boolean = false
        private set

    fun setScalingType(type: IVideoRender.ScalingType) {
        scalingType = type
    }

    fun setMirror(mirror: Boolean) {
        isMirror = mirror
    }
}
