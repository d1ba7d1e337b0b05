// Plain stand-in for SVGAPlayer-Android's SVGAVideoEntity (see SVGAImageView.java): an animation read from its
// movie.spec JSON, which must hold a movie; its parameters are not kept, as nothing draws it.
package com.opensource.svgaplayer;

import org.json.JSONObject;

public final class SVGAVideoEntity {
    SVGAVideoEntity(JSONObject spec) {
        if (spec.optJSONObject("movie") == null) {
            throw new IllegalArgumentException("movie.spec has no movie");
        }
    }
}
