// Stand-in for the IM SDK's history query direction: older or newer messages than the anchor.
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD, QUERY_NEW
}
