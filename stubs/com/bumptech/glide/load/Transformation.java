// Stand-in for Glide's Transformation (see com/bumptech/glide/Glide.java): turns a loaded resource into the one shown,
// at the target size.
package com.bumptech.glide.load;

import android.content.Context;

public interface Transformation<T> {
    /**
     * Works on bare values; Glide passes Resource wrappers.
     */
    T transform(Context context, T resource, int outWidth, int outHeight);
}
