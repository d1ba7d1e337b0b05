/*
 * Bridges chat calls from Flutter, arriving through the Pigeon RoomChatControllerApi channel, to
 * the chat controller of a room held by the room kit's NERoomService. Each handler turns the Long
 * codes sent from Dart into room kit enums and looks up the room context by roomUuid. It then
 * calls the matching chatController method and either passes simpleCallback(result) or builds a
 * Pigeon response from the callback's code, message and payload. Handlers run only between
 * registration and unregistration on the engine's binary messenger. A missing room context is
 * answered with code -1 or roomContextNotFound rather than an error.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.kit.roomkit.api.NEChatroomMemberQueryType
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomMember
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomType
import com.netease.yunxin.kit.roomkit.api.model.NEMessageSearchOrder
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import com.netease.yunxin.kit.roomkit.impl.model.NERoomHistoryMessageSearchOption
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding

/**
 * Keeps no per-room state: every call resolves its room afresh from roomService, so a room context
 * that appears or disappears between calls is seen on the next call.
 */
class RoomChatControllerPlatform : Pigeon.RoomChatControllerApi, IPlatform {

  /**
   * Resolved on first use rather than at construction, so NERoomKit.instance is only asked for the
   * service once a handler runs; later calls reuse the same service object.
   */
  private val roomService by lazy { NERoomKit.instance.getService(NERoomService::class.java) }

  override fun onAttachedToEngine(binding: FlutterPluginBinding) {
    // Passing this makes the messenger route RoomChatControllerApi calls from Dart to the
    // overrides below until setUp is called again.
    Pigeon.RoomChatControllerApi.setUp(binding.binaryMessenger, this)
  }

