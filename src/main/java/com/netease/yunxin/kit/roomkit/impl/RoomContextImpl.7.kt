/*
 * Implements room-level operations: renaming the local member, changing the room's ext and name,
 * deleting member and room properties, switching and paging the blacklist, and ending the room.
 * Each method logs the call and launches a coroutine block whose returned result goes to the
 * callback. Most methods wrap the callback in an ApiEventCallback tied to an ApiEvent so the
 * outcome is reported through roomApiReporter. The lateinit fields roomApiReporter and
 * localUserUuid must be assigned before use, because reading an unassigned lateinit property
 * throws.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.corekit.report.ApiEvent
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.model.NERoomBlacklistMember
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.InRoomReporter
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

/**
 * Room context implementation
 */
class RoomContextImpl : CoroutineRunner(), NERoomContext {

    companion object {
        private const val TAG = "RoomContext"

        // step keys
        private const val SERVER_END = "server_end"
    }

    // reporter
    private lateinit var roomApiReporter: InRoomReporter

    // room UUID
    private lateinit var roomUuid: String

    // local user uuid
    internal lateinit var localUserUuid: String

    override fun changeMyName(name: String, callback: NECallback<Unit>) {
        RoomLog.api(TAG, "changeMyName: $name")
        val event = ApiEvent("changeMyName").apply { addParam("name", name) }
        launch(
            ApiEventCallback(roomApiReporter, event, callback)
        ) {
            // Only the local member is renamed, since the target user is always localUserUuid.
            getRoomRepository().changeMemberInfo(getRoomUuid(), localUserUuid, name)
        }
    }

    override fun changeRoomExt(roomExt: String?, callback: NECallback<Unit>) {
        RoomLog.api(TAG, "changeRoomExt roomExt = $roomExt")

        val event = ApiEvent("changeRoomExt")
        launch(
            ApiEventCallback(roomApiReporter, event, callback)
        ) {
            getRoomRepository().changeRoomExt(getRoomUuid(), roomExt)
        }
    }

    override fun changeRoomName(roomName: String?, callback: NECallback<Unit>) {
        RoomLog.api(TAG, "changeRoomName roomName = $roomName")
        val event = ApiEvent("changeRoomName")
        launch(
            ApiEventCallback(roomApiReporter, event, callback)
        ) {
            getRoomRepository().changeRoomName(getRoomUuid(), roomName)
        }
    }

    override fun deleteMemberProperty(userUuid: String, key: String, callback: NECallback<Unit>) {
        RoomLog.api(TAG, "deleteMemberProperty: $userUuid $key")
        val event = ApiEvent("deleteMemberProperty").apply {
            addParam("userUuid", userUuid)
            addParam("key", key)
        }
        launch(ApiEventCallback(roomApiReporter, event, callback)) {
            getRoomRepository().deleteMemberProperty(getRoomUuid(), userUuid, key)
        }
    }

    override fun deleteRoomProperty(key: String, callback: NECallback<Unit>) {
        RoomLog.api(TAG, "deleteRoomProperty: $key")
        val event = ApiEvent("deleteRoomProperty").apply { addParam("key", key) }
        launch(ApiEventCallback(roomApiReporter, event, callback)) {
            getRoomRepository().deleteRoomProperty(getRoomUuid(), key)
        }
    }

    override fun enableRoomBlacklist(enable: Boolean, callback: NECallback<Unit>?) {
        RoomLog.api(TAG, "enableRoomBlacklist userUuid = $enable,callback = $callback")
        // No ApiEvent is built here, so the possibly null callback is passed to launch directly
        // and the call is not reported through roomApiReporter.
        launch(callback) {
            getRoomRepository().enableRoomBlacklist(getRoomUuid(), enable)
        }
    }

    override fun endRoom(isForce: Boolean, callback: NECallback<Unit>) {
        RoomLog.api(TAG, "end room")
        val event = ApiEvent("endRoom").apply { addParam("isForce", isForce) }
        launch(ApiEventCallback(roomApiReporter, event, callback)) {
            val step = ensureRoomEndEvent()
            // When forced, the local shutdown runs before the server request, so the room is left
            // locally even if the server call then fails.
            if (isForce) {
                shutdown(NERoomEndReason.LEAVE_BY_SELF, false)
            }
            step.beginStep(SERVER_END)
            val result = getRoomRepository().endRoom(getRoomUuid())
            step.currentStep()?.setResult(result)
            // A room-end report is sent when the end is forced, with reason LEAVE_BY_SELF, or when
            // a non-forced server call fails, with reason CLOSE_BY_MEMBER. For example,
            // isForce=false with a successful result sends no report here.
            if (isForce || !result.isSuccess) {
                reportRoomEnd(
                    if (isForce) NERoomEndReason.LEAVE_BY_SELF else NERoomEndReason.CLOSE_BY_MEMBER,
                    result.code
                )
            }
            // The repository result is the block's value, so ApiEventCallback receives the server
            // outcome even when the end was forced.
            result
        }
    }

    override fun getBlacklist(pageNum: Int, pageSize: Int, callback: NECallback<List<NERoomBlacklistMember>>) {
        RoomLog.api(TAG, "getBlackList ,callback = $callback")
        launch(callback) {
            // The list starts empty, so a null data or null blacklist yields an empty list rather
            // than null.
            val list = ArrayList<NERoomBlacklistMember>()
            val result = getRoomRepository().getBlacklist(getRoomUuid(), pageNum, pageSize)
            result.data?.blacklist?.let { blacklist ->
                blacklist.forEach { blacklistMemberResult ->
                    list.add(
                        NERoomBlacklistMember(
                            blacklistMemberResult.userUuid,
                            blacklistMemberResult.userName
                        )
                    )
                }
            }
            // The code and msg are copied from the repository result, so failure codes still reach
            // the callback along with the list, which may be empty.
            NEResult(result.code, msg = result.msg, data = list)
        }
    }
}
