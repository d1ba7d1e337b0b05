/*
 * Implements a room context that answers member and property queries from a local RoomData cache
 * and runs role, kick, lock, blacklist, rejoin and leave actions as coroutines against
 * roomRepository. Most actions log the call, build an ApiEvent and launch with an
 * ApiEventCallback, so the reporter and the caller's callback both receive the repository result;
 * removeFromBlacklist launches with the callback alone. The lateinit fields must be assigned
 * before any action reads them, and a rejoin replaces joinResult and refreshes the cached room
 * data from the server reply.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.corekit.report.ApiEvent
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomType
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.Snapshot
import com.netease.yunxin.kit.roomkit.impl.model.castUnit
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.InRoomReporter
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class RoomContextImpl : CoroutineRunner(), NERoomContext {

    /**
     * Reading any of these lateinit fields before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var roomUuid: String
    private lateinit var joinResult: JoinRoomResult
    private lateinit var params: NEJoinRoomParams
    private lateinit var options: NEJoinRoomOptions
    private lateinit var localUserUuid: String
    /**
     * When null, leaveRoom removes the local user from the server instead.
     */
    private var agentUser: String? = null
    private lateinit var roomApiReporter: InRoomReporter
    private val roomListenerRegistry = ListenerRegistry<NERoomListener>()
    /**
     * Every query method here reads this cache rather than calling the server.
     */
    private val roomData = RoomData()

    override fun getInAppInvitingMembers(): List<NERoomMember> {
        return roomData.uid2members.values.filter { it.isInAppInviting }
    }

    override fun getInSIPInvitingMembers(): List<NERoomMember> {
        return roomData.uid2members.values.filter { it.isInSIPInviting }
    }

    override fun getMember(uuid: String): NERoomMember? {
        return roomData.getMember(uuid)
    }

    /**
     * Keeps only members that are neither in-app nor SIP invitees and are not the local user.
     */
    override fun getRemoteMembers(): List<NERoomMember> {
        return roomData.uid2members.values
            .filter { !it.isInSIPInviting && !it.isInAppInviting && it.userUuid != localUserUuid }
            .filter { it.userUuid != localUserUuid }
    }

    override fun getRoomProperties(): Map<String, String> {
        // Unwraps each property holder to its inner string, so a "lock" entry whose holder value
        // is "1" comes back as "lock" to "1".
        return roomData.propertyHolder.value.mapValues { it.value.value }
    }

    override fun handOverMyRole(userUuid: String, callback: NECallback<Unit>) {
        RoomLog.api("RoomContext", "handOverMyRole: $userUuid ${getLocalUserRole()}")
        val event = ApiEvent("handOverMyRole")
        // Only this action attaches a parameter to its event; kickMemberOut reports the event
        // without one.
        event.addParam("userUuid", userUuid)
        launch(ApiEventCallback(roomApiReporter, event, callback)) {
            roomRepository.handOverMyRole(getRoomUuid(), userUuid)
        }
    }

    override fun kickMemberOut(userUuid: String, toBlacklist: Boolean, callback: NECallback<Unit>) {
        RoomLog.api("RoomContext", "kickMemberOut: $userUuid toBlacklist: $toBlacklist")
        val event = ApiEvent("kickMemberOut")
        launch(ApiEventCallback(roomApiReporter, event, callback)) {
            roomRepository.deleteMember(getRoomUuid(), userUuid, toBlacklist)
        }
    }

    override fun leaveRoom(callback: NECallback<Unit>) {
        RoomLog.api("RoomContext", "leave room")
        val event = ApiEvent("leaveRoom")
        launch(ApiEventCallback(roomApiReporter, event, callback)) {
            val roomEndEvent = ensureRoomEndEvent()
            // Local shutdown runs before the server leave, so it happens whatever the server
            // returns; the server result then feeds the end step, the end report and the callback.
            shutdown(NERoomEndReason.LEAVE_BY_SELF, false)
            roomEndEvent.beginStep("server_leave")
            // Leave on behalf of the agent user when one is set
            val result = roomRepository.deleteMember(getRoomUuid(), agentUser ?: localUserUuid, false)
            roomEndEvent.currentStep()?.setResult(result)
            reportRoomEnd(NERoomEndReason.LEAVE_BY_SELF, result.code)
            result
        }
    }

    override fun lockRoom(callback: NECallback<Unit>) {
        RoomLog.api("RoomContext", "lock room")
        val event = ApiEvent("lockRoom")
        launch(ApiEventCallback(roomApiReporter, event, callback)) {
            // Writes the "lock" property with the payload value 1.
            roomRepository.updateRoomProperty(getRoomUuid(), "lock", mapOf("value" to 1))
        }
    }

    override fun rejoinAfterAdmittedToRoom(callback: NECallback<Unit>) {
        RoomLog.api("RoomContext", "rejoinAfterAdmittedToRoom")
        val event = ApiEvent("rejoinAfterAdmittedToRoom")
        launch(ApiEventCallback(roomApiReporter, event, callback)) {
            // The sequence is reset before the join request, and the sequence returned by the join
            // is handed to updateRoomData with the new snapshot.
            resetSequence()
            roomRepository.joinRoomV2(params, options).apply {
                val data = this.data
                // State changes and leaving the waiting-room chatroom happen only on a successful
                // reply that carries data; otherwise the result goes to the callback unchanged.
                if (isSuccess && data != null) {
                    joinResult = JoinRoomResult(data.member, data.room)
                    updateLocalMemberInfo(joinResult.member)
                    updateRoomData(RoomSnapshotResult(data.sequence, Snapshot(data.room, data.members)), true)
                    getChatController().leaveChatroom(NEChatroomType.WAITING_ROOM, null)
                }
            }.castUnit()
        }
    }

    override fun removeFromBlacklist(userUuid: String, notifyExt: String?, callback: NECallback<Unit>?) {
        RoomLog.api("RoomContext", "removeFromBlacklist userUuid = $userUuid,notifyExt = $notifyExt,callback = $callback")
        // The callback may be null, and no ApiEvent is reported for this action.
        launch(callback) {
            roomRepository.removeFromBlacklist(getRoomUuid(), userUuid, notifyExt)
        }
    }

    override fun removeRoomListener(listener: NERoomListener) {
        roomListenerRegistry.removeListener(listener)
    }

}
