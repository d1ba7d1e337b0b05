// Stand-in for Glide's CircleCrop (see com/bumptech/glide/Glide.java): the bitmap scaled to cover a square of the
// target's smaller side, centred, and cut to a circle, drawn by the framework's Canvas.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * No equals, hashCode or cache key, which Glide's CircleCrop defines so that equal crops share
 * cached results.
 */
public final class CircleCrop extends BitmapTransformation {
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int side = Math.min(outWidth, outHeight);
        float scale = Math.max((float) side / toTransform.getWidth(), (float) side / toTransform.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((side - toTransform.getWidth() * scale) / 2f, (side - toTransform.getHeight() * scale) / 2f);
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        Bitmap result = pool.get(side, side, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawCircle(side / 2f, side / 2f, side / 2f, paint);
        return result;
    }
}
