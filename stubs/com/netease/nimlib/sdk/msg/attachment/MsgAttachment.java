// Stand-in for the IM SDK's message attachment (com.netease.nimlib.sdk.msg.attachment.MsgAttachment).
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
}
