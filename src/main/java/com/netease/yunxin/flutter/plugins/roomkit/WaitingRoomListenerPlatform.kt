/*
 * Relays one room's waiting-room events from the room kit to Flutter through the Pigeon event
 * sink. Every callback tags the event with the roomUuid given at construction, so the Dart side
 * can tell rooms apart. Callbacks also convert kit objects into Pigeon types and widen Int counts
 * to Long. Replies from Flutter are discarded through a single shared no-op reply.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomInfo
import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomListener
import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomManager
import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomMember

class WaitingRoomListenerPlatform(
    private val roomUuid: String,
    private val eventSink: Pigeon.WaitingRoomEventSink,
) : NEWaitingRoomListener() {
    /**
     * This one instance serves every event, and its empty body means nothing coming back from Dart
     * is acted on.
     */
    private val doNothingReply = Pigeon.WaitingRoomEventSink.Reply<Void> { }

    override fun onManagersUpdated(updatedManagers: List<NEWaitingRoomManager>) {
        // Each manager is copied field by field into a Pigeon RoomManager, the same mapping that
        // getWaitingRoomManagerList uses on the controller side.
        val list = mutableListOf<Pigeon.RoomManager>()
        updatedManagers.forEach {
            list.add(
                Pigeon.RoomManager.Builder()
                    .setUuid(it.uuid)
                    .setAvatar(it.avatar)
                    .setName(it.name)
                    .setRole(it.role)
                    .build(),
            )
        }
        eventSink.onManagersUpdated(roomUuid, list, doNothingReply)
    }

    override fun onMemberAdmitted(member: String) {
        eventSink.onMemberAdmitted(roomUuid, member, doNothingReply)
    }

    override fun onMemberJoin(
        member: NEWaitingRoomMember,
        memberCount: Int,
    ) {
        eventSink.onMemberJoin(
            roomUuid,
            member.mapToWaitingRoomMember(),
            memberCount.toLong(),
            doNothingReply,
        )
    }

    override fun onMemberLeave(
        member: String,
        memberCount: Int,
    ) {
        eventSink.onMemberLeave(roomUuid, member, memberCount.toLong(), doNothingReply)
    }

    override fun onMemberNameChanged(
        member: String,
        name: String,
        operator: NERoomMember?,
    ) {
        // operator may be null, and in that case null is sent to Flutter rather than a mapped
        // member.
        eventSink.onMemberNameChanged(
            roomUuid,
            member,
            name,
            operator?.mapToRoomMember(),
            doNothingReply,
        )
    }

    override fun onWaitingRoomInfoUpdated(info: NEWaitingRoomInfo) {
        eventSink.onWaitingRoomInfoUpdated(
            roomUuid,
            info.mapToWaitingRoomInfo(),
            doNothingReply,
        )
    }

    override fun onAllMembersKicked() {
        eventSink.onAllMembersKicked(roomUuid, doNothingReply)
    }

    override fun onMyWaitingRoomStatusChanged(
        status: Int,
        timeDuration: Int,
    ) {
        // status and timeDuration are widened from Int to Long without changing their values.
        eventSink.onMyWaitingRoomStatusChanged(
            roomUuid,
            status.toLong(),
            timeDuration.toLong(),
            doNothingReply,
        )
    }
}
