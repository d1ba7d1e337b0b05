// Stand-in for Glide's RequestOptions (see com/bumptech/glide/Glide.java): the options a request applies, here its
// bitmap transformation.
package com.bumptech.glide.request;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

/**
 * Only the bitmap transformation is kept here; Glide's RequestOptions holds many more settings.
 */
public final class RequestOptions {
    private final Transformation<Bitmap> transformation;

    private RequestOptions(Transformation<Bitmap> transformation) {
        this.transformation = transformation;
    }

    public static RequestOptions bitmapTransform(Transformation<Bitmap> transformation) {
        return new RequestOptions(transformation);
    }

    public Transformation<Bitmap> transformation() {
        return transformation;
    }
}
