/*
 * Adapts the result of a chatroom history fetch for an optional caller callback. A null list
 * becomes an error, and SDK errors pass through unchanged.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NECallback2
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult

internal class FetchChatroomHistoryMessagesCallback(
    private val callback: NECallback<List<NERoomChatMessage>>?
) : NECallback2<List<NERoomChatMessage>>() {
    override fun onSuccess(list: List<NERoomChatMessage>?) {
        if (list != null) {
            callback?.onResult(
                0,
                "Success",
                list
            )
        } else {
            // A null list reports code -1 instead of an empty success, while an empty non-null
            // list still succeeds with code 0.
            callback?.onResult(
                -1,
                "fetchChatroomHistoryMessages but data is empty"
            )
        }
    }

    override fun onError(code: Int, message: String?) {
        callback?.onResult(code, message)
    }
}
