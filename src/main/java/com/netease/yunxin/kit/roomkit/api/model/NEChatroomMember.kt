package com.netease.yunxin.kit.roomkit.api.model

/**
 * A member of a chatroom.
 */
data class NEChatroomMember(val uuid: String, val nick: String?, val avatar: String?)
