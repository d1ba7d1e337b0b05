package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.model.NERoomBlacklistMember

internal data class BlacklistMemberResult(val blacklist: List<NERoomBlacklistMember>?)

