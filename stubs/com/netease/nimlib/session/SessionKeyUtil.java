// Stand-in for the IM library's session-key helper: one string key per session type and id.
package com.netease.nimlib.session;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public final class SessionKeyUtil {
    private SessionKeyUtil() {
    }

    public static String buildKey(SessionTypeEnum sessionType, String sessionId) {
        return sessionType + "_" + sessionId;
    }
}
