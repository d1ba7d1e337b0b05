package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.model.NEChatroomMember
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomType
import com.netease.yunxin.kit.roomkit.impl.model.NERoomHistoryMessageSearchOption

/**
 * 聊天服务控制器。
 */
interface NERoomChatController : NEBaseController {

    /**
     * 获取聊天被禁言的成员列表。
     * @param callback 操作结果回调，成功时返回成员列表。
     */
    fun getChatBannedMembers(callback: NECallback<List<NERoomMember>>)

    /**
     * 对成员进行禁言。
     * @param userUuid 用户uuid。
     * @param duration 禁言时长。
     * @param reason 禁言原因。
     * @param callback 操作结果回调。
     */
    fun banMemberChat(userUuid: String, duration: Long, reason: String?, callback: NECallback<Unit>? = null)

    /**
     * 解除对成员的禁言。
     * @param userUuid 用户uuid。
     * @param reason 解除禁言原因。
     * @param callback 操作结果回调。
     */
    fun unbanMemberChat(userUuid: String, reason: String?, callback: NECallback<Unit>? = null)

    /**
     * 加入聊天室。
     * @param callback 操作结果回调。
     */
    fun joinChatroom(callback: NECallback<Unit>? = null)

    /**
     * 加入指定类型的聊天室。
     * @param chatroomType 聊天室类型。
     * @param callback 操作结果回调。
     */
    fun joinChatroom(chatroomType: NEChatroomType, callback: NECallback<Unit>? = null)

    /**
     * 离开聊天室。
     * @param callback 操作结果回调。
     */
    fun leaveChatroom(callback: NECallback<Unit>? = null)

    /**
     * 离开指定类型的聊天室。
     * @param chatroomType 聊天室类型。
     * @param callback 操作结果回调。
     */
    fun leaveChatroom(chatroomType: NEChatroomType, callback: NECallback<Unit>? = null)

    /**
     * 查询聊天室成员。
     * @param queryType 查询类型。
     * @param limit 查询数量。
     * @param callback 操作结果回调，成功时返回成员列表。
     */
    fun fetchChatroomMembers(
        queryType: NEChatroomMemberQueryType,
        limit: Int,
        callback: NECallback<List<NEChatroomMember>>?
    )

    /**
     * 查询指定类型聊天室的成员。
     * @param queryType 查询类型。
     * @param limit 查询数量。
     * @param chatroomType 聊天室类型。
     * @param callback 操作结果回调，成功时返回成员列表。
     */
    fun fetchChatroomMembers(
        queryType: NEChatroomMemberQueryType,
        limit: Int,
        chatroomType: NEChatroomType,
        callback: NECallback<List<NEChatroomMember>>?
    )

    /**
     * 查询指定类型聊天室的成员。
     * @param queryType 查询类型。
     * @param limit 查询数量。
     * @param chatroomType 聊天室类型。
     * @param anchorMemberUuid 查询起点成员。
     * @param callback 操作结果回调，成功时返回成员列表。
     */
    fun fetchChatroomMembers(
        queryType: NEChatroomMemberQueryType,
        limit: Int,
        chatroomType: NEChatroomType,
        anchorMemberUuid: String?,
        callback: NECallback<List<NEChatroomMember>>?
    )

    /**
     * 发送图片消息。
     *
     * @param userUuid 用户uuid。
     * @param fileName 不含后缀的文件名。
     * @param imagePaths 图片路径列表。
     * @param callback 操作结果回调，成功时返回聊天消息。
     */
    fun sendImageMessage(
        userUuid: String,
        fileName: String,
        imagePaths: List<String>?,
        callback: NECallback<NERoomChatMessage>? = null
    )

    /**
     * 在指定类型的聊天室发送图片消息。
     *
     * @param userUuid 用户uuid。
     * @param fileName 不含后缀的文件名。
     * @param imagePaths 图片路径列表。
     * @param chatroomType 聊天室类型。
     * @param callback 操作结果回调，成功时返回聊天消息。
     */
    fun sendImageMessage(
        userUuid: String,
        fileName: String,
        imagePaths: List<String>?,
        chatroomType: NEChatroomType,
        callback: NECallback<NERoomChatMessage>? = null
    )

    /**
     * 发送群组文本消息。
     * @param userUuids 用户uuid列表。
     * @param text 发送的文本。
     * @param callback 操作结果回调，成功时返回聊天消息。
     * @see NERoomChatController.sendBroadcastTextMessage
     * @see NERoomChatController.sendDirectTextMessage
     */
    fun sendGroupTextMessage(userUuids: List<String>, text: String, callback: NECallback<NERoomChatMessage>? = null)

