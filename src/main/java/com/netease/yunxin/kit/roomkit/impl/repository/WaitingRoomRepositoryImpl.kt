/*
 * Forwards each waiting-room operation for a room to a matching call on remote, returning that
 * call's result unchanged. Each suspend method runs its remote call inside
 * withContext(Dispatchers.IO), so the work leaves the caller's dispatcher. Every call passes the
 * app key and authorization first, then the room UUID, and then either plain arguments or a
 * request object built from the method's arguments. The class keeps no state besides the provider
 * it is given.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * AuthorizationProvider members are delegated to the passed provider, so this class adds no
 * credential handling of its own.
 */
internal class WaitingRoomRepositoryImpl(override val authorizationProvider: AuthorizationProvider)
    : WaitingRoomRepository, AuthorizationProvider by authorizationProvider {

    override suspend fun admitAllMembers(roomUuid: String) = withContext(Dispatchers.IO) {
        // appKey and authorization are read again on every call, so credentials that change
        // between calls are picked up.
        remote.admitAllMembers(appKey, authorization, roomUuid)
    }

    override suspend fun admitMember(roomUuid: String, userUuid: String, autoAdmit: Boolean) =
        withContext(Dispatchers.IO) {
            // The user UUID and the autoAdmit flag travel together in the request body, not as
            // separate parameters.
            remote.admitMember(
                appKey,
                authorization,
                roomUuid,
                AdmitMemberRequest(
                    userUuid,
                    autoAdmit,
                )
            )
        }

    override suspend fun changeMemberName(roomUuid: String, userUuid: String, name: String) =
        withContext(Dispatchers.IO) {
            remote.changeMemberName(
                appKey,
                authorization,
                roomUuid,
                ChangeMemberNameRequest(userUuid, name)
            )
        }

    override suspend fun disableWaitingRoomOnEntry(roomUuid: String, admitAll: Boolean) =
        withContext(Dispatchers.IO) {
            // The admitAll choice is sent inside the request body along with disabling the waiting
            // room.
            remote.disableWaitingRoomOnEntry(
                appKey,
                authorization,
                roomUuid,
                DisableWaitingRoomOnEntryRequest(admitAll)
            )
        }

    override suspend fun enableWaitingRoomOnEntry(roomUuid: String) = withContext(Dispatchers.IO) {
        remote.enableWaitingRoomOnEntry(appKey, authorization, roomUuid)
    }

    override suspend fun expelAllMembers(roomUuid: String, disallowRejoin: Boolean) =
        withContext(Dispatchers.IO) {
            // The disallowRejoin flag is the only field in this request body; the room is
            // identified by roomUuid.
            remote.expelAllMembers(
                appKey,
                authorization,
                roomUuid,
                ExpelAllMembersRequest(disallowRejoin)
            )
        }

    override suspend fun expelMember(roomUuid: String, userUuid: String, disallowRejoin: Boolean) =
        withContext(Dispatchers.IO) {
            remote.expelMember(
                appKey,
                authorization,
                roomUuid,
                ExpelMemberRequest(userUuid, disallowRejoin)
            )
        }

    override suspend fun getMemberList(roomUuid: String, timestamp: Long, size: Int, asc: Boolean) =
        withContext(Dispatchers.IO) {
            // The paging arguments timestamp, size and asc are passed directly, with no request
            // object wrapping them.
            remote.getMemberList(appKey, authorization, roomUuid, timestamp, size, asc)
        }

    override suspend fun getMyState(roomUuid: String) = withContext(Dispatchers.IO) {
        remote.getMyState(appKey, authorization, roomUuid)
    }

    override suspend fun getWaitingRoomManagerList(roomUuid: String) =
        withContext(Dispatchers.IO) {
            remote.getWaitingRoomManagerList(appKey, authorization, roomUuid)
        }

    override suspend fun putInWaitingRoom(roomUuid: String, userUuid: String) =
        withContext(Dispatchers.IO) {
            // A single user UUID is wrapped in UserActionRequest to form the body.
            remote.putInWaitingRoom(appKey, authorization, roomUuid, UserActionRequest(userUuid))
        }
}
