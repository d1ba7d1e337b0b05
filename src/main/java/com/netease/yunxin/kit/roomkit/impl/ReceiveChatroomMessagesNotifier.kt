/*
 * Wraps a batch of received chatroom messages so the same list can be delivered to each room
 * listener it is invoked with.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.NERoomListener

internal class ReceiveChatroomMessagesNotifier(
    private val messages: List<NERoomChatMessage>
) : Function1<NERoomListener, Unit> {
    override fun invoke(listener: NERoomListener) {
        listener.onReceiveChatroomMessages(messages)
    }
}
