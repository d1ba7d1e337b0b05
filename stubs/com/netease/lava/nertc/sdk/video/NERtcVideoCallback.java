// Stand-in for the RTC SDK's per-frame video hook (com.netease.lava.nertc.sdk.video.NERtcVideoCallback):
// a Java interface, so the frame it hands over is of platform type as in the SDK.
package com.netease.lava.nertc.sdk.video;

public interface NERtcVideoCallback {
    boolean onVideoCallback(NERtcVideoFrame videoFrame);
}
