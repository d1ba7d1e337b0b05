// Stand-in for the IM SDK's answer to a session history query: one page of messages.
package com.netease.nimlib.sdk.msg.model;

import java.util.List;

public class GetMessagesDynamicallyResult {
    public final List<IMMessage> messages;

    public GetMessagesDynamicallyResult(List<IMMessage> messages) {
        this.messages = messages;
    }
}
