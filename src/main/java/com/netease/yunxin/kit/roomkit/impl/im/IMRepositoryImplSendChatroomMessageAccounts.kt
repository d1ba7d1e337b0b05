/*
 * Sets the recipients of the wrapped chatroom message after dropping duplicate accounts. toSet
 * keeps first-seen order, so [a, b, a] becomes [a, b].
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage

private class IMRepositoryImplSendChatroomMessageAccounts(val message: ChatRoomMessage) :
    Function1<Collection<String>, Unit> {
    override fun invoke(accounts: Collection<String>) {
        message.setToAccounts(accounts.toSet().toList())
    }
}
