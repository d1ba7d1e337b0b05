/*
 * Turns a chatroom presence change into a join or leave callback, wrapping the single source
 * member in a one-element list for the list-taking listener methods.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.ChatroomInOutStateChange
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent

internal class MemberChatroomInOutNotifier(private val evt: MemberPropertyChangeEvent) :
  (NERoomListener) -> Unit {
  override fun invoke(listener: NERoomListener) {
    if ((evt as ChatroomInOutStateChange).isJoined) {
      listener.onMemberJoinChatroom(listOf(evt.source))
    } else {
      listener.onMemberLeaveChatroom(listOf(evt.source))
    }
  }
}
