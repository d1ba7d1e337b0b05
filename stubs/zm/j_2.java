// Plain stand-in: a decompiler-renamed name of SVGAPlayer-Android's SVGAParser (see
// com/opensource/svgaplayer/SVGAImageView.java). It reads SVGA 1.x files, zip archives holding a movie.spec JSON, from
// the app's assets; the 2.x protobuf form is not read and reports an error.
package zm;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class j_2 {
    private final Context context;

    public j_2(Context context) {
        this.context = context;
    }

    /** ParseCompletion */
    public interface d_2 {
        /** onComplete */
        void b(m_2 videoItem);

        /** onError */
        void a();
    }

    /** decodeFromAssets */
    public void J(String name, d_2 callback) {
        m_2 entity = null;
        try (ZipInputStream zip = new ZipInputStream(context.getAssets().open(name))) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null && entity == null; entry = zip.getNextEntry()) {
                if (entry.getName().equals("movie.spec")) {
                    entity = new m_2(new JSONObject(readText(zip)));
                }
            }
        } catch (Exception e) {
            Log.w("SVGAParser", "Can't read " + name, e);
        }
        if (entity != null) {
            callback.b(entity);
        } else {
            callback.a();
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
