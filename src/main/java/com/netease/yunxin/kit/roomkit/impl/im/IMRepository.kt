/*
 * Declares the instant-messaging operations the room kit builds on: SDK setup and login, joining
 * and leaving chatrooms, sending and fetching chatroom messages and members, reading and deleting
 * session messages, attachment download, and file and log upload. Outcomes are delivered through
 * NECallback parameters, not return values, even for the suspend members. Listener types are
 * registered and unregistered through matching add and remove methods, while the two observe
 * methods take a single nullable function instead. The companion exposes a version string taken
 * from IMRepositoryImpl.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import android.content.Context
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.yunxin.kit.corekit.im.model.NEHistoryMessageSearchOption
import com.netease.yunxin.kit.corekit.im.model.NEHistoryMessageSearchOptionByTags
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.NERoomKitOptions
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomType
import com.netease.yunxin.kit.roomkit.api.model.NEIMServerConfig
import com.netease.yunxin.kit.roomkit.api.model.NERoomGetSessionMessagesHistoryParam
import com.netease.yunxin.kit.roomkit.api.model.NERoomSessionTypeEnum
import com.netease.yunxin.kit.roomkit.api.service.NEFileTransferListener
import com.netease.yunxin.kit.roomkit.api.service.NERoomSessionMessage
import com.netease.yunxin.kit.roomkit.impl.repository.BaseRepository
import java.io.File

interface IMRepository : BaseRepository {

    /**
     * serverConfig may be null. The Unit callback only signals whether setup succeeded or failed.
     */
    fun initialize(
        context: Context,
        options: NERoomKitOptions,
        serverConfig: NEIMServerConfig?,
        callback: NECallback<Unit>
    )

    fun login(
        account: String,
        nim: String,
        zone: String,
        callback: NECallback<Unit>,
    )

    /**
     * Unlike login, token and zone are nullable here, so implementations must accept calls that
     * omit them.
     */
    fun loginByAuthType(
        account: String,
        token: String?,
        authType: String,
        zone: String?,
        callback: NECallback<Unit>
    )

    fun logout()
    fun addAuthListener(listener: IMAuthListener)
    fun removeAuthListener(listener: IMAuthListener)

    fun addFileTransferListener(listener: NEFileTransferListener)
    fun removeFileTransferListener(listener: NEFileTransferListener)
    fun addChatroomMessageListener(listener: IMChatroomMessageListener)
    fun removeChatroomMessageListener(listener: IMChatroomMessageListener)
    /**
     * Every profile and tag argument may be null, and so may the callback, so a caller can join
     * without waiting for a result.
     */
    suspend fun joinChatroom(
        chatroomId: String,
        nickname: String?,
        avatar: String?,
        tags: String?,
        notifyTargetTags: String?,
        callback: NECallback<Unit>?
    )

    suspend fun updateMyChatroomInfo(
        chatroomId: String,
        nickname: String
    )

    suspend fun queryUnreadMessageList(
        sessionId: String,
        sessionType: NERoomSessionTypeEnum,
        callback: NECallback<List<NERoomSessionMessage>>,
    )

    suspend fun clearUnreadCount(
        sessionId: String,
        sessionType: NERoomSessionTypeEnum,
        callback: NECallback<Unit>
    )

    /**
     * Unlike the other session calls, this callback reports a Long rather than Unit.
     */
    suspend fun deleteSessionMessage(
        sessionId: String,
        sessionType: NERoomSessionTypeEnum,
        messageIdList: List<String>,
        callback: NECallback<Long>
    )

    suspend fun deleteAllSessionMessage(
        sessionId: String,
        sessionType: NERoomSessionTypeEnum,
        callback: NECallback<Unit>
    )

    /**
     * The whole parameter object is nullable, so implementations must decide what a null query
     * returns.
     */
    suspend fun getSessionMessagesHistory(
        param: NERoomGetSessionMessagesHistoryParam?,
        callback: NECallback<List<NERoomSessionMessage>>,
    )

    /**
     * senderExtension has a default but comes before the required chatroomType. A caller who
     * leaves out senderExtension must therefore pass chatroomType, and any later arguments, by
     * name.
     */
    suspend fun sendChatroomTextMessage(
        chatroomId: String,
        receivers: List<String>?,
        message: String,
        senderExtension: Map<String, Any?>? = null,
        chatroomType: NEChatroomType,
        callback: NECallback<NERoomChatMessage>? = null
    )

    /**
     * Follows the same named-argument rule as the text variant, and adds a messageKey alongside
     * the local image path.
     */
    suspend fun sendChatroomImageMessage(
        chatroomId: String,
        receivers: List<String>?,
        messageKey: String,
        imagePath: String,
        senderExtension: Map<String, Any?>? = null,
        chatroomType: NEChatroomType,
        callback: NECallback<NERoomChatMessage>? = null
    )

    /**
     * Same shape as the image variant, with filePath in place of imagePath.
     */
    suspend fun sendChatroomFileMessage(
        chatroomId: String,
        receivers: List<String>?,
        messageKey: String,
        filePath: String,
        senderExtension: Map<String, Any?>? = null,
        chatroomType: NEChatroomType,
        callback: NECallback<NERoomChatMessage>? = null
    )

    /**
     * This is not a suspend function, so it can be called outside a coroutine. The thumbnail flag
     * is passed straight through, and the callback is optional.
     */
    fun downloadAttachment(
        messageId: String,
        thumbnail: Boolean,
        callback: NECallback<Unit>? = null
    )

    fun cancelDownloadAttachment(
        messageId: String,
        callback: NECallback<Unit>? = null
    )

    suspend fun fetchChatRoomMembers(
        chatroomId: String,
        type: MemberQueryType,
        time: Long,
        limit: Int,
        callback: NECallback<List<ChatRoomMember>>?
    )

    /**
     * Looks up members by an explicit account list instead of the type, time and limit query
     * above.
     */
    suspend fun fetchChatRoomMembersByIds(chatroomId: String, accounts: List<String>, callback: NECallback<List<ChatRoomMember>>?)

    /**
     * Overloaded with the next method. Kotlin picks one at compile time from the static type of
     * options, so a caller holding a supertype reference would not compile.
     */
    suspend fun fetchChatroomHistoryMessages(
        chatroomId: String,
        options: NEHistoryMessageSearchOption,
        roomType: NEChatroomType,
        callback: NECallback<List<NERoomChatMessage>>?
    )

    suspend fun fetchChatroomHistoryMessages(
        chatroomId: String,
        options: NEHistoryMessageSearchOptionByTags,
        roomType: NEChatroomType,
        callback: NECallback<List<NERoomChatMessage>>?
    )

    /**
     * Takes no callback, so the caller gets no signal when leaving completes.
     */
    fun leaveChatroom(chatroomId: String)

    fun addSessionChangeListener(listener: IMRecentSessionListener)

    fun removeSessionChangeListener(listener: IMRecentSessionListener)

    fun addSessionDeletedListener(listener: IMDeletedSessionMessageListener)

    fun removeSessionDeletedListener(listener: IMDeletedSessionMessageListener)

    fun addSessionAllDeletedListener(listener: IMAllDeletedSessionMessageListener)

    fun removeSessionAllDeletedListener(listener: IMAllDeletedSessionMessageListener)

    suspend fun updateChatroomTags(
        chatroomId: String,
        tags: String,
        notifyTargetTags: String?,
        callback: NECallback<Unit>?
    )

    /**
     * The callback yields a String result for the uploaded file.
     */
    suspend fun uploadFile(
        file: File,
        mimeType: String,
        callback: NECallback<String>?,
    )

    suspend fun uploadLogs(callback: NECallback<String>?)

    companion object {

        // Initialized once, when the companion object is first accessed, by reading
        // IMRepositoryImpl.version.
        val version: String = IMRepositoryImpl.version
    }

    /**
     * Takes a single nullable function rather than an add and remove pair. This interface declares
     * no separate method to unregister it.
     */
    fun observePassThroughData(observer: ((String) -> Unit)?)
    /**
     * Like observePassThroughData, this takes one nullable function, here receiving a list of
     * custom session messages.
     */
    fun observeReceiveSessionData(observer: ((List<IMCustomSessionMessage>) -> Unit)?)
}
