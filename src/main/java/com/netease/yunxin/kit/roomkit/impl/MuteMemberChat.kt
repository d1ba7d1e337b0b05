package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.NEResult

/**
 * Only the chat flag is set here; duration and notifyExt go to the room service as given.
 */
internal suspend fun NERoomChatControllerImpl.muteMemberChat(
    userUuid: String,
    duration: Long,
    notifyExt: String?
): NEResult<Unit> {
    // Arguments: room, member, chat mute, audio (unchanged), video (unchanged), duration, notify extension
    return retrofitRoomService.muteMember(
        roomData.roomUuid,
        userUuid,
        true,
        null,
        null,
        duration,
        notifyExt
    )
}
