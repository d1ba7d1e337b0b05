// Stand-in for the IM SDK's third-party push settings (com.netease.nimlib.sdk.mixpush.MixPushConfig). No push
// service is reached here: the settings read from the JSON are only kept.
package com.netease.nimlib.sdk.mixpush;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class MixPushConfig {
    public final Map<String, Object> settings = new HashMap<>();

    /** The settings of a JSON object; null for text that is not one. */
    public static MixPushConfig fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            MixPushConfig config = new MixPushConfig();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                config.settings.put(key, object.get(key));
            }
            return config;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
