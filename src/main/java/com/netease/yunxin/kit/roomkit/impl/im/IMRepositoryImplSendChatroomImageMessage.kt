/*
 * Acts as a deferred factory for a chatroom image message: each call builds a message for the
 * chatroom from the image file, passing along the file's name.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import java.io.File

private class IMRepositoryImplSendChatroomImageMessage(
    val chatroomId: String,
    val imageFile: File
) : Function0<ChatRoomMessage> {
    override fun invoke(): ChatRoomMessage =
        ChatRoomMessageBuilder.createChatRoomImageMessage(
            chatroomId,
            imageFile,
            imageFile.name
        )
}
