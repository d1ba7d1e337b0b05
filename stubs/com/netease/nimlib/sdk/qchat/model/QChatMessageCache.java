// Stand-in for the IM SDK's public QChat message cache: a message with its reply, thread and quick comments.
package com.netease.nimlib.sdk.qchat.model;

public interface QChatMessageCache {
    QChatMessage getMessage();

    QChatMessage getReplyMessage();

    QChatMessage getThreadMessage();

    QChatMessageQuickCommentDetail getMessageQuickCommentDetail();
}
