/*
 * Read-only view of a message; sender fields are nullable, so a message may lack a sender, while
 * chatroomType is always set.
 */
package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.model.NEChatroomType

/**
 * A chatroom message (text, file, image, notification or custom).
 */
interface NERoomChatMessage {
    val messageUuid: String
    val fromUserUuid: String?
    val fromNick: String?
    val fromAvatar: String?

    /**
     * Recipients of a direct or group message; null for a broadcast.
     */
    val toUserUuids: List<String>?
    val chatroomType: NEChatroomType
}
