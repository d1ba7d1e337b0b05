package com.netease.yunxin.kit.roomkit.impl.im

/**
 * A received chatroom image message: a file message with the image's width and height.
 */
class IMChatroomImageMessage(
    uuid: String,
    displayName: String?,
    extension: String?,
    md5: String?,
    url: String,
    size: Long,
    thumbPath: String?,
    path: String?,
    val width: Int,
    val height: Int,
    fromNick: String?,
    fromAvatar: String?,
    time: Long,
    senderExtension: Map<String?, Any?>?,
) : IMChatroomFileMessage(
    uuid, displayName, extension, md5, url, size, thumbPath, path, fromNick, fromAvatar, time, senderExtension
)
