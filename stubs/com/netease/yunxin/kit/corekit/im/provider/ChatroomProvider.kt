// Stand-in for the vendor kit's chatroom calls: enter, exit, send, members, history, tags, own member data and
// attachment download, done by the IM server stand-in.
package com.netease.yunxin.kit.corekit.im.provider

import com.netease.nimlib.sdk.AbortableFuture
import com.netease.nimlib.sdk.IMServer
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomTagsInfo
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.yunxin.kit.corekit.im.model.NEHistoryMessageSearchOption
import com.netease.yunxin.kit.corekit.im.model.NEHistoryMessageSearchOptionByTags
import com.netease.yunxin.kit.corekit.model.ResultInfo
import org.json.JSONArray

object ChatroomProvider {
    suspend fun enterChatRoom(data: EnterChatRoomData): ResultInfo<ChatRoomMember> = imCall { IMServer.enterChatRoom(data) }

    fun exitChatRoom(roomId: String) = IMServer.exitChatRoom(roomId)

    /** resend is kept for the kit's signature: a message is sent once either way. */
    suspend fun sendMessage(message: ChatRoomMessage, resend: Boolean): ResultInfo<Unit> =
        imCall { IMServer.sendChatroomMessage(message) }

    suspend fun fetchRoomMembers(roomId: String, type: MemberQueryType, time: Long, limit: Int): ResultInfo<List<ChatRoomMember>> =
        imCall { IMServer.fetchRoomMembers(roomId, type, time, limit) }

    suspend fun fetchRoomMembersByIds(roomId: String, accounts: List<String>): ResultInfo<List<ChatRoomMember>> =
        imCall { IMServer.fetchRoomMembersByIds(roomId, accounts) }

    suspend fun fetchChatroomHistoryMessages(roomId: String, option: NEHistoryMessageSearchOption): ResultInfo<List<ChatRoomMessage>> =
        imCall { history(roomId, option, null) }

    suspend fun fetchChatroomHistoryMessagesByTags(
        roomId: String,
        option: NEHistoryMessageSearchOptionByTags
    ): ResultInfo<List<ChatRoomMessage>> = imCall { history(roomId, option, option.tags) }

    private fun history(roomId: String, option: NEHistoryMessageSearchOption, tags: List<String>?) =
        IMServer.roomHistory(
            roomId, option.startTime, option.limit, option.direction == QueryDirectionEnum.QUERY_OLD,
            option.typeEnums.toList(), tags
        )

    /** The tags are a JSON array of strings. */
    suspend fun updateChatRoomTags(roomId: String, tagsInfo: ChatRoomTagsInfo): ResultInfo<Unit> = imCall {
        runCatching { JSONArray(tagsInfo.tags) }.getOrElse { throw IMServer.Failure(IMServer.BAD_PARAMETER, "tags are not a JSON array") }
        IMServer.updateMyRoomMember(roomId, null, tagsInfo.tags)
    }

    /** needNotify and the extension are kept for the kit's signature: no other client hears of the change here. */
    suspend fun updateMyRoomRole(
        roomId: String,
        update: ChatRoomMemberUpdate,
        needNotify: Boolean,
        extension: Map<String, Any>?
    ): ResultInfo<Unit> = imCall { IMServer.updateMyRoomMember(roomId, update.nick, null) }

    fun downloadAttachment(message: ChatRoomMessage, thumb: Boolean): AbortableFuture<Void>? =
        IMServer.downloadAttachment(message, thumb)
}
