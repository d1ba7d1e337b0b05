package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.NEResult

/**
 * Unlike muting, no duration is sent; only the member's chat mute is cancelled.
 */
internal suspend fun NERoomChatControllerImpl.unmuteMemberChat(
    userUuid: String,
    notifyExt: String?
): NEResult<Unit> {
    // Arguments: room, member, chat unmute, audio (unchanged), video (unchanged), no duration, notify extension
    return retrofitRoomService.cancelMuteMember(
        roomData.roomUuid,
        userUuid,
        true,
        null,
        null,
        null,
        notifyExt
    )
}
