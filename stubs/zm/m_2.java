// Plain stand-in: a decompiler-renamed name of SVGAPlayer-Android's SVGAVideoEntity (see
// com/opensource/svgaplayer/SVGAImageView.java): an animation read from its movie.spec JSON, which must hold a movie;
// its parameters are not kept, as nothing draws it.
package zm;

import org.json.JSONObject;

public final class m_2 {
    m_2(JSONObject spec) {
        if (spec.optJSONObject("movie") == null) {
            throw new IllegalArgumentException("movie.spec has no movie");
        }
    }
}
