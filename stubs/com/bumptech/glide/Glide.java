// Stand-in for Glide (com.github.bumptech.glide:glide). The real AAR is on Maven Central but can't load here: its
// request code needs AndroidX (collection, fragment) that no reachable registry serves. This one loads an image from
// its address off the main thread, applies the request's transformation and sets the result on the ImageView.
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    private Glide() {
    }

    /**
     * A new manager on each call; Glide's follows a lifecycle.
     */
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
