/*
 * Wraps one SDK session delete option and, when invoked with a listener, forwards to it the
 * session id and the session type as converted by the repository.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.msg.model.SessionMsgDeleteOption

private class IMRepositoryImplAllMessageDeleted(
    val message: SessionMsgDeleteOption,
    val repository: IMRepositoryImpl
) : Function1<IMAllDeletedSessionMessageListener, Unit> {
    override fun invoke(listener: IMAllDeletedSessionMessageListener) {
        // 收到删除当前聊天室/聊天对象所有消息的通知
        listener.onAllDeleteSessionMessage(
            message.sessionId,
            repository.convertToNERoomSessionTypeEnum(message.sessionType)
        )
    }
}
