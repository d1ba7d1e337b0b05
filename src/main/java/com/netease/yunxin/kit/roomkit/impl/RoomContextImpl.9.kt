/*
 * Runs room-scoped operations for one room, identified by roomUuid, by launching each repository
 * call through CoroutineRunner's launch with the caller's callback. Moderation, cloud-record and
 * property calls only differ in which roomRepository method and flags they pass. Property and
 * unlock calls also wrap the callback in an ApiEventCallback tied to roomApiReporter and an
 * ApiEvent holding the call's arguments. roomApiReporter is lateinit, so it must be assigned
 * before any of those calls runs.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.corekit.report.ApiEvent
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomRtcStatsListener
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.InRoomReporter
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.utils.RtcStatsHelper

internal class RoomContextImpl(override val roomUuid: String) :
    NERoomContext, CoroutineRunner() {

    /**
     * Reading this before it has been assigned throws UninitializedPropertyAccessException.
     */
    lateinit var roomName: String

    /**
     * Read as soon as an ApiEventCallback is built, before launch runs, so an unassigned reporter
     * fails right away in the calling thread.
     */
    private lateinit var roomApiReporter: InRoomReporter

    /**
     * Stays null until assigned, so listener removal does nothing until then.
     */
    private var rtcStatsHelper: RtcStatsHelper? = null

    override fun removeRtcStatsListener(listener: NERoomRtcStatsListener) {
        RoomLog.api("RoomContext", "removeRtcStatsListener,listener:$listener")
        // The safe call makes removal a silent no-op when no helper exists.
        rtcStatsHelper?.removeRtcStatsListener(listener)
    }

    override fun startCloudRecord(callback: NECallback<Unit>) {
        // Start and stop send the same request and differ only in the state string passed.
        launch(callback) {
            roomRepository.updateCloudRecordState(roomUuid, "open")
        }
    }

    override fun stopCloudRecord(callback: NECallback<Unit>) {
        launch(callback) {
            roomRepository.updateCloudRecordState(roomUuid, "close")
        }
    }


    override fun unbanRoomAudio(notifyExt: String?, callback: NECallback<Unit>?) {
        RoomLog.api("RoomContext", "unbanRoomAudio ,notifyExt = $notifyExt,callback = $callback")
        launch(callback) {
            // Only rtcGlobalMute is named here; the chat and video unbans name muteAllChat and
            // muteAllVideo instead.
            roomRepository.cancelMuteRoom(
                roomUuid,
                rtcGlobalMute = true,
                notifyExt = notifyExt
            )
        }
    }

    override fun unbanRoomChat(notifyExt: String?, callback: NECallback<Unit>?) {
        RoomLog.api("RoomContext", "unbanRoomChat notifyExt = $notifyExt,callback = $callback")
        launch(callback) {
            roomRepository.cancelMuteRoom(
                roomUuid,
                muteAllChat = true,
                notifyExt = notifyExt
            )
        }
    }

    override fun unbanRoomVideo(notifyExt: String?, callback: NECallback<Unit>?) {
        RoomLog.api("RoomContext", "unbanRoomVideo ,notifyExt = $notifyExt,callback = $callback")
        launch(callback) {
            roomRepository.cancelMuteRoom(
                roomUuid,
                muteAllVideo = true,
                notifyExt = notifyExt
            )
        }
    }

    override fun unlockRoom(callback: NECallback<Unit>) {
        RoomLog.api("RoomContext", "unlock room")
        val apiEvent = ApiEvent("unlockRoom")
        launch(ApiEventCallback(roomApiReporter, apiEvent, callback)) {
            // Unlocking deletes the "lock" room property rather than writing a new value to it.
            roomRepository.deleteRoomProperty(
                roomUuid, "lock"
            )
        }
    }

    override fun updateMemberProperty(
        userUuid: String,
        key: String,
        value: String,
        callback: NECallback<Unit>
    ) {
        RoomLog.api("RoomContext", "updateMemberProperty: $userUuid $key $value")
        val apiEvent = ApiEvent("updateMemberProperty")
        apiEvent.addParam("userUuid", userUuid)
        apiEvent.addParam("key", key)
        apiEvent.addParam("value", value)
        launch(ApiEventCallback(roomApiReporter, apiEvent, callback)) {
            // The value is wrapped in a one-entry map, so key "role" with value "host" is sent as
            // {"value": "host"} under "role".
            roomRepository.updateMemberProperty(
                roomUuid,
                userUuid,
                key,
                mapOf("value" to value)
            )
        }
    }

    override fun updateRoomProperty(
        key: String,
        value: String,
        associatedUserUuid: String?,
        callback: NECallback<Unit>
    ) {
        RoomLog.api("RoomContext", "updateRoomProperty: $key $value $associatedUserUuid")
        val apiEvent = ApiEvent("updateRoomProperty")
        apiEvent.addParam("key", key)
        apiEvent.addParam("value", value)
        // A null associatedUserUuid is passed to addParam and to the repository as it is.
        apiEvent.addParam("associatedUserUuid", associatedUserUuid)
        launch(ApiEventCallback(roomApiReporter, apiEvent, callback)) {
            roomRepository.updateRoomProperty(
                roomUuid,
                key,
                mapOf("value" to value),
                associatedUserUuid
            )
        }
    }
}
