// Stand-in for Glide's BitmapPool (see com/bumptech/glide/Glide.java): where a transformation gets its output bitmap.
// The stand-in keeps no pool: each get is a new bitmap.
package com.bumptech.glide.load.engine.bitmap_recycle;

import android.graphics.Bitmap;

public interface BitmapPool {
    /**
     * Only get exists here; Glide's pool also has put.
     */
    Bitmap get(int width, int height, Bitmap.Config config);
}
