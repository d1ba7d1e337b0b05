// Stand-in for the IM SDK's file-storage (NOS) upload progress, by the upload's key (the uploaded file's path).
package com.netease.nimlib.sdk.nos.model;

public class NosTransferProgress {
    public final String key;
    public final long transferred;
    public final long total;

    public NosTransferProgress(String key, long transferred, long total) {
        this.key = key;
        this.transferred = transferred;
        this.total = total;
    }
}
