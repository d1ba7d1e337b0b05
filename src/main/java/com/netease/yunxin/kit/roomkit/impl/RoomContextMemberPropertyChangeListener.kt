/*
 * Turns member property changes into room context updates and delayed listener notifications,
 * usually through one notifier object per change type. Each event is logged, then matched by type.
 * Name and ext changes on the local user also update the stored params. Chat, audio and video ban
 * changes first write the event's member into uid2members. Audio and video bans also run media ban
 * handling before listeners are notified. SIP and app invite changes notify only for members
 * already in the map.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.impl.model.AudioBanStateChange
import com.netease.yunxin.kit.roomkit.impl.model.AudioConnectedChange
import com.netease.yunxin.kit.roomkit.impl.model.AudioStateChange
import com.netease.yunxin.kit.roomkit.impl.model.ChatBanStateChange
import com.netease.yunxin.kit.roomkit.impl.model.ChatroomInOutStateChange
import com.netease.yunxin.kit.roomkit.impl.model.MemberAppInviteStateChange
import com.netease.yunxin.kit.roomkit.impl.model.MemberExtChange
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChange
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberSIPInviteStateChange
import com.netease.yunxin.kit.roomkit.impl.model.RoleChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RtcInOutStateChange
import com.netease.yunxin.kit.roomkit.impl.model.ScreenShareStateChange
import com.netease.yunxin.kit.roomkit.impl.model.SystemAudioShareStateChange
import com.netease.yunxin.kit.roomkit.impl.model.UserNameChange
import com.netease.yunxin.kit.roomkit.impl.model.VideoBanStateChange
import com.netease.yunxin.kit.roomkit.impl.model.VideoStateChange
import com.netease.yunxin.kit.roomkit.impl.model.WhiteboardShareStateChange
import com.netease.yunxin.kit.roomkit.impl.utils.PropertyChangeListener
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

/** 房间内成员属性变动监听器 */
internal class RoomContextMemberPropertyChangeListener(private val roomContext: RoomContextImpl) :
  PropertyChangeListener<MemberPropertyChangeEvent> {

  /**
   * Branches are tried in order and the first matching type wins; an event type with no branch
   * here is only logged.
   */
  override fun onPropertyChanged(evt: MemberPropertyChangeEvent) {
    RoomLog.i("RoomContext", "member property change: $evt")
    when (evt) {
      is UserNameChange -> {
        val newName = evt.newValue
        // Only the local user's rename goes into params and the chatroom nickname; a remote rename
        // just notifies listeners.
        if (evt.source.userUuid == roomContext.localUserUuid) {
          roomContext.params.userName = newName
          roomContext.chatController.updateMyChatroomNickname(newName)
        }
        // Null when the event carries no operator, so the notifier gets no operator member.
        val operator = evt.operator?.let { roomContext.getMember(it) }
        roomContext.notifyListenersDelay(
          MemberNameChangedNotifier(evt, newName, operator),
        )
      }

      is MemberExtChange -> {
        // Only the local user's ext is copied into params; every ext change still notifies.
        if (evt.source.userUuid == roomContext.localUserUuid) {
          roomContext.params.ext = evt.newValue
        }
        roomContext.notifyListenersDelay(
          MemberExtNotifier(evt),
        )
      }

      is RoleChange -> {
        roomContext.notifyListenersDelay(MemberRoleNotifier(roomContext, evt))
      }

      is AudioStateChange -> {
        roomContext.notifyListenersDelay(MemberAudioMuteNotifier(evt, roomContext))
      }

      is AudioConnectedChange -> {
        roomContext.notifyListenersDelay(MemberAudioConnectNotifier(evt))
      }

      is ChatroomInOutStateChange -> {
        roomContext.notifyListenersDelay(MemberChatroomInOutNotifier(evt))
      }

      is RtcInOutStateChange -> {
        roomContext.notifyListenersDelay(MemberRtcInOutNotifier(evt))
      }

      is ScreenShareStateChange -> {
        // The local share sync and the screenShareUserUuid update sit inside the lambda passed to
        // notifyListenersDelay rather than running here directly.
        roomContext.notifyListenersDelay {
          if (evt.source.userUuid == roomContext.localMember.uuid) {
            roomContext.rtcController.syncLocalScreenShareState()
          }
          // 设置屏幕共享状态
          if (evt.isSharing) {
            roomContext.screenShareUserUuid = evt.source.userUuid
          } else if (roomContext.screenShareUserUuid == evt.source.userUuid) {
            // Reached only when the stopping member is the recorded sharer, so a stop from anyone
            // else leaves the current sharer in place.
            roomContext.screenShareUserUuid = null
          }
          // The operator is looked up in uid2members by uuid; a missing or null operator passes
          // null.
          it.onMemberScreenShareStateChanged(
            evt.source,
            evt.isSharing,
            roomContext.roomData.uid2members[evt.operator],
          )
        }
      }

      is SystemAudioShareStateChange -> {
        roomContext.notifyListenersDelay {
          it.onMemberSystemAudioShareStateChanged(
            evt.source,
            evt.isSharing,
            roomContext.roomData.uid2members[evt.operator],
          )
        }
      }

      is WhiteboardShareStateChange -> {
        roomContext.notifyListenersDelay(WhiteboardStateChangedNotifier(evt, roomContext))
      }

      is VideoStateChange -> {
        roomContext.notifyListenersDelay(VideoMuteChangedNotifier(evt, roomContext))
      }

      is MemberPropertyChange -> {
        roomContext.notifyListenersDelay(MemberPropertiesNotifier(evt))
      }

      is ChatBanStateChange -> {
        // The map entry is replaced with the event's member object before notifying, so later
        // lookups by this uuid return that object.
        roomContext.roomData.uid2members[evt.source.userUuid] = evt.source
        roomContext.notifyListenersDelay(MemberChatBanStateNotifier(evt, roomContext))
      }

      is AudioBanStateChange -> {
        // Stores the event's member first, so the ban handling and notifier below see that object
        // in the map.
        roomContext.roomData.uid2members[evt.source.userUuid] = evt.source
        // The first argument is true in the audio branch and false in the video branch; a null
        // newValue is passed as false.
        roomContext.handleMediaBanStateChangedEvent(
          true,
          evt.newValue ?: false,
          evt.source,
          roomContext.roomData.uid2members[evt.operator],
        )
        // Listeners are notified only after the media ban handling above has run.
        roomContext.notifyListenersDelay(MemberAudioBanStateNotifier(evt, roomContext))
      }

      is VideoBanStateChange -> {
        // Same steps as the audio ban branch, with false as the media flag.
        roomContext.roomData.uid2members[evt.source.userUuid] = evt.source
        roomContext.handleMediaBanStateChangedEvent(
          false,
          evt.newValue ?: false,
          evt.source,
          roomContext.roomData.uid2members[evt.operator],
        )
        roomContext.notifyListenersDelay(MemberVideoBanStateNotifier(evt, roomContext))
      }

      is MemberSIPInviteStateChange -> {
        // Notifies only when the member is in uid2members and is a RoomMemberImpl; otherwise the
        // change is dropped without notice.
        val member = roomContext.roomData.uid2members[evt.source.userUuid] as? RoomMemberImpl
        if (member != null) {
          roomContext.notifyListenersDelay(
            MemberSipInviteStateNotifier(member, roomContext, evt),
          )
        }
      }

      is MemberAppInviteStateChange -> {
        // Same guard as the SIP branch: an unknown or non-RoomMemberImpl member means no
        // notification.
        val member = roomContext.roomData.uid2members[evt.source.userUuid] as? RoomMemberImpl
        if (member != null) {
          roomContext.notifyListenersDelay(
            MemberAppInviteStateNotifier(member, roomContext, evt),
          )
        }
      }
    }
  }
}
