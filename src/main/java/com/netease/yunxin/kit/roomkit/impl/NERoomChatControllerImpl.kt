/*
 * Connects a room's IM chatrooms (the common chatroom and the waiting-room chatroom) to room
 * listeners and to API callers. Incoming IM messages reach messageListener, are sorted by chatroom
 * id, turned into room message models and handed as one batch to roomListenerRegistry. Outgoing
 * calls look up the chatroom id in RoomData for the requested NEChatroomType, usually wrap the
 * caller's callback in an ApiEventCallback for reporting, and launch on roomContextScope before
 * calling IMRepository or NimRepository. Chatroom ids are read from roomData on every call, so
 * later changes to RoomData are seen by sends, fetches and incoming routing.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NEErrorCode
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.successWith
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType
import com.netease.nimlib.sdk.chatroom.constant.MemberType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.corekit.im.model.NEHistoryMessageSearchOption
import com.netease.yunxin.kit.corekit.report.ApiEvent
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NEChatroomMemberQueryType
import com.netease.yunxin.kit.roomkit.api.NERoomChatController
import com.netease.yunxin.kit.roomkit.api.NERoomChatEventType
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomMember
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomType
import com.netease.yunxin.kit.roomkit.api.model.NEMessageSearchOrder
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomCustomMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomFileMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomImageMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomMessageListener
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomNotificationMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomTextMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.model.NERoomHistoryMessageSearchOption
import com.netease.yunxin.kit.roomkit.impl.model.RoomCustomMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomFileMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomImageMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberObserverImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomNotificationMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomTextMessages
import com.netease.yunxin.kit.roomkit.impl.repository.NimRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.InRoomReporter
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.utils.RoomUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The caller supplies roomData and roomContextScope and shares them with this controller. Every
 * chatroom id lookup reads roomData, and nearly every IM call runs on roomContextScope, so that
 * scope's lifetime bounds the pending work.
 */
