// Stand-in for the RTC SDK's video render interface (com.netease.lava.api.IVideoRender), which
// can't be had here: what a view or an external renderer offers the engine to draw frames into.
package com.netease.lava.api;

import com.netease.lava.webrtc.VideoFrame;
import com.netease.yunxin.lite.video.VideoViewActionListener;

public interface IVideoRender {

    enum ScalingType {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
        SCALE_ASPECT_BALANCED
    }

    enum VideoBufferType {
        VIDEO_BUFFER_TYPE_RAW_DATA,
        VIDEO_BUFFER_TYPE_TEXTURE
    }

    void onFrame(VideoFrame frame);

    void clearImage();

    boolean isMirror();

    void setMirror(boolean mirror);

    void setScalingType(ScalingType scalingType);

    VideoBufferType getVideoBufferType();

    void setVideoBufferType(VideoBufferType videoBufferType);

    boolean isExternalRender();

    void setExternalRender(boolean externalRender);

    void setViewActionListener(VideoViewActionListener listener, int type);
}
