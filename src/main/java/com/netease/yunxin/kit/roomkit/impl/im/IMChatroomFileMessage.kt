package com.netease.yunxin.kit.roomkit.impl.im

/**
 * A received chatroom file message: the file's name, extension, md5, address and size, and where its thumbnail and
 * the file are saved when downloaded.
 */
open class IMChatroomFileMessage(
    override val uuid: String,
    val displayName: String?,
    val extension: String?,
    val md5: String?,
    val url: String,
    val size: Long,
    val thumbPath: String?,
    val path: String?,
    override val fromNick: String?,
    override val fromAvatar: String?,
    override val time: Long,
    override val senderExtension: Map<String?, Any?>?,
) : IMChatroomMessage
