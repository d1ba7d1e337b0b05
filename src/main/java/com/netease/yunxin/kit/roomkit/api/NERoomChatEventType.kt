/*
 * UNDEFINED sits last, after the three concrete event kinds.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * Kind of a chatroom notification message.
 */
enum class NERoomChatEventType {
    ENTER,
    EXIT,
    RECALL,
    UNDEFINED
}
