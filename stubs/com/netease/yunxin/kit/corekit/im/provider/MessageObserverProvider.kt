// Stand-in for the vendor kit's message observers: received messages, recent-session changes and deletions.
package com.netease.yunxin.kit.corekit.im.provider

import com.netease.nimlib.sdk.IMServer
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.msg.model.SessionMsgDeleteOption

object MessageObserverProvider {
    fun observeReceiveMessage(observer: Observer<List<IMMessage>>, register: Boolean) =
        IMServer.messageObservers.register(observer, register)

    fun registerConversationChange(observer: Observer<List<RecentContact>>, register: Boolean) =
        IMServer.recentContactObservers.register(observer, register)

    fun registerDeleteMsgSelf(observer: Observer<IMMessage>, register: Boolean) =
        IMServer.deleteMsgSelfObservers.register(observer, register)

    fun registerDeleteSessionHistoryMessages(observer: Observer<List<SessionMsgDeleteOption>>, register: Boolean) =
        IMServer.deleteSessionHistoryObservers.register(observer, register)
}
