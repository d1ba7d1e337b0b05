package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.msg.constant.NotificationType

/**
 * A received chatroom notification: its type, who caused it (fromAccount, fromNick) and whom it concerns (toAccounts
 * with toNicks at the same index). recalledMessageId is the recalled message's uuid for a recall, else "".
 */
class IMChatroomNotificationMessage(
    override val uuid: String,
    val notificationType: NotificationType?,
    val fromAccount: String?,
    override val fromNick: String?,
    override val fromAvatar: String?,
    val toAccounts: List<String>?,
    val toNicks: List<String>?,
    override val time: Long,
    override val senderExtension: Map<String?, Any?>?,
    val recalledMessageId: String,
) : IMChatroomMessage
