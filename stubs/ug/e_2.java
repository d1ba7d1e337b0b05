// Stand-in: a decompiler-renamed name of com.google.gson.Gson; hands on to it.
package ug;

import com.google.gson.Gson;

public final class e_2 {
    private final Gson gson = new Gson();

    /** toJson */
    public String y(Object src) {
        return gson.toJson(src);
    }
}
