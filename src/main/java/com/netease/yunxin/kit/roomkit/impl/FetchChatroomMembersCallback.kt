/*
 * Chains member queries: the last member of a first result becomes the anchor for a follow-up
 * query through the controller, which receives the same event callback. A null or empty first
 * result ends the chain with an error.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.yunxin.kit.roomkit.api.NECallback2
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomMember
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult

internal class FetchChatroomMembersCallback(
    private val eventCallback: ApiEventCallback<List<NEChatroomMember>>,
    private val controller: NERoomChatControllerImpl,
    private val key: String,
    private val queryType: MemberQueryType,
    private val limit: Int,
) : NECallback2<List<ChatRoomMember>>() {
    override fun onSuccess(list: List<ChatRoomMember>?) {
        val last = list?.lastOrNull()
        if (last == null) {
            eventCallback.onResult(
                -1,
                "fetchChatRoomMembers but last member not found"
            )
        } else {
            // Key, query type and limit are passed on unchanged, and only the anchor comes from
            // this page.
            controller.realFetchMembers(
                key,
                queryType,
                last,
                limit,
                eventCallback
            )
        }
    }

    override fun onError(code: Int, message: String?) {
        eventCallback.onResult(code, message)
    }
}
