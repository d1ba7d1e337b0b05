// Stand-in for the IM SDK's pass-through notice: data the app's server pushes to a logged-in account.
package com.netease.nimlib.sdk.passthrough.model;

public class PassthroughNotifyData {
    public final String fromAccid;
    public final String body;

    public PassthroughNotifyData(String fromAccid, String body) {
        this.fromAccid = fromAccid;
        this.body = body;
    }
}
