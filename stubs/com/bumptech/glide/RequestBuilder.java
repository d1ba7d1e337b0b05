// Stand-in for Glide's RequestBuilder (see Glide.java): fetches the address (any scheme java.net.URL opens), decodes
// it, transforms it to the view's laid-out size (else the image's own) and posts it to the view on the main thread.
// A failed load leaves the view as it is, as Glide does without an error drawable.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;
import java.net.URL;

public final class RequestBuilder {
    private final Context context;
    private final String url;
    private Transformation<Bitmap> transformation;

    RequestBuilder(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public RequestBuilder apply(RequestOptions options) {
        transformation = options.transformation();
        return this;
    }

    public void into(ImageView view) {
        Handler main = new Handler(Looper.getMainLooper());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A new thread per call, with nothing cached or cancelled; Glide caches results and clears
        // an earlier request into the same view.
        Thread loader = new Thread(() -> {
            Bitmap bitmap;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.w("Glide", "Load failed for " + url, e);
                return;
            }
            if (bitmap == null) {
                Log.w("Glide", "Not an image: " + url);
                return;
            }
            if (transformation != null) {
                // Uses layout params, not Glide's measured size; MATCH_PARENT or WRAP_CONTENT
                // falls back to the bitmap's size.
                int width = params != null && params.width > 0 ? params.width : bitmap.getWidth();
                int height = params != null && params.height > 0 ? params.height : bitmap.getHeight();
                bitmap = transformation.transform(context, bitmap, width, height);
            }
            Bitmap result = bitmap;
            main.post(() -> view.setImageBitmap(result));
        }, "glide-load");
        loader.setDaemon(true);
        loader.start();
    }
}
