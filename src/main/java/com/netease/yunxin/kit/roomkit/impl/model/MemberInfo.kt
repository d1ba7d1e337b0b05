/*
 * Gson-mapped member record whose raw state, subState and inviteType integers stay private and are
 * converted with fromRawValue on each read of the public getters.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

data class MemberInfo(
    val userUuid: String,
    val rtcUid: String?,
    val userName: String,
    val userIcon: String?,
    val role: String,
    val ext: String?,
    val clientType: String?,
    @SerializedName("state")
    private val _state: Int,
    @SerializedName("subState")
    private val _inviteState: Int,
    @SerializedName("inviteType")
    private val _inviteType: Int,
) {
    val state get() = RoomMemberState.fromRawValue(_state)

    val inviteState get() = NERoomMemberInviteState.fromRawValue(_inviteState)

    val inviteType get() = NERoomMemberInviteType.fromRawValue(_inviteType)

    /**
     * Pairs userUuid with rtcUid, so the same user with a different rtcUid gives a different key.
     */
    val memberKey get() = userUuid to rtcUid

    override fun toString() =
        "Member($userName, $userUuid, $role, $ext, $state, $inviteState, $inviteType)"
}
