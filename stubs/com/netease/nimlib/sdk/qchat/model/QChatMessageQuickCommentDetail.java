// Stand-in for the IM SDK's public quick-comment detail of a QChat message; the internals only pass it on.
package com.netease.nimlib.sdk.qchat.model;

public interface QChatMessageQuickCommentDetail {
}
