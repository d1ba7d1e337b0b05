/*
 * Runs room-level operations for one room, roomUuid, on behalf of localUserUuid. Each public
 * method logs its arguments through RoomLog, then passes a block that calls roomRepository to
 * launch, along with a callback. The methods that change member info also build an ApiEvent from
 * their parameters and wrap the caller's callback in ApiEventCallback together with
 * roomApiReporter. changeMemberRole can skip the repository: for some role changes of the local
 * user it goes to changeMyObserverRole instead.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.text.TextUtils
import com.netease.yunxin.kit.corekit.report.ApiEvent
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.InRoomReporter
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import ug.e_2

internal class RoomContextImpl(
    val roomUuid: String,
    internal val localUserUuid: String
) : CoroutineRunner(), NERoomContext {
    /**
     * This nullable reporter starts as null, and each ApiEventCallback wrapper gets whatever value
     * it holds when that method is called.
     */
    private var roomApiReporter: InRoomReporter? = null

    override fun addToBlacklist(userUuid: String, notifyExt: String?, callback: NECallback<Unit>?) {
        RoomLog.api(
            "RoomContext",
            "addToBlacklist userUuid = $userUuid," + "notifyExt = $notifyExt,callback = $callback"
        )

        launch(callback) {
            roomRepository.addToBlacklist(roomUuid, userUuid, notifyExt)
        }
    }

    override fun banRoomAudio(notifyExt: String?, callback: NECallback<Unit>?) {
        RoomLog.api(
            "RoomContext",
            "banRoomAudio ,notifyExt = $notifyExt,callback = $callback"
        )

        launch(callback) {
            // Each of the three ban methods sets exactly one mute flag to true and passes null for
            // the other two; here the true flag is muteAudio.
            roomRepository.muteRoom(
                roomUuid,
                muteChat = null,
                muteVideo = null,
                muteAudio = true,
                notifyExt
            )
        }
    }

    override fun banRoomChat(notifyExt: String?, callback: NECallback<Unit>?) {
        RoomLog.api(
            "RoomContext",
            "banRoomChat notifyExt = $notifyExt,callback = $callback"
        )

        launch(callback) {
            roomRepository.muteRoom(
                roomUuid,
                muteChat = true,
                muteVideo = null,
                muteAudio = null,
                notifyExt
            )
        }
    }

    override fun banRoomVideo(notifyExt: String?, callback: NECallback<Unit>?) {
        RoomLog.api(
            "RoomContext",
            "banRoomVideo ,notifyExt = $notifyExt,callback = $callback"
        )

        launch(callback) {
            roomRepository.muteRoom(
                roomUuid,
                muteChat = null,
                muteVideo = true,
                muteAudio = null,
                notifyExt
            )
        }
    }

    override fun changeMemberName(userUuid: String, name: String, callback: NECallback<Unit>) {
        RoomLog.api("RoomContext", "changeMemberName uuid: $userUuid name: $name")
        val event = ApiEvent("changeMemberName")
        event.addParam("userUuid", userUuid)
        event.addParam("name", name)
        // Both parameters are added to the event before the launch, so the wrapper gets them along
        // with the caller's callback.
        launch(ApiEventCallback(roomApiReporter, event, callback)) {
            roomRepository.changeMemberInfo(roomUuid, userUuid, name)
        }
    }

    override fun changeMemberRole(userUuid: String, role: String, callback: NECallback<Unit>) {
        RoomLog.api("RoomContext", "changeMemberRole: $userUuid $role")
        val event = ApiEvent("changeMemberRole")
        event.addParam("userUuid", userUuid)
        event.addParam("role", role)
        val wrapCallback = ApiEventCallback(roomApiReporter, event, callback)
        // The shortcut applies only when the target is the local user and either the current role
        // or the requested role equals the constant string. For example, a local user who holds
        // that role and asks for any other role still goes through changeMyObserverRole. Any other
        // user, or the local user moving between two other roles, falls through to
        // changeMemberInfo.
        if (TextUtils.equals(userUuid, localUserUuid) &&
            (
                TextUtils.equals(getLocalUserRole(), "2E57BC78A5854B26AD3C") ||
                    TextUtils.equals(role, "2E57BC78A5854B26AD3C")
                )
        ) {
            changeMyObserverRole(role, wrapCallback)
            // The return stops the repository call below from also running for the same request.
            return
        }
        launch(wrapCallback) {
            // Only role is passed here, by name, while changeMemberName passes name as a
            // positional argument.
            roomRepository.changeMemberInfo(roomUuid, userUuid, role = role)
        }
    }

    override fun changeMembersRole(userRoleMap: Map<String, String>, callback: NECallback<Unit>) {
        RoomLog.api("RoomContext", "changeMembersRole: $userRoleMap")
        val event = ApiEvent("changeMembersRole")
        event.addParam("userRoleMap", e_2().y(userRoleMap))
        launch(ApiEventCallback(roomApiReporter, event, callback)) {
            // All the role updates go in one repository call. This path has no local-user shortcut
            // like the one in changeMemberRole, even if the map contains localUserUuid.
            roomRepository.changeMembersRole(roomUuid, userRoleMap)
        }
    }

    override fun changeMyExt(ext: String?, callback: NECallback<Unit>) {
        RoomLog.api("RoomContext", "changeMyExt: $ext")
        val event = ApiEvent("changeMyExt")
        event.addParam("ext", ext)
        launch(ApiEventCallback(roomApiReporter, event, callback)) {
            // This always targets localUserUuid, and a null ext is both recorded in the event and
            // passed to the repository.
            roomRepository.changeMemberInfo(roomUuid, localUserUuid, ext = ext)
        }
    }

}
