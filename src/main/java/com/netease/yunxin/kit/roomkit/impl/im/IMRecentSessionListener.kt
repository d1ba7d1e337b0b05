/*
 * Receives each batch of changed recent sessions as a list of IMCustomSessionChange.
 */
package com.netease.yunxin.kit.roomkit.impl.im

interface IMRecentSessionListener {
    /**
     * 收到最近会话列表消息
     * @param recentSessions 最近会话变更列表
     */
    fun onReceiveIMRecentSessionMessage(recentSessions: List<IMCustomSessionChange>)
}
