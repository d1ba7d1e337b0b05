// Stand-in for the IM SDK's direction of a history query: FORWARD walks from older to newer messages.
package com.netease.nimlib.sdk.msg.model;

public enum GetMessageDirectionEnum {
    FORWARD, BACKWARD
}
