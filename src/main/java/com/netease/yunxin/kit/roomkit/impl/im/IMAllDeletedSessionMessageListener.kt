package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.yunxin.kit.roomkit.api.model.NERoomSessionTypeEnum

/**
 * Notified when every message of one session is deleted.
 */
interface IMAllDeletedSessionMessageListener {

    /**
     * 全量删除单聊或群聊离线消息
     * @param sessionId 单聊/群聊 id
     * @param sessionType 单聊/群聊类型
     */
    fun onAllDeleteSessionMessage(sessionId: String, sessionType: NERoomSessionTypeEnum)
}
