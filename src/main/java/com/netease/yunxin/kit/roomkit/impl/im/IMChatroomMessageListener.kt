/*
 * Receives chatroom messages in batches by chatroom id, plus attachment transfer progress per
 * message.
 */
package com.netease.yunxin.kit.roomkit.impl.im

interface IMChatroomMessageListener {

    fun onReceiveIMChatroomMessage(chatroomId: String, messages: List<IMChatroomMessage>)

    fun onIMMessageAttachmentProgress(messageId: String, total: Long, transferred: Long)
}
