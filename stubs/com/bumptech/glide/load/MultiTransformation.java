// Stand-in for Glide's MultiTransformation (see com/bumptech/glide/Glide.java): applies its transformations in order,
// each to the result of the one before.
package com.bumptech.glide.load;

import android.content.Context;
import android.graphics.Bitmap;

public final class MultiTransformation implements Transformation<Bitmap> {
    private final Transformation<Bitmap>[] transformations;

    @SafeVarargs
    public MultiTransformation(Transformation<Bitmap>... transformations) {
        // An empty list passes the input through; Glide's constructor throws on it.
        this.transformations = transformations;
    }

    @Override
    public Bitmap transform(Context context, Bitmap resource, int outWidth, int outHeight) {
        Bitmap result = resource;
        for (Transformation<Bitmap> transformation : transformations) {
            result = transformation.transform(context, result, outWidth, outHeight);
        }
        return result;
    }
}
