/*
 * Defines the NERoomChatMessage forms a room hands its listeners: text, custom, file, image and
 * notification messages. Each fills the interface's id, sender, recipient and chatroomType fields
 * and adds its own payload and time. Text, custom and notification messages name the time
 * timestamp, while file and image messages name it messageTime.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NERoomChatEventType
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomType

/** The kinds of chatroom message a room hands to its listeners. */

data class RoomTextMessages(
  override val messageUuid: String,
  override val fromUserUuid: String?,
  override val fromNick: String?,
  override val fromAvatar: String?,
  override val toUserUuids: List<String>?,
  val text: String,
  val timestamp: Long,
  override val chatroomType: NEChatroomType,
) : NERoomChatMessage

/**
 * attachStr is kept as text; any structure inside it is for the receiver to parse.
 */
data class RoomCustomMessages(
  override val messageUuid: String,
  override val fromUserUuid: String?,
  override val fromNick: String?,
  override val fromAvatar: String?,
  override val toUserUuids: List<String>?,
  val attachStr: String,
  val timestamp: Long,
  override val chatroomType: NEChatroomType,
) : NERoomChatMessage

/**
 * url is required, while the local thumbPath and path are nullable.
 */
data class RoomFileMessages(
  override val messageUuid: String,
  override val fromUserUuid: String?,
  override val fromNick: String?,
  override val fromAvatar: String?,
  override val toUserUuids: List<String>?,
  val messageTime: Long,
  val displayName: String?,
  val extension: String?,
  val md5: String?,
  val url: String,
  val size: Long,
  val thumbPath: String?,
  val path: String?,
  override val chatroomType: NEChatroomType,
) : NERoomChatMessage

/**
 * Repeats every RoomFileMessages field instead of extending it, because a data class is final; a
 * check for RoomFileMessages does not match image messages.
 */
data class RoomImageMessages(
  override val messageUuid: String,
  override val fromUserUuid: String?,
  override val fromNick: String?,
  override val fromAvatar: String?,
  override val toUserUuids: List<String>?,
  val messageTime: Long,
  val displayName: String?,
  val extension: String?,
  val md5: String?,
  val url: String,
  val size: Long,
  val thumbPath: String?,
  val path: String?,
  val width: Int,
  val height: Int,
  override val chatroomType: NEChatroomType,
) : NERoomChatMessage

/** A member entering or leaving the chatroom, or a recall; operator did it to targets. */
data class RoomNotificationMessages(
  override val messageUuid: String,
  override val fromUserUuid: String?,
  override val fromNick: String?,
  override val fromAvatar: String?,
  override val toUserUuids: List<String>?,
  val timestamp: Long,
  val type: NERoomChatEventType,
  val operator: NERoomMember?,
  val targets: List<NERoomMember>?,
  val recallMessageUuid: String?,
  override val chatroomType: NEChatroomType,
) : NERoomChatMessage
