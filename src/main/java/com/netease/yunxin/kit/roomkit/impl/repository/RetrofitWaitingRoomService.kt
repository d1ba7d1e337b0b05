package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.WaitingRoomManager

import ct.a_2
import ct.f_2
import ct.j_2
import ct.n_2
import ct.s_2
import ct.t_2

/**
 * Every call puts appKey and roomUuid into the path and passes the authorization map alongside.
 * Results are nullable, so callers must handle a null response as well as a failed NEResult.
 */
internal interface RetrofitWaitingRoomService {

    /**
     * Takes no body. Only the room in the path is affected.
     */
    @n_2("scene/apps/{appKey}/v1/rooms/{roomUuid}/open-waiting-room")
    suspend fun enableWaitingRoomOnEntry(
        @s_2("appKey") appKey: String,
        @j_2 authorization: Map<String, String>,
        @s_2("roomUuid") roomUuid: String
    ): NEResult<Unit>?

    @n_2("scene/apps/{appKey}/v1/rooms/{roomUuid}/close-waiting-room")
    suspend fun disableWaitingRoomOnEntry(
        @s_2("appKey") appKey: String,
        @j_2 authorization: Map<String, String>,
        @s_2("roomUuid") roomUuid: String,
        @a_2 request: DisableWaitingRoomOnEntryRequest
    ): NEResult<Unit>?

    @n_2("scene/apps/{appKey}/v1/rooms/{roomUuid}/move-to-waiting-room")
    suspend fun putInWaitingRoom(
        @s_2("appKey") appKey: String,
        @j_2 authorization: Map<String, String>,
        @s_2("roomUuid") roomUuid: String,
        @a_2 request: UserActionRequest
    ): NEResult<Unit>?

    @n_2("scene/apps/{appKey}/v1/rooms/{roomUuid}/remove-from-waiting-room")
    suspend fun expelMember(
        @s_2("appKey") appKey: String,
        @j_2 authorization: Map<String, String>,
        @s_2("roomUuid") roomUuid: String,
        @a_2 request: ExpelMemberRequest
    ): NEResult<Unit>?

    @n_2("scene/apps/{appKey}/v1/rooms/{roomUuid}/waiting-room/remove-all")
    suspend fun expelAllMembers(
        @s_2("appKey") appKey: String,
        @j_2 authorization: Map<String, String>,
        @s_2("roomUuid") roomUuid: String,
        @a_2 request: ExpelAllMembersRequest
    ): NEResult<Unit>?

    @n_2("scene/apps/{appKey}/v1/rooms/{roomUuid}/waiting-room/permit")
    suspend fun admitMember(
        @s_2("appKey") appKey: String,
        @j_2 authorization: Map<String, String>,
        @s_2("roomUuid") roomUuid: String,
        @a_2 request: AdmitMemberRequest
    ): NEResult<Unit>?

    @n_2("scene/apps/{appKey}/v1/rooms/{roomUuid}/waiting-room/permit-all")
    suspend fun admitAllMembers(
        @s_2("appKey") appKey: String,
        @j_2 authorization: Map<String, String>,
        @s_2("roomUuid") roomUuid: String
    ): NEResult<Unit>?

    @n_2("scene/apps/{appKey}/v1/rooms/{roomUuid}/waiting-room-member-name")
    suspend fun changeMemberName(
        @s_2("appKey") appKey: String,
        @j_2 authorization: Map<String, String>,
        @s_2("roomUuid") roomUuid: String,
        @a_2 request: ChangeMemberNameRequest
    ): NEResult<Unit>?

    @f_2("scene/apps/{appKey}/v1/rooms/{roomUuid}/waiting-room-members")
    suspend fun getMemberList(
        @s_2("appKey") appKey: String,
        @j_2 authorization: Map<String, String>,
        @s_2("roomUuid") roomUuid: String,
        @t_2("joinTime") timestamp: Long,
        @t_2("pageSize") pageSize: Int,
        @t_2("asc") asc: Boolean
    ): NEResult<GetMemberListResponse>?

    @f_2("scene/apps/{appKey}/v1/rooms/{roomUuid}/sync-waiting-room")
    suspend fun getMyState(
        @s_2("appKey") appKey: String,
        @j_2 authorization: Map<String, String>,
        @s_2("roomUuid") roomUuid: String
    ): NEResult<ApiMyWaitingRoomState>?

    @f_2("scene/apps/{appKey}/v1/rooms/{roomUuid}/host-cohost-list")
    suspend fun getWaitingRoomManagerList(
        @s_2("appKey") appKey: String,
        @j_2 authorization: Map<String, String>,
        @s_2("roomUuid") roomUuid: String
    ): NEResult<List<WaitingRoomManager>>?
}
