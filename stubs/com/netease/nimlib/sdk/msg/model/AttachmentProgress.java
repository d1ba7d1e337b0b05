// Stand-in for the IM SDK's attachment transfer progress of a message (by message uuid).
package com.netease.nimlib.sdk.msg.model;

public class AttachmentProgress {
    public final String uuid;
    public final long transferred;
    public final long total;

    public AttachmentProgress(String uuid, long transferred, long total) {
        this.uuid = uuid;
        this.transferred = transferred;
        this.total = total;
    }
}
