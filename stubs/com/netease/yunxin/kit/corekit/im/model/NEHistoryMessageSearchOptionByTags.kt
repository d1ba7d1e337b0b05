// Stand-in for the vendor kit's chatroom history query limited to messages of members holding some tags.
package com.netease.yunxin.kit.corekit.im.model

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum

class NEHistoryMessageSearchOptionByTags(
    startTime: Long,
    limit: Int,
    direction: QueryDirectionEnum,
    typeEnums: Array<MsgTypeEnum>,
    var tags: List<String>
) : NEHistoryMessageSearchOption(startTime, limit, direction, typeEnums)
