/*
 * Keeps only messages whose session id equals the given chatroom id; the key argument is ignored.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * 只匹配该聊天室的消息
 */
private class IMRepositoryImplLeaveChatroom(val chatroomId: String) :
    Function2<String, IMMessage, Boolean> {
    override fun invoke(key: String, msg: IMMessage): Boolean {
        return msg.sessionId == chatroomId
    }
}
