/*
 * Converts a chatroom member query result from the messaging SDK into the kit's own member model
 * and reports the converted list through the event callback.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NECallback2
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomMember
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult

internal class RealFetchMembersCallback(
    private val eventCallback: NECallback<List<NEChatroomMember>>
) : NECallback2<List<ChatRoomMember>>() {
    override fun onSuccess(list: List<ChatRoomMember>?) {
        val memberList = mutableListOf<NEChatroomMember>()
        if (list != null) {
            list.forEach {
                // Only account, nick and avatar are copied, and the source order is kept, so an
                // empty source list gives an empty success.
                memberList.add(NEChatroomMember(it.account, it.nick, it.avatar))
            }
            eventCallback.onResult(
                0,
                "Success",
                memberList
            )
        } else {
            eventCallback.onResult(
                -1,
                "fetchChatRoomMembers but data is empty"
            )
        }
    }
}
