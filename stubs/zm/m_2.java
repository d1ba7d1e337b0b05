// Plain stand-in: a decompiler-renamed name of SVGAPlayer-Android's SVGAVideoEntity (see
// com/opensource/svgaplayer/SVGAImageView.java): an animation's movie parameters, read from its movie.spec JSON.
package zm;

import org.json.JSONObject;

public final class m_2 {
    final int width;
    final int height;
    final int fps;
    final int frames;

    m_2(JSONObject spec) {
        JSONObject movie = spec.optJSONObject("movie");
        if (movie == null) {
            throw new IllegalArgumentException("movie.spec has no movie");
        }
        JSONObject viewBox = movie.optJSONObject("viewBox");
        width = viewBox == null ? 0 : viewBox.optInt("width");
        height = viewBox == null ? 0 : viewBox.optInt("height");
        fps = movie.optInt("fps", 20);
        frames = movie.optInt("frames");
    }
}
