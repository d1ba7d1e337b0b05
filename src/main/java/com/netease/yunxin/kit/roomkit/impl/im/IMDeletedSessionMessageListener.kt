package com.netease.yunxin.kit.roomkit.impl.im

/**
 * Notified once per deleted message; the message may be null.
 */
interface IMDeletedSessionMessageListener {

    /**
     * 某条单聊消息被删除
     * @param message 被删除的消息
     */
    fun onDeleteSessionMessage(message: IMCustomSessionMessage?)
}
