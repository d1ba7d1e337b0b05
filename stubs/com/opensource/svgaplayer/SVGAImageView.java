// Plain stand-in for SVGAPlayer-Android's SVGAImageView (a renderer of SVGA animations, not served by any registry
// reachable here). It takes the animation and the start, stop and clear calls and draws no frames, so it shows as
// the plain ImageView it extends.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
    }

    public void startAnimation() {
    }

    public void stopAnimation() {
    }

    public void clear() {
    }
}
