package com.netease.yunxin.kit.roomkit.impl.model

internal data class CreateRoomResult(val roomArchiveId: String?)
