// Stand-in for the IM SDK's chatroom observer: received room messages, message status changes and attachment
// transfer progress.
package com.netease.nimlib.sdk.chatroom

import com.netease.nimlib.sdk.IMServer
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.model.AttachmentProgress

class ChatRoomServiceObserver {
    fun observeReceiveMessage(observer: Observer<List<ChatRoomMessage>>, register: Boolean) =
        IMServer.chatroomMessageObservers.register(observer, register)

    fun observeMsgStatus(observer: Observer<ChatRoomMessage>, register: Boolean) =
        IMServer.chatroomMsgStatusObservers.register(observer, register)

    fun observeAttachmentProgress(observer: Observer<AttachmentProgress>, register: Boolean) =
        IMServer.attachmentProgressObservers.register(observer, register)
}
