// Stand-in for the IM SDK's history query of a session: time range (0 = open end), page size and direction.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class GetMessagesDynamicallyParam {
    public final String sessionId;
    public final SessionTypeEnum sessionType;
    public long fromTime;
    public long toTime;
    public int limit;
    public GetMessageDirectionEnum direction = GetMessageDirectionEnum.FORWARD;

    public GetMessagesDynamicallyParam(String sessionId, SessionTypeEnum sessionType) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
    }
}
