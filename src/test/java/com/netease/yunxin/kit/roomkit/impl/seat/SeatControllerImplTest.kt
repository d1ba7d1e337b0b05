/*
 * Feeds raw room-event JSON through a MutableSharedFlow into a SeatControllerImpl and records
 * which listener callbacks fire. The controller is given a Main.immediate scope, so after each
 * emit the test drains the main looper to finish delivery before the next event. Three cases are
 * checked. A seat request for another room is ignored. One for r1 reaches both
 * onSeatRequestSubmitted overloads. A seat list stamped earlier than the last one taken is
 * dropped.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import android.os.Looper
import com.netease.yunxin.kit.roomkit.api.service.NESeatEventListener
import com.netease.yunxin.kit.roomkit.api.service.NESeatItem
import com.netease.yunxin.kit.roomkit.impl.AppKeyProvider
import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import com.netease.yunxin.kit.roomkit.impl.UserTokenHeadersProvider
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventFactory
import com.netease.yunxin.kit.roomkit.impl.model.RoomProperties
import com.netease.yunxin.kit.roomkit.impl.model.RoomSeatProperty
import com.netease.yunxin.kit.roomkit.impl.repository.SeatRepositoryImpl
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
class SeatControllerImplTest {

  /** R24: seat events of this room reach the listeners; an older seat list is dropped. */
  @Test
  fun seatEventsOfThisRoomReachListenersAndOlderSeatListsAreDropped() {
    val room = RoomData("a1", "r1", "Room", 10, null, null, 60, 0,
      RoomProperties(roomSeat = RoomSeatProperty(init = true, seatCount = 4)), null)
    val auth = object : AuthorizationProvider {
      override val appKeyProvider = AppKeyProvider { "k" }
      override val userTokenHeadersProvider = UserTokenHeadersProvider { emptyMap() }
    }
    // The buffer lets tryEmit hand an event to a subscriber that has not yet taken the previous
    // one. With no buffer, tryEmit would return false and the event would be lost.
    val events = MutableSharedFlow<RoomEvent>(extraBufferCapacity = 8)
    val controller = SeatControllerImpl("r1", room, CoroutineScope(Dispatchers.Main.immediate),
      SeatRepositoryImpl(auth), events, InRoomReporter("r1"))
    val seen = mutableListOf<String>()
    controller.addSeatListener(object : NESeatEventListener() {
      override fun onSeatRequestSubmitted(index: Int, user: String) { seen += "submitted $index $user" }
      override fun onSeatRequestSubmitted(index: Int, user: String, ext: String?) { seen += "submitted $index $user $ext" }
      override fun onSeatListChanged(seatItems: List<NESeatItem>) { seen += "list ${seatItems.map { it.user }}" }
    })
    fun emit(json: String) {
      // parseEvent gives null for JSON it cannot turn into an event, and the !! then fails the
      // test.
      events.tryEmit(RoomEventFactory.parseEvent(json)!!)
      shadowOf(Looper.getMainLooper()).idle()
    }
    // The room argument becomes seatUser.uuid; only the r1 one is delivered, as the assertion
    // shows.
    fun request(room: String) =
      """{"cmd":115,"type":"RM","data":{"seatUser":{"uuid":"$room","seatIndex":2,"userUuid":"u2","ext":"hi"},"operatorUser":{"userUuid":"u2"}}}"""
    fun seatList(time: Int, user: String) =
      """{"cmd":120,"type":"RM","timestamp":$time,"data":{"uuid":"r1","seatList":[{"seatIndex":1,"status":2,"userUuid":"$user"}]}}"""

    emit(request("other-room"))
    // One event fires both overloads, first without ext and then with "hi".
    emit(request("r1"))
    // Timestamp 5 is taken. The list stamped 4 that follows is older, so it never reaches
    // onSeatListChanged, leaving only "list [u2]".
    emit(seatList(5, "u2"))
    emit(seatList(4, "u3"))
    assertEquals(listOf("submitted 2 u2", "submitted 2 u2 hi", "list [u2]"), seen)
  }
}
