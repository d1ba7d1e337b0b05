// Stand-in for the RTC SDK's view action listener (com.netease.yunxin.lite.video.VideoViewActionListener):
// the listener type a render takes (IVideoRender.setViewActionListener); nothing reports taps here.
package com.netease.yunxin.lite.video;

public interface VideoViewActionListener {
}
