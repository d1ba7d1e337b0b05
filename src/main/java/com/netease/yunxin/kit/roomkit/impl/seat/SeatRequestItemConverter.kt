/*
 * Turns internal seat request items into public NESeatRequestItem values, copying seat index, user
 * id, name, icon and ext in input order; an empty list yields an empty list.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.roomkit.api.service.NESeatRequestItem
import com.netease.yunxin.kit.roomkit.impl.model.SeatRequestItem

internal object SeatRequestItemConverter : (List<SeatRequestItem>) -> List<NESeatRequestItem> {
    override fun invoke(list: List<SeatRequestItem>): List<NESeatRequestItem> {
        return list.map { NESeatRequestItem(it.seatIndex, it.userUuid, it.userName, it.icon, it.ext) }
    }
}
