// Stand-in for the IM SDK's file attachment: the local file, its name, size and md5, the address it was uploaded to
// and where a download is kept.
package com.netease.nimlib.sdk.msg.attachment;

public class FileAttachment implements MsgAttachment {
    public String path;
    public String displayName;
    public String extension;
    public String md5;
    public String url;
    public long size;
    /** Where a download of the file is saved. */
    public String pathForSave;
    /** Where a download of its thumbnail is saved. */
    public String thumbPathForSave;
}