  override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
    // Passing null clears the handler for this messenger, so calls made after detaching no longer
    // reach this object.
    Pigeon.RoomChatControllerApi.setUp(binding.binaryMessenger, null)
  }

  /**
   * Builds the member response used both for a real callback and for the missing-context case; a
   * null member list yields an empty list rather than null, and code is widened from Int to Long
   * for the Pigeon field.
   */
  private fun chatRoomMembersResponse(
    code: Int,
    msg: String?,
    chatRoomMembers: List<NEChatroomMember>?
  ): Pigeon.ChatRoomMembersResponse {
    var members = ArrayList<Pigeon.ChatRoomMember>()
    chatRoomMembers?.forEach {
      // Only uuid, nick and avatar are copied into the Pigeon member.
      val m = Pigeon.ChatRoomMember.Builder()
        .setUuid(it.uuid)
        .setNick(it.nick)
        .setAvatar(it.avatar)
        .build()
      members.add(m)
    }
    val resp = Pigeon.ChatRoomMembersResponse.Builder()
      .setCode(code.toLong())
      .setMsg(msg)
      .setChatRoomMembers(members)
      .build()
    return resp
  }

  override fun cancelDownloadAttachment(
    roomUuid: String,
    messageUuid: String,
    result: Pigeon.Result<Pigeon.SimpleResponse?>
  ) {
    // The elvis branch runs when the chain yields null, as when getRoomContext finds no room for
    // roomUuid or the room has no chatController; the reply is then roomContextNotFound instead of
    // the callback's result.
    roomService.getRoomContext(roomUuid)?.chatController?.cancelDownloadAttachment(
      messageUuid,
      simpleCallback(result)
    ) ?: result.success(roomContextNotFound)
  }

  override fun downloadAttachment(
    roomUuid: String,
    messageUuid: String,
    result: Pigeon.Result<Pigeon.SimpleResponse?>
  ) {
    // Same lookup and fallback as cancelDownloadAttachment; only the controller method differs.
    roomService.getRoomContext(roomUuid)?.chatController?.downloadAttachment(
      messageUuid,
      simpleCallback(result)
    ) ?: result.success(roomContextNotFound)
  }

  override fun fetchChatRoomMembers(
    roomUuid: String,
    memberType: Long,
    limit: Long,
    chatroomType: Long,
    anchor: String?,
    result: Pigeon.Result<Pigeon.ChatRoomMembersResponse?>
  ) {
    // memberType 1, 2 and 3 pick the online-normal and the two guest orderings; 0 and any other
    // value, such as 7, fall back to NORMAL, so an unknown type still runs a query.
    val queryType = when (memberType) {
      1L -> NEChatroomMemberQueryType.ONLINE_NORMAL
      2L -> NEChatroomMemberQueryType.GUEST_DESC
      3L -> NEChatroomMemberQueryType.GUEST_ASC
      else -> NEChatroomMemberQueryType.NORMAL
    }
    // Only 0 and 1 map to a chatroom type; for any other value, such as 2, the elvis returns from
    // the method before the room lookup, and result is never called.
    val roomType = when (chatroomType) {
      0L -> NEChatroomType.COMMON
      1L -> NEChatroomType.WAITING_ROOM
      else -> null
    } ?: return
    // limit is narrowed with toInt, which keeps the low 32 bits, so 100 stays 100 but 4294967297
    // becomes 1; anchor is passed through unchanged, including null. When the lookup fails, the
    // reply has code -1 and an empty member list.
    roomService.getRoomContext(roomUuid)?.chatController?.fetchChatroomMembers(
      queryType,
      limit.toInt(),
      roomType,
      anchor
    ) { code, msg, chatRoomMembers ->
      result.success(
        chatRoomMembersResponse(
          code,
          msg,
          chatRoomMembers
        )
      )
    } ?: result.success(chatRoomMembersResponse(-1, "Room context not found", null))
  }

  override fun fetchChatroomHistoryMessages(
    roomUuid: String,
    option: Pigeon.ChatroomHistoryMessageSearchOption,
    result: Pigeon.Result<Pigeon.ChatRoomMessagesResponse?>
  ) {
    // order 1 selects BACKWARD; 0 and every other value select FORWARD.
    val order = when (option.order) {
      0L -> NEMessageSearchOrder.FORWARD
      1L -> NEMessageSearchOrder.BACKWARD
      else -> NEMessageSearchOrder.FORWARD
    }
    // chatroomType must be 0 or 1: any other value leaves the when at null, and the !! throws a
    // NullPointerException before the room is looked up.
    val currentOption = NERoomHistoryMessageSearchOption(
      option.startTime.toLong(),
      option.limit.toInt(),
      order,
      when (option.chatroomType) {
        0L -> NEChatroomType.COMMON
        1L -> NEChatroomType.WAITING_ROOM
        else -> null
      }!!
    )
    // A null message list from the callback is sent as an empty list, and each message is
    // converted with mapToRoomMessage in its original order; a missing room gives code -1 with no
    // messages set.
    roomService.getRoomContext(roomUuid)?.chatController?.fetchChatroomHistoryMessages(currentOption) { code, msg, roomHistoryMessages ->
      result.success(
        Pigeon.ChatRoomMessagesResponse.Builder()
          .setCode(code.toLong())
          .setMsg(msg)
          .setMessages(
            roomHistoryMessages?.map {
              it.mapToRoomMessage()
            } ?: ArrayList()
          )
          .build()
      )
    } ?: result.success(
      Pigeon.ChatRoomMessagesResponse.Builder().setCode(-1).setMsg("Room context not found").build()
    )
  }

  override fun joinChatroom(
    roomUuid: String,
    chatroomType: Long,
    result: Pigeon.Result<Pigeon.SimpleResponse?>
  ) {
    val type = when (chatroomType) {
      0L -> NEChatroomType.COMMON
      1L -> NEChatroomType.WAITING_ROOM
      else -> null
    }
    // An unknown chatroom type is answered like a missing room context
    type?.let {
      // The let's value is the call chain's, so a missing room context or chatController also
      // yields null and falls through to the same roomContextNotFound reply.
      roomService.getRoomContext(roomUuid)?.chatController?.joinChatroom(it, simpleCallback(result))
    } ?: result.success(roomContextNotFound)
  }

  override fun leaveChatroom(
    roomUuid: String,
    chatroomType: Long,
    result: Pigeon.Result<Pigeon.SimpleResponse?>
  ) {
    val type = when (chatroomType) {
      0L -> NEChatroomType.COMMON
      1L -> NEChatroomType.WAITING_ROOM
      else -> null
    }
    // An unknown chatroom type is answered like a missing room context
    type?.let {
      // As with joining, a missing context falls through the let to the roomContextNotFound reply.
      roomService.getRoomContext(roomUuid)?.chatController?.leaveChatroom(it, simpleCallback(result))
    } ?: result.success(roomContextNotFound)
  }

  override fun recallChatroomMessage(
    roomUuid: String,
    messageId: String,
    reason: Long,
    chatroomType: Long,
    result: Pigeon.Result<Pigeon.SimpleResponse?>
  ) {
    // Unlike joinChatroom, an unknown chatroomType here returns early without replying; reason is
    // passed on as the Long received.
    val type = when (chatroomType) {
      0L -> NEChatroomType.COMMON
      1L -> NEChatroomType.WAITING_ROOM
      else -> null
    } ?: return
    roomService.getRoomContext(roomUuid)?.chatController?.recallChatroomMessage(
      messageId,
      reason,
      type,
      simpleCallback(result)
    ) ?: result.success(roomContextNotFound)
  }

  override fun sendBroadcastTextMessage(
    roomUuid: String,
    message: String,
    chatroomType: Long,
    result: Pigeon.Result<Pigeon.ChatRoomMessageResponse?>
  ) {
    val type = when (chatroomType) {
      0L -> NEChatroomType.COMMON
      1L -> NEChatroomType.WAITING_ROOM
      else -> null
    } ?: return
    // When present, the callback's message is converted with mapToRoomMessage; a null message
    // leaves the message field null alongside code and msg.
    roomService.getRoomContext(roomUuid)?.chatController?.sendBroadcastTextMessage(
      message,
      type
    ) { code, msg, roomMessage ->
      result.success(
        Pigeon.ChatRoomMessageResponse.Builder()
          .setCode(code.toLong())
          .setMsg(msg)
          .setMessage(roomMessage?.mapToRoomMessage())
          .build()
      )
    } ?: result.success(
      Pigeon.ChatRoomMessageResponse.Builder().setCode(-1).setMsg("Room context not found").build()
    )
  }

  override fun sendDirectTextMessage(
    roomUuid: String,
    userUuid: String,
    message: String,
    chatroomType: Long,
    result: Pigeon.Result<Pigeon.ChatRoomMessageResponse?>
  ) {
    val type = when (chatroomType) {
      0L -> NEChatroomType.COMMON
      1L -> NEChatroomType.WAITING_ROOM
      else -> null
    } ?: return
    // userUuid names the single recipient; the type guard above follows the send methods' rule
    // that only 0 and 1 proceed.
    roomService.getRoomContext(roomUuid)?.chatController?.sendDirectTextMessage(
      userUuid,
      message,
      type
    ) { code, msg, roomMessage ->
      result.success(
        Pigeon.ChatRoomMessageResponse.Builder()
          .setCode(code.toLong())
          .setMsg(msg)
          .setMessage(roomMessage?.mapToRoomMessage())
          .build()
      )
    } ?: result.success(
      Pigeon.ChatRoomMessageResponse.Builder().setCode(-1).setMsg("Room context not found").build()
    )
  }

  override fun sendFileMessage(
    roomUuid: String,
    messageUuid: String,
    filePath: String,
    chatroomType: Long,
    userUuids: MutableList<String>,
    result: Pigeon.Result<Pigeon.ChatRoomMessageResponse?>
  ) {
    val type = when (chatroomType) {
      0L -> NEChatroomType.COMMON
      1L -> NEChatroomType.WAITING_ROOM
      else -> null
    } ?: return
    // The controller takes userUuids before type, although chatroomType comes before userUuids in
    // this method's parameters.
    roomService.getRoomContext(roomUuid)?.chatController?.sendFileMessage(
      messageUuid, filePath, userUuids, type
    ) { code, msg, roomMessage ->
      result.success(
        Pigeon.ChatRoomMessageResponse.Builder()
          .setCode(code.toLong())
          .setMsg(msg)
          .setMessage(roomMessage?.mapToRoomMessage())
          .build()
      )
    } ?: result.success(
      Pigeon.ChatRoomMessageResponse.Builder().setCode(-1).setMsg("Room context not found").build()
    )
  }

  override fun sendGroupTextMessage(
    roomUuid: String,
    userUuids: MutableList<String>,
    message: String,
    chatroomType: Long,
    result: Pigeon.Result<Pigeon.ChatRoomMessageResponse?>
  ) {
    val type = when (chatroomType) {
      0L -> NEChatroomType.COMMON
      1L -> NEChatroomType.WAITING_ROOM
      else -> null
    } ?: return
    // The recipient list is passed as received; the reply shape and the -1 fallback match the
    // other send methods.
    roomService.getRoomContext(roomUuid)?.chatController?.sendGroupTextMessage(
      userUuids,
      message,
      type
    ) { code, msg, roomMessage ->
      result.success(
        Pigeon.ChatRoomMessageResponse.Builder()
          .setCode(code.toLong())
          .setMsg(msg)
          .setMessage(roomMessage?.mapToRoomMessage())
          .build()
      )
    } ?: result.success(
      Pigeon.ChatRoomMessageResponse.Builder().setCode(-1).setMsg("Room context not found").build()
    )
  }

  override fun sendImageMessage(
    roomUuid: String,
    messageUuid: String,
    imagePath: String,
    chatroomType: Long,
    userUuids: MutableList<String>,
    result: Pigeon.Result<Pigeon.ChatRoomMessageResponse?>
  ) {
    val type = when (chatroomType) {
      0L -> NEChatroomType.COMMON
      1L -> NEChatroomType.WAITING_ROOM
      else -> null
    } ?: return
    // Same argument order and reply handling as sendFileMessage, with imagePath in place of
    // filePath.
    roomService.getRoomContext(roomUuid)?.chatController?.sendImageMessage(
      messageUuid, imagePath, userUuids, type
    ) { code, msg, roomMessage ->
      result.success(
        Pigeon.ChatRoomMessageResponse.Builder()
          .setCode(code.toLong())
          .setMsg(msg)
          .setMessage(roomMessage?.mapToRoomMessage())
          .build()
      )
    } ?: result.success(
      Pigeon.ChatRoomMessageResponse.Builder().setCode(-1).setMsg("Room context not found").build()
    )
  }
}
