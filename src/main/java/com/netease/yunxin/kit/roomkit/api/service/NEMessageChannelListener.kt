package com.netease.yunxin.kit.roomkit.api.service

import com.netease.yunxin.kit.roomkit.api.model.NERoomSessionTypeEnum

/**
 * Information sensing monitoring interface
 * 消息感知监听接口
 */
interface NEMessageChannelListener {
    /**
     * receive message
     * 收到点对点/群文本/图片/文件消息
     *
     */
    fun onSessionMessageReceived(neRoomSessionMessage: NERoomSessionMessage?)

    /**
     * revoke message
     * 撤回点对点/群文本/图片/文件消息
     *
     */
    fun onSessionMessageDeleted(deleteMsg: NERoomSessionMessage?)

    /**
     * Signals that every message of one session was deleted. That session is named by sessionId
     * and sessionType, because no single message is passed. This pairs with
     * NEMessageChannelService.deleteAllSessionMessage.
     */
    fun onSessionMessageAllDeleted(sessionId: String, sessionType: NERoomSessionTypeEnum)


    /**
     * update message
     * 点对点/群文本/图片/文件消息更新回调
     *
     * @param recentMessages
     */
    fun onSessionMessageRecentChanged(recentMessages: List<NERoomRecentSession>?)

    /**
     * receive custom message
     * 自定义消息回调
     */
    fun onCustomMessageReceived(message: NERoomCustomMessage)
}
