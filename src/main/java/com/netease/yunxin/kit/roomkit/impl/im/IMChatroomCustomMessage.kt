package com.netease.yunxin.kit.roomkit.impl.im

/**
 * A received chatroom custom message: attachStr is its attachment text (room events sent over the chatroom).
 */
class IMChatroomCustomMessage(
    override val uuid: String,
    val attachStr: String,
    override val fromNick: String?,
    override val fromAvatar: String?,
    override val time: Long,
    override val senderExtension: Map<String?, Any?>?,
) : IMChatroomMessage