    /**
     * 在指定类型的聊天室发送群组文本消息。
     * @param userUuids 用户uuid列表。
     * @param text 发送的文本。
     * @param chatroomType 聊天室类型。
     * @param callback 操作结果回调，成功时返回聊天消息。
     */
    fun sendGroupTextMessage(
        userUuids: List<String>,
        text: String,
        chatroomType: NEChatroomType,
        callback: NECallback<NERoomChatMessage>? = null
    )

    /**
     * 发送广播文本消息。
     * @param text 发送的文本。
     * @param callback 操作结果回调，成功时返回聊天消息。
     */
    fun sendBroadcastTextMessage(text: String, callback: NECallback<NERoomChatMessage>? = null)

    /**
     * 在指定类型的聊天室发送广播文本消息。
     * @param text 发送的文本。
     * @param chatroomType 聊天室类型。
     * @param callback 操作结果回调，成功时返回聊天消息。
     */
    fun sendBroadcastTextMessage(
        text: String,
        chatroomType: NEChatroomType,
        callback: NECallback<NERoomChatMessage>? = null
    )

    /**
     * 发送私聊文本消息。
     * @param userUuid 用户uuid。
     * @param text 发送的文本。
     * @param callback 操作结果回调，成功时返回聊天消息。
     */
    fun sendDirectTextMessage(userUuid: String, text: String, callback: NECallback<NERoomChatMessage>? = null)

    /**
     * 在指定类型的聊天室发送私聊文本消息。
     * @param userUuid 用户uuid。
     * @param text 发送的文本。
     * @param chatroomType 聊天室类型。
     * @param callback 操作结果回调，成功时返回聊天消息。
     */
    fun sendDirectTextMessage(
        userUuid: String,
        text: String,
        chatroomType: NEChatroomType,
        callback: NECallback<NERoomChatMessage>? = null
    )

    /**
     * 发送文件消息。
     *
     * @param userUuid 用户uuid。
     * @param fileName 不含后缀的文件名。
     * @param filePaths 文件路径列表。
     * @param callback 操作结果回调，成功时返回聊天消息。
     */
    fun sendFileMessage(
        userUuid: String,
        fileName: String,
        filePaths: List<String>?,
        callback: NECallback<NERoomChatMessage>? = null
    )

    /**
     * 在指定类型的聊天室发送文件消息。
     *
     * @param userUuid 用户uuid。
     * @param fileName 不含后缀的文件名。
     * @param filePaths 文件路径列表。
     * @param chatroomType 聊天室类型。
     * @param callback 操作结果回调，成功时返回聊天消息。
     */
    fun sendFileMessage(
        userUuid: String,
        fileName: String,
        filePaths: List<String>?,
        chatroomType: NEChatroomType,
        callback: NECallback<NERoomChatMessage>? = null
    )

    /**
     * 取消下载附件。
     *
     * @param messageId 消息ID。
     * @param callback 操作结果回调。
     */
    fun cancelDownloadAttachment(messageId: String, callback: NECallback<Unit>? = null)

    /**
     * 下载附件。
     *
     * @param messageId 消息ID。
     * @param callback 操作结果回调。
     */
    fun downloadAttachment(messageId: String, callback: NECallback<Unit>? = null)

    /**
     * 撤回消息。
     * @param messageId 消息ID。
     * @param timestamp 消息时间戳。
     * @param callback 操作结果回调。
     */
    @Deprecated("use recallChatroomMessage")
    fun recallChatroomMessage(messageId: String, timestamp: Long, callback: NECallback<Unit>?)

    /**
     * 撤回指定类型聊天室中的消息。
     * @param messageId 消息ID。
     * @param timestamp 消息时间戳。
     * @param chatroomType 聊天室类型。
     * @param callback 操作结果回调。
     */
    fun recallChatroomMessage(
        messageId: String,
        timestamp: Long,
        chatroomType: NEChatroomType,
        callback: NECallback<Unit>?
    )

    /**
     * 获取历史消息。
     * @param option 参数。
     * @param callback 操作结果回调，成功时返回聊天消息列表。
     */
    fun fetchChatroomHistoryMessages(
        option: NERoomHistoryMessageSearchOption,
        callback: NECallback<List<NERoomChatMessage>>?
    )
}
