package com.netease.yunxin.kit.roomkit.impl.waitingroom

/**
 * The local member's waiting-room status (1 waiting, 2 admitted pending, 3 not waiting) and the
 * reason code that came with it.
 */
data class MyWaitingRoomState(val status: Int, val reason: Int)
