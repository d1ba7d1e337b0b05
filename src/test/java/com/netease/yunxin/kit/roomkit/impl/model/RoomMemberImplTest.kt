/*
 * Checks RoomMemberImpl's derived state. isInRtcChannel is true only when both the server-side and
 * client-side flags are set, and turning true emits a single RtcInOutStateChange. Keys put into
 * propertyHolder that drive typed state, such as audioDisconnected, emit their own event, while
 * other keys emit MemberPropertyChange. The properties map still lists every key.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.utils.PropertyChangeListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoomMemberImplTest {

  /**
   * A fresh member per test, so listeners and state never carry over.
   */
  private fun member() = RoomMemberImpl("u1", "11", "Ann", role = RoomRole("host"), ext = null)

  @Test
  fun inRtcChannelNeedsServerAndClient() {
    val m = member()
    val events = mutableListOf<MemberPropertyChangeEvent>()
    m.addPropertyChangeListener(object : PropertyChangeListener<MemberPropertyChangeEvent> {
      override fun onPropertyChanged(evt: MemberPropertyChangeEvent) { events += evt }
    })
    m.isInRtcChannelOnServerSide = true
    // The server-side flag alone does not put the member in the channel.
    assertFalse(m.isInRtcChannel)
    m.isInRtcChannelOnClientSide = true
    assertTrue(m.isInRtcChannel)
    // filterIsInstance keeps only the RTC events; exactly one with isJoined true shows that
    // setting the server flag alone emitted none.
    assertEquals(listOf(true), events.filterIsInstance<RtcInOutStateChange>().map { it.isJoined })
  }

  @Test
  fun internalPropertiesDriveStateButAreNotReported() {
    val m = member()
    val changes = mutableListOf<MemberPropertyChangeEvent>()
    m.addPropertyChangeListener(object : PropertyChangeListener<MemberPropertyChangeEvent> {
      override fun onPropertyChanged(evt: MemberPropertyChangeEvent) { changes += evt }
    })
    // audioDisconnected set to "1" makes isAudioConnected false.
    m.propertyHolder.put("audioDisconnected", NERoomPropertyValue("1", 1))
    assertFalse(m.isAudioConnected)
    assertEquals(listOf(AudioConnectedChange::class.java), changes.map { it.javaClass })
    m.propertyHolder.put("hand", NERoomPropertyValue("up", 2))
    val reported = changes.last() as MemberPropertyChange
    assertEquals(listOf("hand"), reported.detail.added.map { it.key })
    // The internal key stays visible in properties even though it was never reported as a property
    // change.
    assertEquals(mapOf("audioDisconnected" to "1", "hand" to "up"), m.properties)
  }
}
