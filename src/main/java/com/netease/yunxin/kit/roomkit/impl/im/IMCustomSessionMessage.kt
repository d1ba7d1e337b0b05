/*
 * Fixes the fields code reads from a custom session message, whatever object supplies them.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.yunxin.kit.roomkit.api.model.NERoomSessionTypeEnum

/**
 * A custom message of an IM session (or the session's latest change): session, sender, time and the
 * custom attachment text.
 */
interface IMCustomSessionMessage {
    val sessionId: String
    val sessionType: NERoomSessionTypeEnum
    /**
     * Nullable here, unlike IMChatroomMessage.time, so readers must handle a missing time.
     */
    val time: Long?
    val messageId: String
    val fromAccount: String?
    val fromNick: String?
    val attachment: String
}
