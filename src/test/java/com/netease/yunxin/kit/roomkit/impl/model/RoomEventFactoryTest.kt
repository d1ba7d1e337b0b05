/*
 * Checks RoomEventFactory.parseEvent. cmd picks a concrete event class, and for an unknown cmd the
 * type field picks the fallback: R gives a sequenced common event, RM a non-sequenced one, and
 * anything else null. A missing cmd also gives null. parseEventFromChatroomChannel unwraps the
 * outer data object and then parses the inner event the same way.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoomEventFactoryTest {

  @Test
  fun memberPropertyUpdateCarriesPropertiesAndBans() {
    // The input holds the operated user, a plain property hand with a value and time, and mute
    // with a nested chat section.
    val event = RoomEventFactory.parseEvent(
      """{"cmd":20,"type":"R","roomUuid":"r1","sequence":7,"data":{"operated":{"userUuid":"u1","rtcUid":"11"},
        "properties":{"hand":{"value":"up","time":5},"mute":{"notifyExt":"x","chat":{"mute":true,"modified":true}}}}}"""
    ) as MemberPropertyUpdateEvent
    assertEquals(7 to "r1", event.sequence to event.roomUuid)
    assertEquals("u1", event.detail.operated.userUuid)
    // A property object with a value and time becomes NERoomPropertyValue("up", 5) under
    // extraProperties, while mute is parsed into its own typed fields.
    assertEquals(NERoomPropertyValue("up", 5), event.detail.properties.extraProperties?.get("hand"))
    val chat = event.detail.properties.mute?.chat
    assertEquals(true to true, chat?.mute to chat?.modified)
  }

  @Test
  fun cmdPicksTheClassAndTypeTheFallback() {
    val custom = RoomEventFactory.parseEvent("""{"cmd":250,"type":"RM","senderUuid":"u2","data":"hi"}""")
    // The sender and data map straight onto CustomMessageEvent, compared by equality.
    assertEquals(CustomMessageEvent("u2", "hi"), custom)
    assertTrue(RoomEventFactory.parseEvent("""{"cmd":999,"type":"R","sequence":3}""") is CommonSequenceRoomEvent)
    assertTrue(RoomEventFactory.parseEvent("""{"cmd":999,"type":"RM"}""") is NonSequenceRoomEvent)
    assertNull(RoomEventFactory.parseEvent("""{"cmd":999,"type":"X"}"""))
    // With no cmd the result is null even though the type is valid.
    assertNull(RoomEventFactory.parseEvent("""{"type":"R"}"""))
    val closed = RoomEventFactory.parseEventFromChatroomChannel(
      """{"data":{"cmd":51,"type":"RM","data":{"reason":"END_OF_LIFE"}}}"""
    ) as RoomClosedEvent
    assertEquals("END_OF_LIFE", closed.detail.reason)
  }
}
