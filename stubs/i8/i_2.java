// Stand-in: a decompiler-renamed name of Glide's RequestOptions (see com/bumptech/glide/Glide.java): the options a
// request applies, here its bitmap transformation.
package i8;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

public final class i_2 {
    private final Transformation<Bitmap> transformation;

    private i_2(Transformation<Bitmap> transformation) {
        this.transformation = transformation;
    }

    /** bitmapTransform */
    public static i_2 d1(Transformation<Bitmap> transformation) {
        return new i_2(transformation);
    }

    public Transformation<Bitmap> transformation() {
        return transformation;
    }
}
