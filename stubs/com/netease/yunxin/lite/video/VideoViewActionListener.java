// Stand-in for the RTC SDK's view action listener (com.netease.yunxin.lite.video.VideoViewActionListener):
// what a render tells its owner about taps on the view.
package com.netease.yunxin.lite.video;

public interface VideoViewActionListener {
    void onAction(int type);
}
