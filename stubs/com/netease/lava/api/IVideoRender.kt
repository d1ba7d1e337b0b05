// Stand-in for the RTC SDK's video render interface (com.netease.lava.api.IVideoRender), which
// can't be had here: only the scaling modes the project names.
package com.netease.lava.api

interface IVideoRender {

    enum class ScalingType {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
        SCALE_ASPECT_BALANCED
    }
}
