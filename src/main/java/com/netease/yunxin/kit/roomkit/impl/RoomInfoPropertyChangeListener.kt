/*
 * Applies room info change events to a room context and passes them on to listeners. Each event is
 * matched against the listed types in turn. Name, member limit and ext changes first overwrite the
 * value stored on the context, and most other branches only queue a notifier through
 * notifyListenersDelay. Whiteboard changes only refresh the sharing flag of the members before and
 * after, without notifying. Audio and video ban changes also go through
 * handleMediaBanStateChangedEvent. Waiting room changes go to the waiting room controller.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.impl.model.RoomAnnotationStateChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomAudioBanStateChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomBlacklistStateChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomChatBanStateChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomCloudRecordChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomExtChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomLiveStateChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomLockStateChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomMaxMembersChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomNameChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomPropertyChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomRemainingSecondsRenew
import com.netease.yunxin.kit.roomkit.impl.model.RoomVideoBanStateChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomWaitingRoomStateChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomWhiteboardStateChange
import com.netease.yunxin.kit.roomkit.impl.utils.PropertyChangeListener
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class RoomInfoPropertyChangeListener(private val roomContext: RoomContextImpl) :
    PropertyChangeListener<RoomInfoChangeEvent> {

    /**
     * Sharing state comes from the context, not from the event, so the previous and the new member
     * both end with whatever the context now reports, paired with the given operator.
     */
    private fun updateMemberWhiteboardState(
        roomContext: RoomContextImpl,
        member: RoomMemberImpl,
        whiteboardStateOperator: String?
    ) {
        val sharingWhiteboard = roomContext.isMemberWhiteboardSharing(member.uuid)
        member.whiteboardShareStateOperatorRecord.set(sharingWhiteboard, whiteboardStateOperator)
        member.isSharingWhiteboard = sharingWhiteboard
    }

    override fun onPropertyChanged(evt: RoomInfoChangeEvent) {
        RoomLog.i("RoomContext", "room info property change: $evt")
        // An event that matches none of these types is only logged.
        if (evt is RoomNameChange) {
            roomContext.roomName = evt.newValue
            roomContext.notifyListenersDelay(RoomNameChangedNotifier(evt))
        } else if (evt is RoomMaxMembersChange) {
            roomContext.maxMembers = evt.newValue
            roomContext.notifyListenersDelay(RoomMaxMembersChangedNotifier(evt))
        } else if (evt is RoomExtChange) {
            roomContext.roomExt = evt.newValue
            roomContext.notifyListenersDelay(RoomExtChangedNotifier(evt))
        } else if (evt is RoomWhiteboardStateChange) {
            // The operator is read once from the room data and applied to both members.
            val whiteboardStateOperator = roomContext.roomData.whiteboardStateOperator
            // Either side may be null; when oldValue is null, only the newValue member is updated.
            evt.oldValue?.let { updateMemberWhiteboardState(roomContext, it, whiteboardStateOperator) }
            evt.newValue?.let { updateMemberWhiteboardState(roomContext, it, whiteboardStateOperator) }
        } else if (evt is RoomLiveStateChange) {
            roomContext.notifyListenersDelay(RoomLiveStateNotifier(evt))
        } else if (evt is RoomPropertyChange) {
            roomContext.notifyListenersDelay(RoomPropertiesNotifier(evt))
        } else if (evt is RoomLockStateChange) {
            roomContext.notifyListenersDelay(RoomLockStateNotifier(evt))
        } else if (evt is RoomBlacklistStateChange) {
            roomContext.notifyListenersDelay(RoomBlacklistStateNotifier(evt))
        } else if (evt is RoomAnnotationStateChange) {
            roomContext.notifyListenersDelay(RoomAnnotationEnableNotifier(evt, roomContext))
        } else if (evt is RoomRemainingSecondsRenew) {
            roomContext.notifyListenersDelay(RoomRemainingSecondsRenewedNotifier(evt))
        } else if (evt is RoomChatBanStateChange) {
            roomContext.notifyListenersDelay(RoomChatBanStateNotifier(evt, roomContext))
        } else if (evt is RoomAudioBanStateChange) {
            // The operator is taken from the event source, not from the new value.
            val operatorUuid = evt.source.roomAudioMute?.operatorUserUuid ?: ""
            val member = roomContext.getMember(operatorUuid)
            // A null new value counts as unmuted.
            val mute = evt.newValue?.mute ?: false
            // true selects audio here and false selects video below; the ban state is applied
            // before the listener notifier is queued.
            roomContext.handleMediaBanStateChangedEvent(true, mute, null, member)
            roomContext.notifyListenersDelay(RoomAudioBanStateNotifier(evt, member))
        } else if (evt is RoomVideoBanStateChange) {
            val operatorUuid = evt.source.roomVideoMute?.operatorUserUuid ?: ""
            val member = roomContext.getMember(operatorUuid)
            val mute = evt.newValue?.mute ?: false
            roomContext.handleMediaBanStateChangedEvent(false, mute, null, member)
            roomContext.notifyListenersDelay(RoomVideoBanStateNotifier(evt, member))
        } else if (evt is RoomCloudRecordChange) {
            roomContext.notifyListenersDelay(RoomCloudRecordStateNotifier(roomContext, evt))
        } else if (evt is RoomWaitingRoomStateChange) {
            // No listener notifier is queued for waiting room changes here.
            roomContext.waitingRoomController.updateWaitingRoomState(evt.newValue)
        }
    }
}
