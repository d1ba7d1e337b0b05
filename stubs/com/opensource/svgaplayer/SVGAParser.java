// Plain stand-in for SVGAPlayer-Android's SVGAParser (see SVGAImageView.java). It reads SVGA 1.x files, zip archives
// holding a movie.spec JSON, from the app's assets; the 2.x protobuf form is not read and reports an error.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class SVGAParser {
    private final Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /**
     * Parses and calls back on the calling thread before it returns. SVGAPlayer's parser instead
     * decodes on a worker thread and calls back on the main thread.
     */
    public void decodeFromAssets(String name, ParseCompletion callback) {
        SVGAVideoEntity entity = null;
        try (ZipInputStream zip = new ZipInputStream(context.getAssets().open(name))) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null && entity == null; entry = zip.getNextEntry()) {
                if (entry.getName().equals("movie.spec")) {
                    entity = new SVGAVideoEntity(new JSONObject(readText(zip)));
                }
            }
        } catch (Exception e) {
            Log.w("SVGAParser", "Can't read " + name, e);
        }
        if (entity != null) {
            callback.onComplete(entity);
        } else {
            callback.onError();
        }
    }

    private static String readText(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
