package com.netease.yunxin.kit.roomkit.api.service

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.model.NERoomGetSessionMessagesHistoryParam
import com.netease.yunxin.kit.roomkit.api.model.NERoomSessionTypeEnum

/**
 * Intra-room message/session channel related interface class
 * 房间内消息/会话频道相关接口类
 */
interface NEMessageChannelService : NEBaseService {

    /**
     * Sends chatRoomMsg as a custom message to chat room chatRoomId of room roomUuid. This
     * overload takes no NEInjectedAuthorization.
     */
    fun sendCustomMessageToRoom(
        roomUuid: String,
        chatRoomId: Int,
        chatRoomMsg: String,
        callback: NECallback<Unit>
    )


    /**
     * Same as the overload above, but takes an NEInjectedAuthorization, which may be null.
     */
    fun sendCustomMessageToRoom(
        roomUuid: String,
        chatRoomId: Int,
        chatRoomMsg: String,
        authorization: NEInjectedAuthorization?,
        callback: NECallback<Unit>
    )

    /**
     * Unlike clearUnreadCount and the delete methods, sessionType is a String here, not
     * NERoomSessionTypeEnum. sessionId is nullable. customType and customContent are sent together
     * as the custom payload.
     */
    fun sendCustomMessage(
        sessionId: String?,
        sessionType: String,
        customType: Int,
        customContent: String,
        callback: NECallback<Unit>
    )


    /**
     * Same as the overload above, plus an NEInjectedAuthorization, which may be null.
     */
    fun sendCustomMessage(
        sessionId: String?,
        sessionType: String,
        customType: Int,
        customContent: String,
        authorization: NEInjectedAuthorization?,
        callback: NECallback<Unit>
    )

    /**
     * clear unread num
     * 清除未读数
     *
     * @param sessionId session id
     * @param sessionType session type
     * @param callback
     */
    fun clearUnreadCount(
        sessionId: String,
        sessionType: NERoomSessionTypeEnum,
        callback: NECallback<Unit>
    )

    /**
     * delete session message
     * 删除会话消息
     *
     * @param sessionId session id
     * @param sessionType session type
     * @param messageIds delete message ids
     * @param callback delete result callback
     */
    fun deleteSessionMessage(
        sessionId: String,
        sessionType: NERoomSessionTypeEnum,
        messageIds: List<String>,
        callback: NECallback<Long?>
    )

    /**
     * delete all message
     * 删除会话所有消息
     *
     * @param sessionId session id
     * @param sessionType session type
     * @param callback delete result callback
     */
    fun deleteAllSessionMessage(
        sessionId: String,
        sessionType: NERoomSessionTypeEnum,
        callback: NECallback<Unit>
    )


    /**
     * Add information listener
     * 添加消息监听
     *
     * @param listener message channel listener
     */
    fun addMessageChannelListener(listener: NEMessageChannelListener)


    /**
     * Remove message monitoring
     * 移除消息监听
     *
     * @param listener message channel listener
     */
    fun removeMessageChannelListener(listener: NEMessageChannelListener)

    /**
     * check new message
     * 查询未读者
     *
     * @param callback 查询结果回调
     */
    fun queryUnreadMessageList(
        sessionId: String,
        sessionType: NERoomSessionTypeEnum,
        callback: NECallback<List<NERoomSessionMessage>?>
    )

    /**
     * Query the message list
     * 消息列表查询
     *
     * @param getSessionMessagesHistoryParam
     * @param callback query message result callback
     */
    fun getSessionMessagesHistory(
        getSessionMessagesHistoryParam: NERoomGetSessionMessagesHistoryParam?,
        callback: NECallback<List<NERoomSessionMessage>?>
    )


}
