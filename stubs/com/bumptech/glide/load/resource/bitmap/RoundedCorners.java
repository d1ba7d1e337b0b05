// Stand-in for Glide's RoundedCorners (see com/bumptech/glide/Glide.java): the bitmap at its own size with its
// corners rounded to the given radius in pixels, drawn by the framework's Canvas.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class RoundedCorners extends BitmapTransformation {
    private final int roundingRadius;

    /**
     * A radius of zero or less is kept here, unlike Glide, whose constructor throws
     * IllegalArgumentException for it.
     */
    public RoundedCorners(int roundingRadius) {
        this.roundingRadius = roundingRadius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(0, 0, width, height, roundingRadius, roundingRadius, paint);
        return result;
    }
}
