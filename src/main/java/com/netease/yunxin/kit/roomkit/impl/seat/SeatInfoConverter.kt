/*
 * Maps the internal seat model to the public NESeatInfo, copying the creator, the managers and one
 * NESeatItem per seat entry, in the same order.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.roomkit.api.service.NESeatInfo
import com.netease.yunxin.kit.roomkit.api.service.NESeatItem
import com.netease.yunxin.kit.roomkit.impl.model.SeatInfo

internal object SeatInfoConverter : (SeatInfo) -> NESeatInfo {
    override fun invoke(info: SeatInfo): NESeatInfo {
        // A null manager list becomes an empty list.
        return NESeatInfo(
            info.seatCreatorUserUuid,
            info.seatManagerUserUuidList ?: emptyList(),
            info.seatIndexList.map {
                // A null onSeatType becomes -1 in the public item.
                NESeatItem(
                    it.seatIndex, it.status, it.userUuid, it.userName, it.icon, it.onSeatType ?: -1, it.updated, it.ext
                )
            })
    }
}
