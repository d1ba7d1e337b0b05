/*
 * Codes start at -1, so each value is its ordinal minus one.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * State of a room's live stream; [value] is the server's code.
 */
enum class NERoomLiveState(val value: Int) {
    INVALID(-1),
    INIT(0),
    STARTED(1),
    PAUSED(2),
    STOPPED(3)
}
