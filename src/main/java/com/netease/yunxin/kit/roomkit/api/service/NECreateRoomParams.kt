/*
 * Immutable creation request; roomProfile defaults to COMMON and roomExt to null, so callers may
 * leave both out, while password and seatInitParams must be passed even when null.
 */
package com.netease.yunxin.kit.roomkit.api.service

/**
 * Parameters of [NERoomService.createRoom].
 */
data class NECreateRoomParams(
    val roomUuid: String,
    val roomName: String,
    val maxMembers: Int,
    val templateId: Int,
    val password: String?,
    val seatInitParams: NESeatInitParams?,
    val initialProperties: Map<String, String>,
    val roomProfile: RoomProfile = RoomProfile.COMMON,
    val roomExt: String? = null
) {

    /**
     * Room profile; [value] is the server's code.
     */
    enum class RoomProfile(val value: Int) {
        COMMON(0)
    }
}
