// Stand-in for the IM SDK's chatroom message builder: text, image and file messages of the logged-in account for a room
// (an image also gets its size in pixels).
package com.netease.nimlib.sdk.chatroom

import com.netease.nimlib.sdk.IMServer
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import java.io.File

/**
 * Stamps each new room message with the current account (null when logged out) and its creation
 * time; attachments take the file's path, extension and length, and a null displayName falls back
 * to the file name.
 */
object ChatRoomMessageBuilder {

    private fun message(roomId: String, type: MsgTypeEnum) = ChatRoomMessage().apply {
        sessionId = roomId
        sessionType = SessionTypeEnum.ChatRoom
        msgType = type
        fromAccount = NIMClient.getCurrentAccount()
        time = System.currentTimeMillis()
    }

    fun createChatRoomTextMessage(roomId: String, text: String): ChatRoomMessage =
        message(roomId, MsgTypeEnum.text).apply { content = text }

    fun createChatRoomImageMessage(roomId: String, file: File, displayName: String?): ChatRoomMessage =
        message(roomId, MsgTypeEnum.image).apply {
            attachment = ImageAttachment().also {
                describe(it, file, displayName)
                IMServer.imageSize(file, it)
            }
        }

    fun createChatRoomFileMessage(roomId: String, file: File, displayName: String?): ChatRoomMessage =
        message(roomId, MsgTypeEnum.file).apply { attachment = FileAttachment().also { describe(it, file, displayName) } }

    private fun describe(attachment: FileAttachment, file: File, displayName: String?) {
        attachment.path = file.path
        attachment.displayName = displayName ?: file.name
        attachment.extension = file.extension
        attachment.size = file.length()
    }
}
