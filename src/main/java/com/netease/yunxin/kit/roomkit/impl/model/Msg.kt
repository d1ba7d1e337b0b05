package com.netease.yunxin.kit.roomkit.impl.model

/**
 * A chatroom message from the server's history of a past room; [type] is the IM message type value.
 */
internal data class Msg(
    val msgid: String,
    val from: String,
    val fromNick: String?,
    val fromAvatar: String?,
    val sendtime: Long,
    val type: Int,
    val body: MsgBody,
)

/** Text messages fill [msg]; file and image messages the file fields, images also [w] and [h]. */
internal data class MsgBody(
    val msg: String? = null,
    val name: String? = null,
    val md5: String? = null,
    val url: String? = null,
    val size: Long? = null,
    val w: Int? = null,
    val h: Int? = null,
)
