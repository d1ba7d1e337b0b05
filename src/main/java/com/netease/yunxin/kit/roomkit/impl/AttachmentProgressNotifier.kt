/*
 * Packs one chatroom message's attachment transfer progress into a function object that replays it
 * to any room listener it is invoked with.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener

internal class AttachmentProgressNotifier(
    private val messageUuid: String,
    private val transferred: Long,
    private val total: Long
) : Function1<NERoomListener, Unit> {
    override fun invoke(listener: NERoomListener) {
        listener.onChatroomMessageAttachmentProgress(
            messageUuid,
            transferred,
            total
        )
    }
}
