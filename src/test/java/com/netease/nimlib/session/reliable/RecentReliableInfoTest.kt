/*
 * Parses a recent-session sync response from one header reader and a list of entry readers, then
 * checks what RecentReliableInfo keeps. A header tag 2 of 1 gives SessionRoamingType.RECENT.
 * Entries are told apart by their id in tag 2 and their type in tag 1, and only complete, known
 * ones are kept.
 */
package com.netease.nimlib.session.reliable

import com.netease.nimlib.push.packet.codec.PacketReader
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.session.SessionRoamingType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecentReliableInfoTest {

    /** L2: a recent-session sync response parsed, a session's info found. */
    @Test
    fun keepsTheLastEntryForASessionAndDropsIncompleteOnes() {
        val info = RecentReliableInfo.parse(
            PacketReader(mapOf(1 to "1700000000000", 2 to "1")),
            listOf(
                PacketReader(mapOf(1 to "0", 2 to "alice", 3 to "first")),
                PacketReader(mapOf(1 to "0", 2 to "alice", 3 to "last")),
                PacketReader(mapOf(1 to "0")),
                PacketReader(mapOf(2 to "bob")),
                PacketReader(mapOf(1 to "99", 2 to "carol")),
            )
        )
        assertEquals(SessionRoamingType.RECENT, info.type)
        // Of five entries only alice survives: her two entries collapse to the later one, and the
        // entries without an id, without a type, or with type 99 are dropped.
        assertEquals(1, info.syncSessionReliableInfos.size)
        // The kept entry is the one whose tag 3 is last, which shows the later duplicate replaces
        // the earlier one.
        assertEquals("ReliableSessionInfo{1=0, 2=alice, 3=last}", info.findInfo("alice", SessionTypeEnum.P2P)?.toString())
        // Lookup needs the id and the session type together; type 0 matches P2P, so alice under
        // ChatRoom finds nothing.
        assertNull(info.findInfo("alice", SessionTypeEnum.ChatRoom))
    }
}
