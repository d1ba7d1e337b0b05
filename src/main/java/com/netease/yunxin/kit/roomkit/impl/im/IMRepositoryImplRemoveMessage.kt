/*
 * Matches entries whose value equals the given uuid; the key argument is not consulted.
 */
package com.netease.yunxin.kit.roomkit.impl.im

/**
 * 匹配要移除的消息 uuid
 */
private class IMRepositoryImplRemoveMessage(val uuid: String) :
    Function2<String, String, Boolean> {
    override fun invoke(key: String, id: String): Boolean {
        val match = id == uuid
        return match
    }
}
