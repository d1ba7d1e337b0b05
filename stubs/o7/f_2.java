// Stand-in: a decompiler-renamed name of Glide's MultiTransformation (see com/bumptech/glide/Glide.java): applies
// its transformations in order, each to the result of the one before.
package o7;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

public final class f_2 implements Transformation<Bitmap> {
    private final Transformation<Bitmap>[] transformations;

    @SafeVarargs
    public f_2(Transformation<Bitmap>... transformations) {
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
