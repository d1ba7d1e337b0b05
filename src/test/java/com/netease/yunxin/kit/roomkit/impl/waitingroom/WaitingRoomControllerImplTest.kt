/*
 * Drives a WaitingRoomControllerImpl with hand-built waiting-room events. It checks the member
 * count the controller keeps, the listener calls and the end callback. The local member starts in
 * the waiting room. Events go through a buffered MutableSharedFlow, and the main looper is drained
 * after each one, so the controller, running on a Main.immediate scope, has handled it before the
 * assertions. The count follows only events whose opNum is newer than the last one applied, while
 * listeners still hear every join and leave.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

import android.os.Looper
import com.netease.yunxin.kit.roomkit.api.NEClientType
import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomListener
import com.netease.yunxin.kit.roomkit.api.waitingroom.NEWaitingRoomMember
import com.netease.yunxin.kit.roomkit.impl.AppKeyProvider
import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import com.netease.yunxin.kit.roomkit.impl.UserTokenHeadersProvider
import com.netease.yunxin.kit.roomkit.impl.model.LocalRoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.MemberJoinWaitingRoomDetail
import com.netease.yunxin.kit.roomkit.impl.model.MemberJoinWaitingRoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberLeaveWaitingRoomDetail
import com.netease.yunxin.kit.roomkit.impl.model.MemberLeaveWaitingRoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberMuteInfo
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomProperties
import com.netease.yunxin.kit.roomkit.impl.model.RoomRole
import com.netease.yunxin.kit.roomkit.impl.model.WaitingRoomMemberInfo
import com.netease.yunxin.kit.roomkit.impl.repository.DeviceId
import com.netease.yunxin.kit.roomkit.impl.repository.WaitingRoomRepositoryImpl
import com.netease.yunxin.kit.roomkit.impl.utils.InRoomReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WaitingRoomControllerImplTest {

  /** R25: waiting-room events keep the newest count; being removed ends the room. */
  @Test
  fun eventsKeepTheNewestCountAndRemovingMeEndsTheRoom() {
    val room = RoomData("a1", "r1", "Room", 10, null, null, 60, 0, RoomProperties(), null)
    // isInWaitingRoomInitial=true starts the local member, uuid me, in the waiting room, so an
    // event removing me changes my status.
    room.localMember = LocalRoomMemberImpl(
      "me", "Me", null, RoomRole("guest"), chatMute = MemberMuteInfo(), audioMute = MemberMuteInfo(),
      videoMute = MemberMuteInfo(), clientType = NEClientType.ANDROID, ext = null, isInWaitingRoomInitial = true
    )
    val auth = object : AuthorizationProvider {
      override val appKeyProvider = AppKeyProvider { "k" }
      override val userTokenHeadersProvider = UserTokenHeadersProvider { emptyMap() }
    }
    // The buffer lets tryEmit pass an event to a subscriber that has not yet taken the previous
    // one.
    val events = MutableSharedFlow<RoomEvent>(extraBufferCapacity = 8)
    val endReasons = mutableListOf<NERoomEndReason>()
    // The last argument gets each end reason, collected in endReasons.
    val controller = WaitingRoomControllerImpl(
      room, true, CoroutineScope(Dispatchers.Main.immediate), WaitingRoomRepositoryImpl(auth), events,
      InRoomReporter("r1"), { endReasons += it }
    )
    val seen = mutableListOf<String>()
    controller.addListener(object : NEWaitingRoomListener() {
      override fun onMemberJoin(member: NEWaitingRoomMember, total: Int) { seen += "join ${member.uuid}" }
      override fun onMemberLeave(member: String, total: Int) { seen += "leave $member" }
      override fun onMyWaitingRoomStatusChanged(old: Int, new: Int) { seen += "me $old $new" }
    })
    // Every member gets this device's DeviceId.value as its device id.
    fun member(uuid: String) = WaitingRoomMemberInfo(uuid, uuid, deviceId = DeviceId.value)
    fun emit(event: RoomEvent) {
      events.tryEmit(event)
      shadowOf(Looper.getMainLooper()).idle()
    }

    // opNum 5 with a count of 3: the first count taken.
    emit(MemberJoinWaitingRoomEvent("a1", "r1", 401, MemberJoinWaitingRoomDetail(5, "NORMAL", 3, member("u2"))))
    assertEquals(3, controller.getWaitingRoomInfo().memberCount)
    // An older event (opNum 4 < 5) does not overwrite the count.
    emit(MemberLeaveWaitingRoomEvent("a1", "r1", 402, MemberLeaveWaitingRoomDetail(4, "NORMAL", 1, member("u3"))))
    assertEquals(3, controller.getWaitingRoomInfo().memberCount)
    // The host removes me: my status becomes 3 (reason 3, ADMIN_KICK) and the room ends as KICK_OUT.
    emit(MemberLeaveWaitingRoomEvent("a1", "r1", 402, MemberLeaveWaitingRoomDetail(6, "ADMIN_KICK", 2, member("me"))))
    // opNum 6 is newer than 5, so the count moves to 2.
    assertEquals(2, controller.getWaitingRoomInfo().memberCount)
    // The stale leave of u3 still reaches onMemberLeave. My own removal comes as a status change,
    // not as a leave.
    assertEquals(listOf("join u2", "leave u3", "me 3 3"), seen)
    // The room ends exactly once.
    assertEquals(listOf(NERoomEndReason.KICK_OUT), endReasons)
  }
}
