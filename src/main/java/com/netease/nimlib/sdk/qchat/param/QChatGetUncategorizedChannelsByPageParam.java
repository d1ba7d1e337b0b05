/*
 * Carries the request parameters for fetching one page of a server's uncategorized channels: a
 * fixed server ID plus an optional cursor and page size, with a validity check run before use.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.log.core.logger.NimLog;

import androidx.annotation.NonNull;

public class QChatGetUncategorizedChannelsByPageParam {
    private static final String TAG = "QChatGetUncategorizedChannelsByPageParam";

    /**
     * 服务器ID
     */
    @NonNull
    private final long serverId;

    /**
     * 分页游标
     */

    private String cursor;

    /**
     * 每页大小
     */
    private Integer limit;

    /**
     * Only a negative server ID is rejected; zero passes, and a null cursor or limit does not fail
     * the check.
     */
    public boolean isValid() {
        if (this.serverId < 0) {
            NimLog.log(TAG, "serverId is invalid");
            return false;
        }

        return true;
    }

    private QChatGetUncategorizedChannelsByPageParam() {
        this(0L);
    }

    public QChatGetUncategorizedChannelsByPageParam(long serverId) {
        this.serverId = serverId;
    }

    public QChatGetUncategorizedChannelsByPageParam(long serverId,
                                                    String cursor, Integer limit) {
        this.serverId = serverId;
        this.cursor = cursor;
        this.limit = limit;
    }

    public String getCursor() {
        return cursor;
    }

    public Integer getLimit() {
        return limit;
    }

    /**
     * Returns the primitive field auto-boxed, so the result is never null.
     */
    public @NonNull
    Long getServerId() {
        return this.serverId;
    }
}
