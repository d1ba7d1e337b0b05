// Stand-in for the IM library's logger; hands on to android.util.Log.
package com.netease.nimlib.log.core.logger;

import android.util.Log;

public final class NimLog {
    private NimLog() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
