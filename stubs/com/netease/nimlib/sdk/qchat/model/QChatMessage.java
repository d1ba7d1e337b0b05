// Stand-in for the IM SDK's public QChat message type; the internals only pass it on.
package com.netease.nimlib.sdk.qchat.model;

public interface QChatMessage {
}
