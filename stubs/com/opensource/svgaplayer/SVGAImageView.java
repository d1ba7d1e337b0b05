// Plain stand-in for SVGAPlayer-Android's SVGAImageView (a renderer of SVGA animations, not served by any registry
// reachable here). It holds the animation it is given and whether it runs; it draws no frames, so it shows as the
// plain ImageView it extends.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import zm.m_2;

public class SVGAImageView extends ImageView {
    private m_2 videoItem;
    private boolean animating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoItem(m_2 videoItem) {
        this.videoItem = videoItem;
    }

    /** startAnimation: runs only with an animation set. */
    public void z() {
        animating = videoItem != null;
    }

    /** stopAnimation */
    public void F() {
        animating = false;
    }

    /** clear: drops the animation. */
    public void m() {
        animating = false;
        videoItem = null;
    }
}
