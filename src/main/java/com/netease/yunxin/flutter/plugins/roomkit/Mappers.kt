package com.netease.yunxin.flutter.plugins.roomkit

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.NERoomRole
import com.netease.yunxin.kit.roomkit.api.model.NERoomRecord
import com.netease.yunxin.kit.roomkit.api.service.NERoomSessionMessage
import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomInfo
import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomMember
import com.netease.yunxin.kit.roomkit.impl.model.RoomCustomMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomFileMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomImageMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomNotificationMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomTextMessages

/**
 * SDK models to the Pigeon types sent to Dart. Callers use some as functions and some as
 * extensions, so those have both forms.
 */
fun mapToRoomRole(role: NERoomRole): Pigeon.RoomRole =
    Pigeon.RoomRole.Builder().setName(role.name).build()

@JvmName("roomMemberOf")
fun NERoomMember.mapToRoomMember(): Pigeon.RoomMember = Pigeon.RoomMember.Builder()
    .setUuid(uuid)
    .setName(name)
    .setRole(mapToRoomRole(role))
    .setIsAudioOn(isAudioOn)
    .setIsVideoOn(isVideoOn)
    .build()

fun mapToRoomMember(member: NERoomMember): Pigeon.RoomMember = member.mapToRoomMember()

fun mapToRoomSnapshot(context: NERoomContext): Pigeon.RoomSnapshot = Pigeon.RoomSnapshot.Builder()
    .setRoomUuid(context.roomUuid)
    .setRoomName(context.roomName)
    .setLocalMember(mapToRoomMember(context.localMember))
    .setRemoteMembers(context.remoteMembers.map(::mapToRoomMember))
    .build()

fun stringifyRoomEndReason(reason: NERoomEndReason): String = reason.name

@JvmName("roomMessageOf")
fun NERoomChatMessage.mapToRoomMessage(): Pigeon.RoomMessage = Pigeon.RoomMessage.Builder()
    .setMessageUuid(messageUuid)
    .setFromUserUuid(fromUserUuid)
    .setFromNick(fromNick)
    .setFromAvatar(fromAvatar)
    .setChatroomType(chatroomType.ordinal.toLong())
    .setToUserUuids(toUserUuids)
    .also { builder ->
        when (this) {
            is RoomTextMessages -> builder.setText(text).setTime(timestamp)
            is RoomCustomMessages -> builder.setAttachStr(attachStr).setTime(timestamp)
            is RoomFileMessages -> builder.setTime(messageTime).setDisplayName(displayName).setExtension(extension)
                .setUrl(url).setSize(size).setThumbPath(thumbPath).setPath(path)
            is RoomImageMessages -> builder.setTime(messageTime).setDisplayName(displayName).setExtension(extension)
                .setUrl(url).setSize(size).setThumbPath(thumbPath).setPath(path)
                .setWidth(width.toLong()).setHeight(height.toLong())
            is RoomNotificationMessages -> builder.setTime(timestamp).setEventType(type.ordinal.toLong())
                .setOperator(operator?.let(::mapToRoomMember)).setTargets(targets?.map(::mapToRoomMember))
                .setRecallMessageUuid(recallMessageUuid)
        }
    }
    .build()

fun mapToRoomMessage(message: NERoomChatMessage): Pigeon.RoomMessage = message.mapToRoomMessage()

fun mapToRecord(record: NERoomRecord): Pigeon.RoomRecord = Pigeon.RoomRecord.Builder()
    .setRecordId(record.recordId)
    .setStartTime(record.startTime)
    .setEndTime(record.endTime)
    .build()

fun NEWaitingRoomMember.mapToWaitingRoomMember(): Pigeon.WaitingRoomMember =
    Pigeon.WaitingRoomMember.Builder()
        .setUuid(uuid)
        .setName(name)
        .setAvatar(avatar)
        .setJoinTime(joinTime)
        .setStatus(status.toLong())
        .build()

fun NEWaitingRoomInfo.mapToWaitingRoomInfo(): Pigeon.WaitingRoomInfo =
    Pigeon.WaitingRoomInfo.Builder()
        .setMemberCount(memberCount.toLong())
        .setIsEnabledOnEntry(isEnabledOnEntry)
        .setBackgroundImageUrl(backgroundImageUrl)
        .build()

fun NERoomSessionMessage.mapToRoomCustomSessionMessage(): Pigeon.CustomSessionMessage =
    Pigeon.CustomSessionMessage.Builder()
        .setSessionId(sessionId)
        .setSessionType(sessionType.value.toLong())
        .setMessageId(messageId)
        .setData(data)
        .setTime(time)
        .build()
