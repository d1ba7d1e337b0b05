/*
 * Lets code read any chatroom message's id, sender, time and extension without knowing its kind.
 */
package com.netease.yunxin.kit.roomkit.impl.im

/**
 * A chatroom message as the IM layer hands it to the room: id, sender's nick and avatar, time and the
 * sender's extension.
 */
interface IMChatroomMessage {
    val uuid: String
    val fromNick: String?
    val fromAvatar: String?
    val time: Long
    val senderExtension: Map<String?, Any?>?
}
