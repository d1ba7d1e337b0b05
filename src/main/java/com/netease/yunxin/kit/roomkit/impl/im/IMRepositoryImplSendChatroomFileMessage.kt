/*
 * When invoked, builds a chatroom file message for the given chatroom, passing the file's own name
 * to the builder as the name argument.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import java.io.File

private class IMRepositoryImplSendChatroomFileMessage(
    val chatroomId: String,
    val file: File
) : Function0<ChatRoomMessage> {
    override fun invoke(): ChatRoomMessage =
        ChatRoomMessageBuilder.createChatRoomFileMessage(
            chatroomId,
            file,
            file.name
        )
}
