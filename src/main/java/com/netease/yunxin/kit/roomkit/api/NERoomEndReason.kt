/*
 * A plain enum without fields; reordering constants shifts every ordinal after the change.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * Why a room ended for the local member.
 */
enum class NERoomEndReason {
    LEAVE_BY_SELF,
    SYNC_DATA_ERROR,
    KICK_BY_SELF,
    KICK_OUT,
    CLOSE_BY_MEMBER,
    END_OF_LIFE,
    END_OF_RTC,
    ALL_MEMBERS_OUT,
    CLOSE_BY_BACKEND,
    LOGIN_STATE_ERROR,
    UNKNOWN
}
