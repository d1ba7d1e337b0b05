/*
 * When invoked, builds a plain text chatroom message for the captured chatroom id and text.
 * Nothing is sent here; only the message object is returned.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage

private class IMRepositoryImplSendChatroomTextMessage(
    val chatroomId: String,
    val message: String
) : Function0<ChatRoomMessage> {
    override fun invoke(): ChatRoomMessage =
        ChatRoomMessageBuilder.createChatRoomTextMessage(
            chatroomId,
            message
        )
}
