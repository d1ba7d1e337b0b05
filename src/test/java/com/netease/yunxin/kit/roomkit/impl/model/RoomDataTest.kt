/*
 * Checks how RoomData turns its propertyHolder into state and events. The internal lock and
 * blacklist keys drive isLocked and isRoomBlacklistEnabled and emit their own typed events instead
 * of a generic property change. An ordinary key such as topic emits a RoomPropertyChange listing
 * what was added. The operator given to updateAnnotationInfo is carried by the change event and is
 * cleared from the room afterward.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.utils.PropertyChangeListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoomDataTest {

  @Test
  fun lockAndBlacklistFollowInternalPropertiesWhichStayUnreported() {
    // A fresh room with empty properties starts unlocked with the blacklist on.
    val room = RoomData("a1", "r1", "Room", 10, null, null, 60, 0, RoomProperties(), null)
    assertTrue(room.isRoomBlacklistEnabled)
    assertFalse(room.isLocked)
    val events = mutableListOf<RoomInfoChangeEvent>()
    room.addPropertyChangeListener(object : PropertyChangeListener<RoomInfoChangeEvent> {
      override fun onPropertyChanged(evt: RoomInfoChangeEvent) { events += evt }
    })
    // Putting both keys at once emits exactly two events, in map order, and neither is a
    // RoomPropertyChange.
    room.propertyHolder.putAll(
      mapOf("lock" to NERoomPropertyValue("1", 1), "blacklist" to NERoomPropertyValue("0", 1))
    )
    assertTrue(room.isLocked)
    assertFalse(room.isRoomBlacklistEnabled)
    assertEquals(
      listOf(RoomLockStateChange::class.java, RoomBlacklistStateChange::class.java),
      events.map { it.javaClass }
    )
    room.propertyHolder.put("topic", NERoomPropertyValue("x", 2))
    // Only topic appears among the added entries, so the internal keys are never reported.
    assertEquals(listOf("topic"), (events.last() as RoomPropertyChange).detail.added.map { it.key })
  }

  @Test
  fun annotationOperatorIsConsumedByItsChangeEvent() {
    val room = RoomData("a1", "r1", "Room", 10, null, null, 60, 0, RoomProperties(), null)
    var operator: String? = null
    room.addPropertyChangeListener(object : PropertyChangeListener<RoomInfoChangeEvent> {
      override fun onPropertyChanged(evt: RoomInfoChangeEvent) {
        // The cast fails if any other event type is emitted.
        operator = (evt as RoomAnnotationStateChange).operator
      }
    })
    room.updateAnnotationInfo(true, "u1")
    assertEquals("u1", operator)
    assertTrue(room.isAnnotationEnabled)
    // Once the event has carried the operator, the room's own annotationStateOperator is null.
    assertNull(room.annotationStateOperator)
  }
}
