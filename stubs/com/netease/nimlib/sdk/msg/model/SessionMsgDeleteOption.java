// Stand-in for the IM SDK's notice that all messages of a session were deleted.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class SessionMsgDeleteOption {
    public final String sessionId;
    public final SessionTypeEnum sessionType;

    public SessionMsgDeleteOption(String sessionId, SessionTypeEnum sessionType) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
    }
}
