/*
 * Turns internal invitation items into public NESeatInvitationItem values, keeping only the seat
 * index and user id in input order; an empty list yields an empty list.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.roomkit.api.service.NESeatInvitationItem
import com.netease.yunxin.kit.roomkit.impl.model.SeatInvitationItem

internal object SeatInvitationItemConverter : (List<SeatInvitationItem>) -> List<NESeatInvitationItem> {
    override fun invoke(list: List<SeatInvitationItem>): List<NESeatInvitationItem> {
        return list.map { NESeatInvitationItem(it.seatIndex, it.userUuid) }
    }
}
