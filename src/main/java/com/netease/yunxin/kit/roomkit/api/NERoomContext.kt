package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.model.NERoomBlacklistMember
import com.netease.yunxin.kit.roomkit.api.service.NESeatController
import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomController

/**
 * Interface to control the stuff in the room.
 */
interface NERoomContext {

    /**
     * Identifier of this room, separate from the member uuids taken by getMember and the other
     * member calls.
     */
    val roomUuid: String

    /**
     * RTC channel start time.
     */
    val rtcStartTime: Long

    val roomName: String

    /**
     * Never null, unlike getMember, which returns a nullable member for a uuid it cannot resolve.
     */
    val localMember: NERoomMember

    /**
     * While true, the local user is held in the waiting room; rejoinAfterAdmittedToRoom is the
     * call to enter the room after being admitted.
     */
    fun isInWaitingRoom(): Boolean

    /**
     * Read-only List view; membership changes arrive through NERoomListener join and leave events,
     * not by editing this list.
     */
    val remoteMembers: List<NERoomMember>

    fun getInAppInvitingMembers(): List<NERoomMember>

    fun getInSIPInvitingMembers(): List<NERoomMember>

    /**
     * Toggled by startCloudRecord and stopCloudRecord; changes are reported through
     * onRoomCloudRecordStateChanged.
     */
    fun isCloudRecording(): Boolean

    /**
     * Room-wide flag, set by banRoomAudio and unbanRoomAudio; per-member bans are reported
     * separately through onMemberAudioBanStateChanged.
     */
    fun isRoomAudioBanned(): Boolean

    fun isRoomVideoBanned(): Boolean

    fun isRoomChatBanned(): Boolean

    /**
     * Changes are reported through onRoomMaxMembersChanged.
     */
    val maxMembers: Int

    /**
     * Set by lockRoom and unlockRoom, and reported through onRoomLockStateChanged.
     */
    fun isRoomLocked(): Boolean

    /**
     * Set by enableRoomBlacklist, and reported through onRoomBlacklistStateChanged.
     */
    fun isRoomBlackListEnabled(): Boolean

    /**
     * Nullable, because changeRoomExt also accepts null.
     */
    val roomExt: String?

    fun getRoomProperties(): Map<String, String>

    /**
     * Counted in seconds, while the member ban callbacks report remainMS in milliseconds. Renewed
     * values arrive through onRoomRemainingSecondsRenewed.
     */
    val remainingSeconds: Long

    /**
     * Changes are reported through onRoomAnnotationEnableChanged.
     */
    fun isAnnotationEnabled(): Boolean

    val sipCid: String?

    val password: String?

    /**
     * Register a room listener
     */
    fun addRoomListener(listener: NERoomListener)

    /**
     * Remove a room listener
     */
    fun removeRoomListener(listener: NERoomListener)

    /**
     * Register a rtc statics listener
     */
    fun addRtcStatsListener(listener: NERoomRtcStatsListener)

    /**
     * Remove a rtc statics listener
     */
    fun removeRtcStatsListener(listener: NERoomRtcStatsListener)

    /**
     * Get the member
     * @param uuid uuid of member
     */
    fun getMember(uuid: String): NERoomMember?

    /**
     * Get blacklist
     * @param pageNum number of page
     * @param pageSize size of page
     */
    fun getBlacklist(pageNum: Int, pageSize: Int, callback: NECallback<List<NERoomBlacklistMember>>)

    /**
     * Leave room
     */
    fun leaveRoom(callback: NECallback<Unit>)

    /**
     * End room
     * @param endRoomForAll true: end room, false: only current user leave the room but the room still exists
     */
    fun endRoom(endRoomForAll: Boolean, callback: NECallback<Unit>)

    /**
     * Change the name of member
     * @param userUuid uuid of the user
     * @param nickname new name of the user
     * @param callback callback of the operation
     */
    fun changeMemberName(userUuid: String, nickname: String, callback: NECallback<Unit>)

    /**
     * Update the property of the member
     * @param userUuid uuid of the user
     * @param key key of the property
     * @param value value of the property
     */
    fun updateMemberProperty(
        userUuid: String,
        key: String,
        value: String,
        callback: NECallback<Unit>
    )

