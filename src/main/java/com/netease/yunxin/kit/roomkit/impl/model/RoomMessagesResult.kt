package com.netease.yunxin.kit.roomkit.impl.model

internal data class RoomMessagesResult(val msgs: List<Msg>?)
