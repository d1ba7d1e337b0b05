/*
 * Carries the parameters of a history message query and compares them by value.
 */
package com.netease.yunxin.kit.corekit.im.model

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum

/**
 * 歷史消息查询选项
 */
open class NEHistoryMessageSearchOption(
    var startTime: Long, // 查询的起始时间
    var limit: Int, // 查询的消息条数
    var direction: QueryDirectionEnum, // 查询的方向是向前还是向后查询
    var typeEnums: Array<MsgTypeEnum>
) {
    /**
     * Hash and equality use only startTime, limit and direction, so options differing just in
     * typeEnums count as equal. For example, startTime 0 and limit 20 give 31 * 20 = 620 plus the
     * direction's hash.
     */
    override fun hashCode(): Int {
        var result = startTime.hashCode()
        result = 31 * result + limit
        result = 31 * result + direction.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NEHistoryMessageSearchOption

        if (startTime != other.startTime) return false
        if (limit != other.limit) return false
        if (direction != other.direction) return false

        return true
    }
}
