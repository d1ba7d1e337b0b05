// Stand-in for the IM SDK's image attachment: a file attachment with the image's size in pixels.
package com.netease.nimlib.sdk.msg.attachment;

public class ImageAttachment extends FileAttachment {
    public int width;
    public int height;
}
