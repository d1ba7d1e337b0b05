package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.StatusCode

// 判断 IM 是否已登录
private suspend fun joinChatroomLoginCheck(it: StatusCode) =
    it == StatusCode.LOGINED