    /**
     * Delete the property of the member
     * @param userUuid uuid of the user
     * @param key key of the property
     */
    fun deleteMemberProperty(
        userUuid: String,
        key: String,
        callback: NECallback<Unit>
    )

    /**
     * Change the role of the member
     * @param userUuid uuid of the user
     * @param roleName role of the user
     */
    fun changeMemberRole(userUuid: String, roleName: String, callback: NECallback<Unit>)

    /**
     * Rejoin the room after being admitted to it.
     */
    fun rejoinAfterAdmittedToRoom(callback: NECallback<Unit>)

    /**
     * Change the roles of member
     * @param roleMaps key: member's user id, value: the related role
     */
    fun changeMembersRole(
        roleMaps: Map<String, String>,
        callback: NECallback<Unit>
    )

    /**
     * Hand over role
     */
    fun handOverMyRole(userUuid: String, callback: NECallback<Unit>)

    /**
     * Lock room
     */
    fun lockRoom(callback: NECallback<Unit>)

    /**
     * Unlock room
     */
    fun unlockRoom(callback: NECallback<Unit>)

    /**
     * Enable blacklist
     */
    fun enableRoomBlacklist(enable: Boolean, callback: NECallback<Unit>? = null)

    /**
     * Add member to blacklist
     */
    fun addToBlacklist(uuid: String, nickname: String?, callback: NECallback<Unit>? = null)

    /**
     * Remove member from blacklist
     */
    fun removeFromBlacklist(uuid: String, nickname: String?, callback: NECallback<Unit>? = null)

    /**
     * Kick member out
     */
    fun kickMemberOut(uuid: String, addToBlacklist: Boolean, callback: NECallback<Unit>)

    /**
     * Change my nickname
     */
    fun changeMyName(nickname: String, callback: NECallback<Unit>)

    /**
     * Update room property
     */
    fun updateRoomProperty(
        key: String,
        value: String,
        ext: String? = null,
        callback: NECallback<Unit>
    )

    /**
     * Delete room property
     */
    fun deleteRoomProperty(
        key: String,
        callback: NECallback<Unit>
    )

    /**
     * Change my ext
     */
    fun changeMyExt(ext: String?, callback: NECallback<Unit>)

    /**
     * Change room ext
     */
    fun changeRoomExt(ext: String?, callback: NECallback<Unit>)

    /**
     * Change room name
     */
    fun changeRoomName(name: String?, callback: NECallback<Unit>)

    /**
     * Start cloud record
     */
    fun startCloudRecord(callback: NECallback<Unit>)

    /**
     * Stop cloud record
     */
    fun stopCloudRecord(callback: NECallback<Unit>)

    /**
     * Ban audio in room.
     */
    fun banRoomAudio(uuid: String?, callback: NECallback<Unit>? = null)

    /**
     * Unban audio in room.
     */
    fun unbanRoomAudio(uuid: String?, callback: NECallback<Unit>? = null)

    /**
     * Ban video in room.
     */
    fun banRoomVideo(uuid: String?, callback: NECallback<Unit>? = null)

    /**
     * Unban video in room.
     */
    fun unbanRoomVideo(uuid: String?, callback: NECallback<Unit>? = null)

    /**
     * Ban chat in room.
     */
    fun banRoomChat(uuid: String?, callback: NECallback<Unit>? = null)

    /**
     * Unban chat in room.
     */
    fun unbanRoomChat(uuid: String?, callback: NECallback<Unit>? = null)

    /**
     * Get RTC controller
     */
    val rtcController: NERoomRtcController

    /**
     * Get chat controller
     */
    val chatController: NERoomChatController

    /**
     * Get live controller
     */
    val liveController: NERoomLiveController

    /**
     * Get whiteboard controller
     */
    val whiteboardController: NERoomWhiteboardController

    /**
     * Get annotation controller
     */
    val annotationController: NERoomAnnotationController

    /**
     * Get app invite controller.
     */
    val appInviteController: NERoomAppInviteController

    /**
     * Get sip invite controller.
     */
    val sipController: NERoomSIPController

    /**
     * Get seat controller.
     */
    val seatController: NESeatController

    /**
     * A non-null property like seatController, whereas most other controllers are reached through
     * getter functions.
     */
    val waitingRoomController: NEWaitingRoomController
}