internal class NERoomChatControllerImpl(
  internal val roomData: RoomData,
  private val roomListenerRegistry: ListenerRegistry<NERoomListener>,
  private val imRepository: IMRepository,
  private val retrofitNimService: NimRepository,
  private val roomContextScope: CoroutineScope,
  private val roomApiReporter: InRoomReporter,
  internal val retrofitRoomService: RoomRepository
) : CoroutineRunner(), NERoomChatController, IDestroyable {

  companion object {
    private const val TAG = "RoomChatController"

    /**
     * Both keys are written by buildMessageExtension on send and read back by
     * parseChatroomMessageExtension on receive, so renaming one side breaks sender and recipient
     * attribution.
     */
    internal const val EXTENSION_KEY_FROM_ACCOUNT = "fromAccount"
    internal const val EXTENSION_KEY_TO_ACCOUNTS = "toAccounts"

    /**
     * Returns (fromAccount, toAccounts). A null map or a missing sender key gives an empty
     * fromAccount, and a missing recipient key gives null toAccounts. For example
     * {fromAccount="u1"} yields ("u1", null). The values are expected to be a String and a list of
     * strings, as buildMessageExtension writes them. The list cast is unchecked, so element types
     * are not verified here.
     */
    fun parseChatroomMessageExtension(ext: Map<String?, Any?>?): Pair<String, List<String>?> {
      val fromAccount = ext?.get(EXTENSION_KEY_FROM_ACCOUNT) as String? ?: ""
      val toAccounts: List<String>? = ext?.get(EXTENSION_KEY_TO_ACCOUNTS) as List<String>?
      return Pair(fromAccount, toAccounts)
    }
  }

  /**
   * Captured once at construction. Only the recall request uses it, and it identifies the room to
   * the NIM service.
   */
  private val roomUuid: String = roomData.roomUuid
  var index: Int = 0

  /**
   * Registered in init only when a chatroom exists at construction time. It turns IM chatroom
   * messages into NERoomChatMessage models and forwards attachment transfer progress to room
   * listeners.
   */
  private val messageListener: IMChatroomMessageListener =
    object : IMChatroomMessageListener {
      override fun onReceiveIMChatroomMessage(
        chatroomId: String,
        messages: List<IMChatroomMessage>
      ) {
        // The message's chatroom id decides whether the batch belongs to the common or the waiting
        // room. For any other id the bare return exits onReceiveIMChatroomMessage, so the whole
        // batch is dropped. A null room id never matches because chatroomId is non-null.
        val roomType =
          when (chatroomId) {
            getChatroomId() -> NEChatroomType.COMMON
            getWaitingChatroomId() -> NEChatroomType.WAITING_ROOM
            else -> return
          }
        // Sender and recipients come from the sender extension written by buildMessageExtension,
        // not from IM account fields. Message types with no branch below map to null and are
        // filtered out.
        val mappedMessages = messages.mapNotNull { message ->
          val (fromUserUuid, toUserUuids) = parseChatroomMessageExtension(message.senderExtension)
          // Fall back to the member's name when the message carries no nick
          val fromNick =
            if (message.fromNick.isNullOrEmpty()) {
              // The nick is looked up by the sender's user uuid in the room's member map. When the
              // extension has no sender (so the key is "") or the member is unknown, the nick ends
              // up empty.
              roomData.uid2members[fromUserUuid]?.name ?: ""
            } else {
              // The isNullOrEmpty check above guarantees fromNick is non-null here.
              message.fromNick as String
            }
          // Each IM subtype maps to its room model, and every model is tagged with roomType so
          // listeners can tell common-room messages from waiting-room ones.
          val chatMessage = when (message) {
            is IMChatroomTextMessage -> {
              RoomTextMessages(
                messageUuid = message.uuid,
                fromUserUuid = fromUserUuid,
                fromNick = fromNick,
                fromAvatar = message.fromAvatar,
                toUserUuids = toUserUuids,
                text = message.text,
                timestamp = message.time,
                chatroomType = roomType
              )
            }

            is IMChatroomCustomMessage -> {
              RoomCustomMessages(
                messageUuid = message.uuid,
                fromUserUuid = fromUserUuid,
                fromNick = fromNick,
                fromAvatar = message.fromAvatar,
                toUserUuids = toUserUuids,
                attachStr = message.attachStr,
                timestamp = message.time,
                chatroomType = roomType
              )
            }

            is IMChatroomImageMessage -> {
              // Image messages carry the same attachment fields as file messages plus width and
              // height.
              RoomImageMessages(
                messageUuid = message.uuid,
                fromUserUuid = fromUserUuid,
                fromNick = fromNick,
                fromAvatar = message.fromAvatar,
                toUserUuids = toUserUuids,
                messageTime = message.time,
                displayName = message.displayName,
                extension = message.extension,
                md5 = message.md5,
                url = message.url,
                size = message.size,
                thumbPath = message.thumbPath,
                path = message.path,
                width = message.width,
                height = message.height,
                chatroomType = roomType
              )
            }

            is IMChatroomFileMessage -> {
              RoomFileMessages(
                messageUuid = message.uuid,
                fromUserUuid = fromUserUuid,
                fromNick = fromNick,
                fromAvatar = message.fromAvatar,
                toUserUuids = toUserUuids,
                messageTime = message.time,
                displayName = message.displayName,
                extension = message.extension,
                md5 = message.md5,
                url = message.url,
                size = message.size,
                thumbPath = message.thumbPath,
                path = message.path,
                chatroomType = roomType
              )
            }

            is IMChatroomNotificationMessage -> {
              // Only member enter, member exit and recall notifications map to a specific event.
              // Every other IM notification type becomes UNDEFINED but is still delivered.
              val chatroomNotificationType =
                when (message.notificationType) {
                  NotificationType.ChatRoomMemberIn -> NERoomChatEventType.ENTER
                  NotificationType.ChatRoomMemberExit -> NERoomChatEventType.EXIT
                  NotificationType.ChatRoomRecall -> NERoomChatEventType.RECALL
                  else -> NERoomChatEventType.UNDEFINED
                }

              // Unlike the other branches, operator and targets use the IM fromAccount, fromNick
              // and toAccounts directly rather than the extension. Each target's nick is taken
              // from toNicks at the first index of that account, so with toAccounts [a, b, a] the
              // second "a" also gets toNicks[0]. A null toNicks gives empty nicks.
              RoomNotificationMessages(
                messageUuid = message.uuid,
                fromUserUuid = fromUserUuid,
                fromNick = fromNick,
                fromAvatar = message.fromAvatar,
                toUserUuids = toUserUuids,
                timestamp = message.time,
                type = chatroomNotificationType,
                operator =
                  message.fromAccount?.let {
                    // No operator is set when the notification has no fromAccount. The raw
                    // fromNick is used here, not the member-name fallback computed above.
                    RoomMemberObserverImpl(
                      it,
                      message.fromNick ?: ""
                    )
                  },
                targets =
                  message.toAccounts?.let { toAccounts ->
                    toAccounts.map { account ->
                      RoomMemberObserverImpl(
                        account,
                        message.toNicks?.get(toAccounts.indexOf(account)) ?: ""
                      )
                    }
                  },
                recallMessageUuid = message.recalledMessageId,
                chatroomType = roomType
              )
            }

            else -> null
          }
          // The safe cast turns any result that is not an NERoomChatMessage into null, and
          // mapNotNull then drops it.
          chatMessage as? NERoomChatMessage
        }

        // Listeners receive a single call per IM batch and no call when nothing mapped, for
        // example a batch made only of unsupported types.
        if (mappedMessages.isNotEmpty()) {
          roomListenerRegistry.notifyListeners { it.onReceiveChatroomMessages(mappedMessages) }
        }
      }

      // Progress is forwarded for any messageUuid without a chatroom check, because the event does
      // not carry a chatroom id.
      override fun onIMMessageAttachmentProgress(messageUuid: String, transferred: Long, total: Long) {
        roomListenerRegistry.notifyListeners {
          it.onChatroomMessageAttachmentProgress(messageUuid, transferred, total)
        }
      }
    }

  /**
   * Registration happens only here. If neither chatroom id exists at construction, incoming
   * messages are never delivered, even if an id is set later.
   */
  init {
    if (isSupported()) {
      imRepository.addChatroomMessageListener(messageListener)
    }
  }

  /**
   * Removes the listener even if init never added it. It then leaves only the common chatroom with
   * no callback, so a joined waiting-room chatroom is not left here.
   */
  override fun destroy() {
    imRepository.removeChatroomMessageListener(messageListener)
    leaveChatroom(null)
  }

  /**
   * The sender's user uuid is always included. Recipients are added only for a non-empty list, so
   * a broadcast (null or empty receivers) parses back as toAccounts == null on the receiving side.
   */
  private fun buildMessageExtension(receivers: List<String>?) = HashMap<String, Any?>().apply {
    put(EXTENSION_KEY_FROM_ACCOUNT, roomData.localMember.userUuid)
    if (!receivers.isNullOrEmpty()) {
      put(EXTENSION_KEY_TO_ACCOUNTS, receivers)
    }
  }

  /**
   * Returns null when RoomData has no id for that room type. Every public caller turns that null
   * into NEErrorCode.CHATROOM_NOT_EXISTS. A non-null empty id is passed through unchanged.
   */
  private fun getChatroomIdByType(roomType: NEChatroomType) = when(roomType) {
    NEChatroomType.COMMON -> getChatroomId()
    NEChatroomType.WAITING_ROOM -> getWaitingChatroomId()
  }

  /**
   * Runs synchronously on the caller's thread with no coroutine. The false argument is passed to
   * IMRepository unchanged, and result and failure are reported through ApiEventCallback.
   */
  override fun downloadAttachment(messageUuid: String, callback: NECallback<Unit>?) {
    RoomLog.api(TAG, "Download attachment: messageUuid=$messageUuid")
    val apiCallback =
      ApiEventCallback(
        roomApiReporter,
        ApiEvent("downloadAttachment").also { it.addParam("messageUuid", messageUuid) },
        callback
      )
    if (isSupported()) {
      imRepository.downloadAttachment(messageUuid, false, apiCallback)
    } else {
      apiCallback.onResult(-1, "Feature unsupported")
    }
  }

  override fun cancelDownloadAttachment(messageUuid: String, callback: NECallback<Unit>?) {
    RoomLog.api(TAG, "Cancel download attachment: messageUuid=$messageUuid")
    val apiCallback =
      ApiEventCallback(
        roomApiReporter,
        ApiEvent("cancelDownloadAttachment").also { it.addParam("messageUuid", messageUuid) },
        callback
      )
    if (isSupported()) {
      imRepository.cancelDownloadAttachment(messageUuid, apiCallback)
    } else {
      apiCallback.onResult(-1, "Feature unsupported")
    }
  }

  /**
   * The log line always shows the common chatroom id, even when options asks for the waiting room.
   * The query itself uses the id for options.chatroomType.
   */
  override fun fetchChatroomHistoryMessages(
    options: NERoomHistoryMessageSearchOption,
    callback: NECallback<List<NERoomChatMessage>>?
  ) {
    RoomLog.api(TAG, "fetchChatroomHistoryMessages: chatroomId=${getChatroomId()}, options=$options")
    val chatroomId = getChatroomIdByType(options.chatroomType)
    if (chatroomId != null) {
      // Only text, file, image and notification messages are requested, so custom messages never
      // appear in history results. The anonymous callback forwards the result unchanged and,
      // unlike most methods here, does not go through ApiEventCallback.
      roomContextScope.launch {
        imRepository.fetchChatroomHistoryMessages(
          chatroomId,
          NEHistoryMessageSearchOption(
            options.startTime,
            options.limit,
            when (options.order) {
              // FORWARD maps to QUERY_OLD and BACKWARD maps to QUERY_NEW. The order enum is mapped
              // in full, so adding a value breaks compilation here.
              NEMessageSearchOrder.FORWARD -> QueryDirectionEnum.QUERY_OLD
              NEMessageSearchOrder.BACKWARD -> QueryDirectionEnum.QUERY_NEW
            },
            arrayOf(
              MsgTypeEnum.text,
              MsgTypeEnum.file,
              MsgTypeEnum.image,
              MsgTypeEnum.notification,
            )
          ),
          options.chatroomType,
          object : NECallback<List<NERoomChatMessage>> {
            override fun onResult(code: Int, message: String?, data: List<NERoomChatMessage>?) {
              callback?.onResult(code, message, data)
            }
          }
        )
      }
    } else {
      // A missing chatroom is reported synchronously on the caller's thread and is not sent to the
      // API reporter.
      callback?.let { it.onResult(NEErrorCode.CHATROOM_NOT_EXISTS) }
    }
  }

  override fun fetchChatroomMembers(
    type: NEChatroomMemberQueryType,
    limit: Int,
    callback: NECallback<List<NEChatroomMember>>?
  ) {
    RoomLog.api(TAG, "fetchChatroomMembers: type=$type, limit=$limit")
    // This overload and the next one only fill in defaults (the common room, then no lastMember)
    // and delegate to the paginated version below.
    this.fetchChatroomMembers(type, limit, NEChatroomType.COMMON, callback)
  }

  override fun fetchChatroomMembers(
    type: NEChatroomMemberQueryType,
    limit: Int,
    roomType: NEChatroomType,
    callback: NECallback<List<NEChatroomMember>>?
  ) {
    RoomLog.api(TAG, "fetchChatroomMembers: type=$type, limit=$limit, roomType=$roomType")
    fetchChatroomMembers(type, limit, roomType, null, callback)
  }

  /**
   * Paged member query. lastMember is the user uuid of the final member of the previous page, and
   * a null or empty value starts from the beginning.
   */
  override fun fetchChatroomMembers(
    type: NEChatroomMemberQueryType,
    limit: Int,
    roomType: NEChatroomType,
    lastMember: String?,
    callback: NECallback<List<NEChatroomMember>>?
  ) {
    RoomLog.api(
      TAG,
      "fetchChatroomMembers: type=$type, limit=$limit, roomType=$roomType, lastMember=$lastMember"
    )
    val chatroomId = getChatroomIdByType(roomType)
    if (chatroomId != null) {
      roomContextScope.launch {
        // The ApiEventCallback is created inside the coroutine, so the API event starts only once
        // the launch has run. It records type and limit but not roomType or lastMember.
        val apiEventCallback =
          ApiEventCallback(
            roomApiReporter,
            ApiEvent("fetchChatroomMembers").also {
              it.addParam("type", type)
              it.addParam("limit", limit)
            },
            callback
          )
        // One-to-one mapping from the room-kit query type to the IM MemberQueryType.
        val queryType: MemberQueryType =
          when (type) {
            NEChatroomMemberQueryType.GUEST_DESC -> MemberQueryType.GUEST_DESC
            NEChatroomMemberQueryType.GUEST_ASC -> MemberQueryType.GUEST_ASC
            NEChatroomMemberQueryType.NORMAL -> MemberQueryType.NORMAL
            NEChatroomMemberQueryType.ONLINE_NORMAL -> MemberQueryType.ONLINE_NORMAL
          }
        // The IM query pages by a time anchor, not by account, so the last member's record is
        // fetched first to read its times. If the lookup succeeds but returns nothing, firstOrNull
        // gives null and paging restarts from time 0. A lookup error ends the call with that
        // error.
        if (!lastMember.isNullOrEmpty()) {
          // Resolve the last member first so the next page starts after it
          imRepository.fetchChatRoomMembersByIds(
            chatroomId,
            listOf(lastMember),
            object : NECallback<List<ChatRoomMember>> {
              override fun onResult(code: Int, message: String?, data: List<ChatRoomMember>?) {
                if (code == 0) {
                  realFetchMembers(chatroomId, queryType, data?.firstOrNull(), limit, apiEventCallback)
                } else {
                  apiEventCallback.onResult(code, message, null)
                }
              }
            }
          )
        } else {
          realFetchMembers(chatroomId, queryType, null, limit, apiEventCallback)
        }
      }
    } else {
      callback?.let { it.onResult(NEErrorCode.CHATROOM_NOT_EXISTS) }
    }
  }

  /**
   * waitingRoomState is always present on RoomData, but its chatroomId may be null.
   */
  private fun getWaitingChatroomId(): String? {
    return roomData.waitingRoomState.chatroomId
  }

  /**
   * chatroomState itself may be null, and then no common chatroom exists.
   */
  private fun getChatroomId(): String? {
    return roomData.chatroomState?.chatroomId
  }

  /**
   * Derives the time anchor from the previous page's last member. A null member or an UNKNOWN type
   * gives 0 (first page), GUEST and ANONYMOUS use enterTime, and every other type uses updateTime.
   * For example, a guest that entered at 1700 makes the next page query from 1700. The !!
   * operators cannot fail, because a null member gives a null memberType, which the first branch
   * handles.
   */
  fun realFetchMembers(
    chatroomId: String,
    type: MemberQueryType,
    member: ChatRoomMember?,
    limit: Int,
    eventCallback: NECallback<List<NEChatroomMember>>
  ) {
    val time =
      when (member?.memberType) {
        null,
        MemberType.UNKNOWN -> 0L
        MemberType.GUEST,
        MemberType.ANONYMOUS -> member!!.enterTime
        else -> member!!.updateTime
      }
    // Launched again because this method is also called from the IM lookup callback, which is
    // outside the original coroutine.
    roomContextScope.launch {
      imRepository.fetchChatRoomMembers(
        chatroomId,
        type,
        time,
        limit,
        RealFetchMembersCallback(eventCallback)
      )
    }
  }

  /**
   * Built only from the room context's in-memory member state, with no IM request. The context is
   * looked up through the NERoomKit service by roomUuid and cast to RoomContextImpl. Remote banned
   * members come first and the local member is appended last when banned. Success is reported with
   * code 0.
   */
  override fun getChatBannedMembers(callback: NECallback<List<NERoomMember>>) {
    RoomLog.api(TAG, "getChatBannedMembers，callback=$callback")
    roomContextScope.launch {
      if (isSupported()) {
        val roomContext =
          NERoomKit.instance.getService(NERoomService::class.java)
            .getRoomContext(roomData.roomUuid) as RoomContextImpl
        val users = mutableListOf<NERoomMember>()
        roomContext.remoteMembers.forEach {
          if (it.isChatBanned) {
            users.add(it)
          }
        }
        if (roomContext.localMember.isChatBanned) {
          users.add(roomContext.localMember)
        }
        callback.onResult(0, "", users)
      } else {
        callback.onResult(-1, "Feature unsupported")
      }
    }
  }

  /**
   * True when either the common or the waiting chatroom id is non-empty. This alone does not
   * ensure the chatroom type a caller asks for exists, which is why callers also null-check the id
   * for their type.
   */
  override fun isSupported() =
    !getChatroomId().isNullOrEmpty() || !getWaitingChatroomId().isNullOrEmpty()

  override fun joinChatroom(callback: NECallback<Unit>?) {
    RoomLog.api(TAG, "joinChatroom")
    this.joinChatroom(NEChatroomType.COMMON, callback)
  }

  /**
   * The chatroom id is checked before launching, so a missing chatroom is reported synchronously.
   * The join sends the local member's name and avatar, plus tags derived from the member's role
   * name, so chat tags follow the role at join time.
   */
  override fun joinChatroom(chatroomType: NEChatroomType, callback: NECallback<Unit>?) {
    RoomLog.api(TAG, "joinChatroom chatroomType = $chatroomType")
    val chatroomId = getChatroomIdByType(chatroomType)
    if (chatroomId != null) {
      roomContextScope.launch {
        val apiEventCallback =
          ApiEventCallback(roomApiReporter, ApiEvent("joinChatroom"), callback)
        if (isSupported()) {
          imRepository.joinChatroom(
            chatroomId,
            roomData.localMember.name,
            roomData.localMember.avatar,
            RoomUtils.getChatroomTags(roomData.localMember.role.name),
            RoomUtils.getChatroomNotifyTags(),
            apiEventCallback
          )
        } else {
          apiEventCallback.onResult(-1, "Feature unsupported")
        }
      }
    } else {
      callback?.let { it.onResult(NEErrorCode.CHATROOM_NOT_EXISTS) }
    }
  }

  override fun leaveChatroom(callback: NECallback<Unit>?) {
    RoomLog.api(TAG, "leaveChatroom")
    this.leaveChatroom(NEChatroomType.COMMON, callback)
  }

  /**
   * Runs synchronously with no coroutine and no support check. Success is reported as soon as the
   * leave call returns, without waiting for any IM-side result. destroy relies on this with a null
   * callback.
   */
  override fun leaveChatroom(chatroomType: NEChatroomType, callback: NECallback<Unit>?) {
    val apiEventCallback =
      ApiEventCallback(roomApiReporter, ApiEvent("leaveChatroom chatroomType:$chatroomType"), callback)
    val chatroomId = getChatroomIdByType(chatroomType)
    if (chatroomId != null) {
      imRepository.leaveChatroom(chatroomId)
      apiEventCallback.successWith(Unit)
    } else {
      apiEventCallback.onResult(NEErrorCode.CHATROOM_NOT_EXISTS)
    }
  }

  override fun recallChatroomMessage(messageUuid: String, messageTime: Long, callback: NECallback<Unit>?) {
    RoomLog.api("RtcControllerImpl", "recallChatroomMessage")
    recallChatroomMessage(messageUuid, messageTime, NEChatroomType.COMMON, callback)
  }

  /**
   * The recall is an HTTP request through NimRepository that sends roomUuid together with the
   * chatroom id. The response's code and msg are passed to the callback, and a null response gives
   * code -1. The callback is not wrapped for API reporting.
   */
  override fun recallChatroomMessage(messageUuid: String, messageTime: Long, chatroomType: NEChatroomType, callback: NECallback<Unit>?) {
    RoomLog.api("RtcControllerImpl", "recallChatroomMessage chatroomType=$chatroomType")
    val chatroomId = getChatroomIdByType(chatroomType)
    if (chatroomId != null) {
      roomContextScope.launch {
        if (isSupported()) {
          retrofitNimService.recallChatroomMessage(
            roomUuid,
            chatroomId,
            messageUuid,
            messageTime
          ).let { callback?.onResult(it?.code ?: -1, it?.msg) }
        } else {
          callback?.let { it.onResult(-1, "Feature unsupported") }
        }
      }
    } else {
      callback?.let { it.onResult(NEErrorCode.CHATROOM_NOT_EXISTS) }
    }
  }

  override fun sendBroadcastTextMessage(message: String, callback: NECallback<NERoomChatMessage>?) {
    RoomLog.api(TAG, "sendBroadcastTextMessage: message=$message")
    sendBroadcastTextMessage(message, NEChatroomType.COMMON, callback)
  }

  /**
   * Broadcast means no receivers, so buildMessageExtension writes no recipient key.
   */
  override fun sendBroadcastTextMessage(message: String, chatroomType: NEChatroomType, callback: NECallback<NERoomChatMessage>?) {
    RoomLog.api(TAG, "sendBroadcastTextMessage: message=$message chatroomType=$chatroomType")
    val apiEventCallback =
      ApiEventCallback(roomApiReporter, ApiEvent("sendBroadcastTextMessage"), callback)
    sendTextMessageInner(null, message, chatroomType, apiEventCallback)
  }

  override fun sendDirectTextMessage(userUuid: String, message: String, callback: NECallback<NERoomChatMessage>?) {
    RoomLog.api(TAG, "sendDirectTextMessage: userUuid=$userUuid")
    this.sendDirectTextMessage(userUuid, message, NEChatroomType.COMMON, callback)
  }

  /**
   * A direct message is a group send with exactly one receiver.
   */
  override fun sendDirectTextMessage(userUuid: String, message: String, chatroomType: NEChatroomType, callback: NECallback<NERoomChatMessage>?) {
    RoomLog.api(TAG, "sendDirectTextMessage: userUuid=$userUuid chatroomType=$chatroomType")
    val apiEventCallback =
      ApiEventCallback(
        roomApiReporter,
        ApiEvent("sendDirectTextMessage").also { it.addParam("userUuid", userUuid) },
        callback
      )
    sendTextMessageInner(listOf(userUuid), message, chatroomType, apiEventCallback)
  }

  override fun sendFileMessage(
    messageUuid: String,
    filePath: String,
    userUuids: List<String>?,
    callback: NECallback<NERoomChatMessage>?
  ) {
    RoomLog.api(TAG, "sendFileMessage: userUuids=$userUuids, filePath=$filePath")
    sendFileMessage(messageUuid, filePath, userUuids, NEChatroomType.COMMON, callback)
  }

  /**
   * Receivers go to IMRepository and are also written into the message extension, so recipients
   * can be read from either place. The chatroom id is checked before launch, so
   * CHATROOM_NOT_EXISTS reaches the unwrapped callback synchronously.
   */
  override fun sendFileMessage(
    messageUuid: String,
    filePath: String,
    userUuids: List<String>?,
    chatroomType: NEChatroomType,
    callback: NECallback<NERoomChatMessage>?
  ) {
    RoomLog.api(TAG, "sendFileMessage: userUuids=$userUuids, filePath=$filePath chatroomType=$chatroomType")
    val chatroomId = getChatroomIdByType(chatroomType)
    if (chatroomId != null) {
      roomContextScope.launch {
        val apiEventCallback =
          ApiEventCallback(
            roomApiReporter,
            ApiEvent("sendFileMessage").also {
              it.addParam("filePath", filePath)
              it.addParam("messageUuid", messageUuid)
              it.addParam("userUuids", userUuids)
            },
            callback
          )
        if (isSupported()) {
          imRepository.sendChatroomFileMessage(
            chatroomId,
            userUuids,
            messageUuid,
            filePath,
            buildMessageExtension(userUuids),
            chatroomType,
            apiEventCallback
          )
        } else {
          apiEventCallback.onResult(-1, "Feature unsupported")
        }
      }
    } else {
      callback?.let { it.onResult(NEErrorCode.CHATROOM_NOT_EXISTS) }
    }
  }

  override fun sendGroupTextMessage(
    userUuids: List<String>,
    message: String,
    callback: NECallback<NERoomChatMessage>?
  ) {
    RoomLog.api(TAG, "sendGroupTextMessage: userUuids=$userUuids")
    sendGroupTextMessage(userUuids, message, NEChatroomType.COMMON, callback)
  }

  /**
   * Reports the receiver list with the API event, then follows the same send path as direct and
   * broadcast messages.
   */
  override fun sendGroupTextMessage(
    userUuids: List<String>,
    message: String,
    chatroomType: NEChatroomType,
    callback: NECallback<NERoomChatMessage>?
  ) {
    RoomLog.api(TAG, "sendGroupTextMessage: userUuids=$userUuids chatroomType=$chatroomType")
    val apiEventCallback =
      ApiEventCallback(
        roomApiReporter,
        ApiEvent("sendGroupTextMessage").also { it.addParam("userUuids", userUuids) },
        callback
      )
    sendTextMessageInner(userUuids, message, chatroomType, apiEventCallback)
  }

  override fun sendImageMessage(
    messageUuid: String,
    imagePath: String,
    userUuids: List<String>?,
    callback: NECallback<NERoomChatMessage>?
  ) {
    RoomLog.api(TAG, "sendImageMessage: userUuids=$userUuids, filePath=$imagePath")
    sendImageMessage(messageUuid, imagePath, userUuids, NEChatroomType.COMMON, callback)
  }

  /**
   * Follows the same flow as sendFileMessage. Only imagePath and messageUuid are recorded in the
   * API event.
   */
  override fun sendImageMessage(
    messageUuid: String,
    imagePath: String,
    userUuids: List<String>?,
    chatroomType: NEChatroomType,
    callback: NECallback<NERoomChatMessage>?
  ) {
    RoomLog.api(TAG, "sendImageMessage: userUuids=$userUuids, filePath=$imagePath chatroomType=$chatroomType")
    val chatroomId = getChatroomIdByType(chatroomType)
    if (chatroomId != null) {
      roomContextScope.launch {
        val apiEventCallback =
          ApiEventCallback(
            roomApiReporter,
            ApiEvent("sendImageMessage").also {
              it.addParam("imagePath", imagePath)
              it.addParam("messageUuid", messageUuid)
            },
            callback
          )
        if (isSupported()) {
          imRepository.sendChatroomImageMessage(
            chatroomId,
            userUuids,
            messageUuid,
            imagePath,
            buildMessageExtension(userUuids),
            chatroomType,
            apiEventCallback
          )
        } else {
          apiEventCallback.onResult(-1, "Feature unsupported")
        }
      }
    } else {
      callback?.let { it.onResult(NEErrorCode.CHATROOM_NOT_EXISTS) }
    }
  }

  /**
   * Targets only the common chatroom, even when only a waiting-room chatroom exists. The callback
   * is not wrapped for API reporting.
   */
  fun updateChatroomTags(tags: String, notifyTags: String?, callback: NECallback<Unit>?) {
    roomContextScope.launch {
      val chatroomId = getChatroomId()
      if (isSupported() && chatroomId != null) {
        imRepository.updateChatroomTags(chatroomId, tags, notifyTags, callback)
      } else {
        callback?.let { it.onResult(-1, "Feature unsupported") }
      }
    }
  }

  /**
   * After the support check on roomContextScope, the mute runs in this controller's own
   * launch(callback) block. Its result is not reported from this method.
   */
  override fun banMemberChat(
    userUuid: String,
    duration: Long,
    notifyExt: String?,
    callback: NECallback<Unit>?
  ) {
    RoomLog.api(
      TAG,
      "banMemberChat: userUuids=$userUuid, duration=$duration，notifyExt=$notifyExt，callback=$callback"
    )
    roomContextScope.launch {
      if (isSupported()) {
        this@NERoomChatControllerImpl.launch(callback) {
          muteMemberChat(userUuid, duration, notifyExt)
        }
      } else {
        callback?.let { it.onResult(-1, "Feature unsupported") }
      }
    }
  }

  /**
   * Mirrors banMemberChat, calling unmuteMemberChat instead.
   */
  override fun unbanMemberChat(userUuid: String, notifyExt: String?, callback: NECallback<Unit>?) {
    RoomLog.api(
      TAG,
      "unbanMemberChat: userUuids=$userUuid，notifyExt=$notifyExt，callback=$callback"
    )
    roomContextScope.launch {
      if (isSupported()) {
        this@NERoomChatControllerImpl.launch(callback) {
          unmuteMemberChat(userUuid, notifyExt)
        }
      } else {
        callback?.let { it.onResult(-1, "Feature unsupported") }
      }
    }
  }

  /**
   * Shared by the broadcast, direct and group senders, which have already wrapped the callback in
   * an ApiEventCallback. Because of that, even the synchronous CHATROOM_NOT_EXISTS result below is
   * reported as an API event here.
   */
  private fun sendTextMessageInner(
    receivers: List<String>?,
    message: String,
    chatroomType: NEChatroomType,
    callback: NECallback<NERoomChatMessage>?
  ) {
    val chatroomId = getChatroomIdByType(chatroomType)
    if (chatroomId != null) {
      roomContextScope.launch {
        if (isSupported()) {
          imRepository.sendChatroomTextMessage(
            chatroomId,
            receivers,
            message,
            buildMessageExtension(receivers),
            chatroomType,
            callback
          )
        } else {
          callback?.let { it.onResult(-1, "Feature unsupported") }
        }
      }
    } else {
      callback?.let { it.onResult(NEErrorCode.CHATROOM_NOT_EXISTS) }
    }
  }

  /**
   * Fire-and-forget. No result is returned, and nothing happens when chat is unsupported.
   */
  private fun updateChatroomInfo(chatroomId: String, nickname: String) {
    roomContextScope.launch {
      if (isSupported()) imRepository.updateMyChatroomInfo(chatroomId, nickname)
    }
  }

  /**
   * Updates the nickname in each chatroom that has an id. When both exist, the common and waiting
   * chatrooms are updated independently.
   */
  internal fun updateMyChatroomNickname(nickname: String) {
    getChatroomId()?.also {
      updateChatroomInfo(it, nickname)
    }
    getWaitingChatroomId()?.also {
      updateChatroomInfo(it, nickname)
    }
  }
}
